/*
 * Reads a state from input only when the source node's key for the selected value equals the
 * target key and the predicate accepts the input.
 */
package unnamed

private class FilteredValueReader(
    private val sourceNode: KeyedNode,
    private val targetKey: String,
    private val predicate: (StringMapper) -> Boolean,
    private val threshold: Long,
) : ValueReader {
    override fun readState(input: StringMapper, context: ReadContext): CrdtState? =
        if (sourceNode.keyOf(input.get(sourceNode.selector)) == targetKey && predicate(input)) {
            // The state wraps the threshold in an add expression.
            CrdtState.of(
                Expression.AddExpression(
                    1,
                    NumericValue.LongValue(threshold)
                ),
                1
            )
        } else {
            null
        }

    /**
     * A null state, or one with no first value, reads as 0.
     */
    override fun readValue(state: CrdtState?, context: ReadContext): Long {
        val first = state?.let { GeneralUtils.extractFirstValue(it) }
        return first?.toNumber()?.toLong() ?: 0L
    }
}
