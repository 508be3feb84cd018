/*
 * Pairs a Throwable cause with an ElementContext and forwards every fold, plus, minus and get call
 * to the wrapped context unchanged.
 */
package unnamed

private class FailedContext(
	val cause: Throwable,
	private val context: ElementContext
) : ElementContext {
	override fun <R> fold(initial: R, operation: (R, ElementContext.Element) -> R): R =
		context.fold(initial, operation)
	/**
	 * The result comes straight from the wrapped context, so the returned context does not carry
	 * the cause.
	 */
	override fun plus(context: ElementContext): ElementContext =
		this.context.plus(context)
	override fun minus(key: ElementContext.Key<*>): ElementContext =
		context.minus(key)
	override fun <E : ElementContext.Element> get(key: ElementContext.Key<E>): E? =
		context[key]
}
