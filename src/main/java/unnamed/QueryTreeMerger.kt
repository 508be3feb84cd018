/*
 * Wraps a node merger so that each merged node is placed under a numeric key, derived from the
 * record's query-key column, inside a count-limited group. mergeChildren reverses this by walking
 * that group's keys from largest to smallest and merging each child through childMonoid. mergeNode
 * therefore has to produce the group shape that mergeChildren reads.
 */
package unnamed

class QueryTreeMerger(
    val monoid: MonoidProvider<CrdtState?, Any?>,
    val queryKey: QueryKey,
    val prevVersion: Number,
    val version: Number,
    val childMonoid: MonoidProvider<CrdtState?, Any?>
) : NodeMerger<CrdtState?, Any?> {

    override fun mergeNode(record: EventRecord, state: StateHolder): CrdtState? {
        val node = monoid.nodeMonoid.mergeNode(record, state)
        // The key is the column value mapped to a long and then multiplied by prevVersion
        // truncated to an Int. For example, a mapped value of 5 with prevVersion 3 gives 15.
        val key = QueryKey.mapQueryKeyToLong(queryKey, record.getString(queryKey.column)).toLong() * prevVersion.toInt()
        return node?.let { merged ->
            val commands = merged.state.setState?.commands
            val limit = version.toInt()

            // The group holds a single entry, the key mapped to the reset node, with version
            // truncated to an Int as its limit and the merged node's commands reused. A null node
            // from the inner merger yields null.
            CrdtState(CommandGroup(
                commands,
                ValueSet.NumberGroup(
                    Crdt.CountLimitedGroup(limit, null,
                        mapOf(NumericValue.LongValue(key) to merged.reset())
                    )
                ),
                null
            ))
        }
    }

    /**
     * A null value, or a value with no count-limited group, gives an empty list. Otherwise the
     * result has one entry per key, largest key first, and each child receives the parent's
     * commands back.
     */
    override fun mergeChildren(value: CrdtState?, state: StateHolder): Any {
        if (value != null) {
            val group = value.countLimitedGroup()?.group
            if (group != null) {
                return group.keys
                    .sortedDescending()
                    .map { key ->
                        childMonoid.nodeMonoid.mergeChildren(
                            group[key]?.withCommands(value.state.setState?.commands),
                            state
                        )
                    }
            }
        }
        return emptyList<Any?>()
    }
}
