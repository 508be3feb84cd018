package unnamed

/**
 * Singleton function that returns whatever value() gives for the holder.
 */
object ExtractValueLambda : Function1<ValueHolder, Any?> {
    override fun invoke(protoValue: ValueHolder): Any? = protoValue.value()
}
