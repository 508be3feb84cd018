/*
 * Yields a one-entry numeric state when the input's field value equals key and the predicate
 * accepts the input. The number is read at valuesPath and converted by the field's converter.
 * score reads the first value back out and maps any missing number to negative infinity, so such
 * states rank below every real score.
 */
package unnamed

class NumericRuleEvaluator(
    private val source: RuleField,
    private val key: String,
    private val predicate: (StringMapper) -> Boolean,
    private val valuesPath: List<*>,
    defaultValue: Double
) : RuleEvaluator {
    override fun evaluate(input: StringMapper, context: EvalContext): CrdtState? {
        val value = RuleField.read(source, input[source.name])
        return if (value == key && predicate.invoke(input)) {
            val path = input[valuesPath]
            val number = if (path != null) this.source.converter.toNumber(path) else null

            // An absent path or a null conversion makes evaluate return null rather than a
            // zero-valued state.
            number?.toDouble()?.let {
                CrdtState(
                    listOf(StateKey.Index(1)),
                    StateBody.Values(listOf(StateEntry.Value(ScalarValue.Numeric(it)))),
                    null
                )
            }
        } else {
            null
        }
    }

    override fun score(state: CrdtState?, context: EvalContext): Double {
        val value = state?.let { GeneralUtils.extractFirstValue(it) }
        val number = value?.numberValue()
        return number?.toDouble() ?: Double.NEGATIVE_INFINITY
    }
}
