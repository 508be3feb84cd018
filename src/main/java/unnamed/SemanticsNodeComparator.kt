/*
 * Wraps a comparator and, only when it returns zero, casts both values to SemanticsNode and
 * compares their a_9.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsNode

class SemanticsNodeComparator<T>(private val comparator: Comparator<T>) :
    Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val r = comparator.compare(a, b)
        return if (r != 0) r else compareValues((a as SemanticsNode).a_9, (b as SemanticsNode).a_9)
    }

}
