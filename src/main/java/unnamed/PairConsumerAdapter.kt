/*
 * Adapts a two-argument callback into a one-argument function that unpacks a Pair into first and
 * second.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PairConsumerAdapter(
    val func: (Any?, Int) -> Unit
) : Lambda<Unit>(1), (Pair<Any?, Int>) -> Unit {

    override fun invoke(pair: Pair<Any?, Int>) {
        func(pair.first, pair.second)
    }
}
