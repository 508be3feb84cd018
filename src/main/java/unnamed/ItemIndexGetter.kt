/*
 * Returns the Int second element of a pair and ignores the first.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ItemIndexGetter : Lambda<Int>(1), Function1<Pair<*, Int>, Int> {
    override fun invoke(value: Pair<*, Int>): Int = value.second
}
