/*
 * Gets the view's navigation controller tag, stored directly or in a WeakReference; no tag, a
 * cleared reference or another direct type gives null.
 */
package unnamed

import android.view.View
import com.zensatix.editorial.R
import java.lang.ref.WeakReference

val NavControllerFromViewTag: View.() -> NavigationController? = {
    getTag(R.id.nav_controller_view_tag)?.let { tag ->
        when (tag) {
            is WeakReference<*> -> tag.get() as NavigationController?
            else -> tag as? NavigationController
        }
    }
}
