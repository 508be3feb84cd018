/*
 * Adapts a Boolean predicate into a MonoidProvider: the wrapped operand is measured, its result
 * turned into a Boolean, and the predicate's answer coerced back into a QueryResult.
 */
package unnamed

/**
 * Boolean expression.
 *
 * Вычисляет [operand], приводит результат к Boolean и передаёт его в [predicate].
 */
internal class BooleanExpression(
        private val inputType: Monoid<Any>,
        private val outputType: NodeMonoid<Any, Any>,
        private val predicate: (Boolean) -> Any,
        private val operand: MonoidProvider<Any, Any>
) : MonoidProvider<Any, Any> {

    override fun measure(context: MeasureContext?, id: Any): QueryResult {
        val operand =
            operand.measure(context, id)
                .asBoolean()
        return coerceQueryResult(predicate.invoke(operand))
    }

    override fun getNodeMonoid(): NodeMonoid<Any, Any> {
        return outputType
    }

    /**
     * Reports the input monoid, while getNodeMonoid reports the output one.
     */
    override val merger: Monoid<Any> get() = inputType
}
