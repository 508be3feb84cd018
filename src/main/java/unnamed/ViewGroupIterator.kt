/*
 * Iterates a ViewGroup's children by index, reading childCount on each hasNext. remove deletes the
 * child last returned and steps index back, so the child that shifts into its slot is not skipped.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(
    private val viewGroup: ViewGroup,
) : MutableIterator<View> {

    private var index = 0

    override fun hasNext(): Boolean =
        index < viewGroup.childCount

    override fun next(): View =
        viewGroup
            .getChildAt(
                index++
            )
            ?: throw IndexOutOfBoundsException()

    override fun remove() {
        viewGroup.removeViewAt(--index)
    }
}
