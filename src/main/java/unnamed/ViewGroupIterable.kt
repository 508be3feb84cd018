/*
 * Exposes a ViewGroup's child views as a Sequence through the androidx core iterator extension.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

class ViewGroupIterable(private val viewGroup: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return this.viewGroup.iterator()
    }
}
