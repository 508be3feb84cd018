/*
 * Returns a view's parent when it is a View, otherwise null.
 */
package unnamed

import android.view.View

object ParentViewGetter : (View) -> View? {
    override fun invoke(view: View): View? {
        return view.parent as? View
    }
}
