/*
 * Monoid over LongMapValue, which pairs a Long-keyed map with an optional threshold. combine keeps
 * only keys at or above the combined threshold and merges each key's values with the merger monoid
 * from the given algebra. It also drops results that equal that merger's identity.
 */
package unnamed

import kotlin.math.max

class LongMapMonoid<A : Any>(
    private val identityValue: LongMapValue<A>,
    private val algebra: MonoidProvider<A>
) : Monoid<LongMapValue<A>> {
    override fun identity(): LongMapValue<A> = identityValue

    override fun combine(a: LongMapValue<A>, b: LongMapValue<A>): LongMapValue<A> {
        // The larger threshold wins, and one missing side defers to the other. With both missing,
        // Long.MIN_VALUE keeps every key, and the result carries that value instead of null.
        val threshold = when {
            a.threshold == null && b.threshold != null -> b.threshold
            a.threshold != null && b.threshold == null -> a.threshold
            a.threshold != null && b.threshold != null -> max(a.threshold, b.threshold)
            else -> Long.MIN_VALUE
        }

        // Example: a has threshold 5 and keys {3, 7}, b has no threshold and key {6}. The
        // threshold is 5, so key 3 drops. 7 merges a's value with identity, and 6 merges identity
        // with b's value.
        val entryKeysFiltered = a.values.keys.filter { it >= threshold }.toSet()
        val entryKeysFiltered1 = b.values.keys.filter { it >= threshold }.toSet()
        val union = entryKeysFiltered.union(entryKeysFiltered1)
        return LongMapValue(
            threshold,
            union.associateWith { key ->
                algebra.merger.combine(
                    a.values[key] ?: algebra.merger.identity(),
                    b.values[key] ?: algebra.merger.identity()
                )
            }.filter { it.value != algebra.merger.identity() }
        )
    }
}
