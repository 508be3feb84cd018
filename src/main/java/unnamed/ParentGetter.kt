/*
 * Singleton function whose invoke returns the given ViewParent's parent, or null when it has none,
 * as getParent itself does.
 */
package unnamed

import android.view.ViewParent

/**
 * Function reference to [ViewParent.getParent].
 */
public object ParentGetter : io1(
        1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0
), Function1<ViewParent, ViewParent?> {
    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
