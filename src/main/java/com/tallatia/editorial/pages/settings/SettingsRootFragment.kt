/*
 * When the view is ready, this fragment sends the localized settings title to the EventBus as HTML
 * text. It then swaps a SettingsFragment2 into its binding's container view through the child
 * fragment manager, under the tag and back-stack name "settings". If the fragment has no activity
 * when onViewCreated runs, it returns and does neither.
 */
package com.tallatia.editorial.pages.settings

import android.os.Bundle
import android.view.View
import com.tallatia.editorial.EventBus
import com.zensatix.editorial.R
import unnamed.SettingsFragment2
import unnamed.ContainerBinding
import unnamed.TopBarElevationListener

class SettingsRootFragment : TopBarElevationListener() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        this.onViewReady { v ->
            EventBus.emitHtml(
                EventBus.HtmlText().also {
                    it.htmlText = activity.getString(R.string.settings)
                }
            )
            val trans = childFragmentManager.beginTransaction()
            // The binding is cast to ContainerBinding, so the layout behind bindingHolder must
            // produce that binding type or the cast throws.
            trans.replace((bindingHolder().binding as ContainerBinding).container.id, SettingsFragment2(), "settings")
            trans.addToBackStack("settings")
            trans.commit()
        }
    }
}
