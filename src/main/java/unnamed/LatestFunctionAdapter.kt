/*
 * Adapts a state that holds a float function into a generic one-argument function. Each call reads
 * the state's current function.
 */
package unnamed

class LatestFunctionAdapter(lambdaState: ColorState<out UnaryFunction<in Float, Float>>) : LambdaBase(1), UnaryFunction<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lambdaState: ColorState<UnaryFunction<Float, Float>> = lambdaState as ColorState<UnaryFunction<Float, Float>>

    override fun invoke(t: Any?): Any? {
        // Any Number is accepted and converted to Float. Other argument types throw
        // ClassCastException.
        val float = (t as Number).toFloat()
        return lambdaState.value.invoke(float)
    }
}
