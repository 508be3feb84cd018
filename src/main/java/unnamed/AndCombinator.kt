/*
 * Measures each half of a pair with its own provider and flags true only when both results are
 * true; the merger and node selector are returned as given.
 */
package unnamed

class AndCombinator(
    private val keySelector: Monoid<Pair<Any?, Any?>>,
    private val valueSelector: Selector<Pair<Any?, Any?>, Any?>,
    private val leftOperand: MonoidProvider,
    private val rightOperand: MonoidProvider
): MonoidProvider {

    @Suppress("UNCHECKED_CAST")
    override fun measure(context: MeasureContext, value: Any?): MeasureResult =
        (value as Pair<Any?, Any?>).let { (l, r) ->
            val lResult = leftOperand.measure(context, l)
            val rResult = rightOperand.measure(context, r)
            // Both halves are always measured, and && only combines the two results.
            MeasureResult.Flag(lResult.asBoolean() && rResult.asBoolean())
        }

    override fun getMerger(): Monoid<Pair<Any?, Any?>> {
        return keySelector
    }

    override fun getNodeMonoid(): Selector<Pair<Any?, Any?>, Any?> {
        return valueSelector
    }
}
