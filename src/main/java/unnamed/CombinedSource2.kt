package unnamed

class CombinedSource2(
    private val initial: Merger<Pair<Any?, Any?>>,
    private val reducer: NodeMonoid<Pair<Any?, Any?>, Any?>,
    private val combiner: Function1<Any?, Any?>,
    private val source: MeasuredSource,
    private val other: MeasuredSource
) : MeasuredSource {

    override fun getNodeMonoid(): NodeMonoid<Pair<Any?, Any?>, Any?> {
        return this.reducer
    }

    override fun getMerger(): Merger<Pair<Any?, Any?>> {
        return this.initial
    }

    /**
     * Measures each half of the pair with its own source and passes the sum of both values to the
     * combiner; input that is not a Pair throws ClassCastException.
     */
    override fun measure(scope: MeasureScope, pair: Any?): Measurement {
        val input: Pair<*, *> = pair as Pair<*, *>
        val first: Measurement = this.source.measure(scope, input.first)
        val second: Measurement = this.other.measure(scope, input.second)
        val combined: Any? = this.combiner.invoke(first.value + second.value)
        return Measurements.of(combined)
    }
}
