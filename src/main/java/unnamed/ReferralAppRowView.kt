/*
 * Shows one referral app as a settings row with an icon, title and description, and opens the
 * app's download link in the in-app browser when the row is tapped. The constructor inflates the
 * row layout, binds its three child views and adds the row as its only child. setReferralApp then
 * fills the views and must be called before any tap.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.ReferralApp

class ReferralAppRowView : LinearLayout {

    lateinit var app: ReferralApp
    lateinit var binding: OurAppsRowBinding

    constructor(context: Context) : super(context) {
        // Inflated without a parent, so addView gives the row LinearLayout's default layout
        // params.
        val row = LayoutInflater.from(getContext()).inflate(R.layout.settings_fragment_our_apps_row, null, false)
        val layout = row as LinearLayout
        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.settings_menu_our_apps_row_description
        // Each view is looked up only when the one before it was found, and missingId follows
        // along. For example, if description is found but icon is not, title is skipped and the
        // exception names the icon's id.
        val description = ViewBindings.findChildViewById(row, R.id.settings_menu_our_apps_row_description) as TextView?
        val icon = if (description != null) {
            missingId = R.id.settings_menu_our_apps_row_icon
            ViewBindings.findChildViewById(row, R.id.settings_menu_our_apps_row_icon) as ImageView?
        } else null
        val title = if (icon != null) {
            missingId = R.id.settings_menu_our_apps_row_title
            ViewBindings.findChildViewById(row, R.id.settings_menu_our_apps_row_title) as TextView?
        } else null
        if (description == null || icon == null || title == null) {
            val resourceName = row.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = OurAppsRowBinding(layout, layout, description, icon, title)
        layout.setOnClickListener {
            // app is lateinit, so a tap before setReferralApp throws.
            val appDownloadLink: String = app.appDownloadLink
            val intent = Intent(context, ZensatixInAppBrowserActivity::class.java)
            intent.putExtra("ARG_URL", appDownloadLink)
            context.startActivity(intent)
        }
        addView(binding.root)
    }

    fun setReferralApp(app: ReferralApp) {
        this.app = app
        Glide.with(context).load(app.iconImage).apply(
            RequestOptions().priority(Priority.NORMAL).fitCenter()
        ).into(binding.icon)
        binding.title.text = app.appName
        binding.description.text = app.description
    }

    companion object {

        const val INITIAL_VALUE: Int = 0
    }
}
