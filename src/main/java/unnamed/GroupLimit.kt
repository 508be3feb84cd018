package unnamed

/**
 * Each variant's trim() returns a new limit whose group holds only the kept entries; mapValues()
 * changes states only for Unbounded.
 */
internal sealed interface GroupLimit<K> {
    fun trim(): GroupLimit<K>
    fun mapValues(): GroupLimit<K>
    fun isEmpty(): Boolean

    /**
     * Limits the size of the group to the number of items specified. Returns all events from the highest [n] items to the latest
     * event in the group.
     */
    data class CountLimit<K : Comparable<K>>(val n: Int, val limit: K?, val group: Map<K, GroupState>) : GroupLimit<K> {
        override fun trim(): GroupLimit<K> {
            val cutoff = if (group.size >= n) {
                group.entries
                    .map(Map.Entry<K, *>::key)
                    .sortedWith(compareBy<K> { it })
                    .let { it[it.size - n] }
            } else {
                // With fewer than n keys, nothing is cut beyond the existing limit.
                null
            }

            val boundedCutoff = cutoff clamp limit

            return CountLimit(n, boundedCutoff, GroupFilter.filterFrom(boundedCutoff, group))
        }

        override fun mapValues(): GroupLimit<K> {
            return this
        }

        override fun isEmpty(): Boolean {
            // A group that has a limit but no entries still counts as non-empty.
            return limit == null && group.isEmpty()
        }
    }

    /**
     * Limits the group to the entries needed to reach [n] unique list keys, walking the group's keys in descending order.
     */
    data class UniqueLimit<K : Comparable<K>>(val n: Int, val limit: K?, val group: Map<K, GroupState>) : GroupLimit<K> {
        override fun trim(): GroupLimit<K> {
            val values = group
                .toList()
                .sortedWith(compareByDescending { it.first })

            // Collects distinct list keys across entries, newest first.
            val wholes = mutableSetOf<Any?>()
            var cutoff = values.firstOrNull()?.first

            // Cutoff ends at the key where the distinct count first reaches n, or at the oldest
            // list-bearing entry if it never does. With n = 2 and keys 30→{a}, 20→{a}, 10→{b}, the
            // cutoff is 10.
            for ((timestamp, state) in values) {
                val listState = (state as? GroupState)?.listState
                    ?: continue

                wholes += listState.value.keys

                if (wholes.size < n) {
                    cutoff = timestamp
                } else {
                    cutoff = timestamp
                    break
                }
            }

            val boundedCutoff = cutoff clamp limit

            return UniqueLimit(n, boundedCutoff, GroupFilter.filterFrom(boundedCutoff, group))
        }

        override fun mapValues(): GroupLimit<K> {
            return this
        }

        override fun isEmpty(): Boolean {
            return limit == null && group.isEmpty()
        }
    }

    /**
     * Filters outgoing events to only include events from the [key] onward.
     */
    data class Windowed<K : Comparable<K>>(val key: K?, val group: Map<K, GroupState>) : GroupLimit<K> {
        override fun trim(): GroupLimit<K> {
            // A null key leaves the group untouched.
            val cutoff = key ?: return this
            return Windowed(cutoff, GroupFilter.filterFrom(cutoff, group))
        }

        override fun mapValues(): GroupLimit<K> {
            return this
        }

        override fun isEmpty(): Boolean {
            return key == null && group.isEmpty()
        }
    }

    /**
     * Always includes the entire group in its outgoing set.
     */
    data class Unbounded<K>(val value: Map<K, GroupState>) : GroupLimit<K> {
        override fun trim(): GroupLimit<K> {
            return this
        }

        override fun mapValues(): GroupLimit<K> {
            // Sized to the source with load factor 1, so filling it never triggers a resize. Empty
            // states are dropped, so the result can be smaller.
            val mapped = HashMap<K, GroupState>(value.size, 1.0f)
            value.forEach { key, state ->
                val mappedState = if (state.value is StateValue.Empty) {
                    null
                } else {
                    GroupState(state.value.mapValues(ItemCopyReducer))
                }
                if (mappedState != null) {
                    mapped[key] = mappedState
                }
            }
            return Unbounded(mapped)
        }

        override fun isEmpty(): Boolean {
            return value.isEmpty()
        }
    }

    object GroupFilter {
        /**
         * Keeps only the entries whose key is at or after [cutoff]; a null cutoff keeps the whole group.
         */
        @JvmStatic
        fun <K : Comparable<K>> filterFrom(cutoff: K?, group: Map<K, GroupState>): Map<K, GroupState> {
            // A null cutoff returns the same map instance. Otherwise a new map is built and the
            // input is never mutated.
            var result = group
            if (cutoff != null) {
                val filtered = HashMap<K, GroupState>(group.size, 1.0f)
                for (entry in group.entries) {
                    // The cutoff is inclusive.
                    if (entry.key >= cutoff) {
                        filtered[entry.key] = entry.value
                    }
                }
                result = filtered
            }
            return result
        }
    }
}
