/*
 * Keeps time-bucketed windows of per-message state. aggregate() lets messageProvider's aggregator
 * build a state for one message, compacts it and files it under TimeWindow.bucketOf of the
 * message's time field. That window sits in a CRDT that also holds a minimum bucket and the inner
 * heartbeat. extract() reads the window map back, drops windows keyed below a frequency-based
 * cutoff and converts each remaining one with valueProvider's aggregator.
 */
package unnamed

class BucketedAggregator(
    val messageProvider: MonoidProvider,
    val timeWindow: TimeWindow,
    val bucketDuration: Number,
    val bufferDuration: Double,
    val frequency: Number,
    val frequencyBuffer: Double,
    val valueProvider: MonoidProvider
) : Aggregator {

    /**
     * Yields null whenever the inner aggregator does; otherwise the result has exactly one window,
     * and its minimum bucket comes from the context timestamp minus bucketDuration.
     */
    override fun aggregate(
        message: Message,
        aggregationContext: AggregationContext
    ): CRDT? = messageProvider.aggregator().aggregate(message, aggregationContext)
        ?.let { initialValue ->
            val timeField = TimeWindow.readTime(timeWindow, message.get(timeWindow.field)).toLong()
            val minimumBucket = TimeWindow.bucketOf(
                bufferDuration,
                aggregationContext.timestamp - bucketDuration.toLong()
            )
            val skewedNow = TimeWindow.bucketOf(bufferDuration, timeField)

            val initialValueWindows = mapOf(skewedNow to initialValue)
                .map { (time, state) -> PrimitiveValue.LongValue(time) to state.compact() }
                .toMap()

                CRDT(
                    GroupLimit(
                        initialValue.state.state()?.heartbeat,
                        GroupValue.NumberGroup(
                            GroupState.WindowedGroup(
                                PrimitiveValue.LongValue(minimumBucket),
                                initialValueWindows
                            )
                        ),
                        null
                    )
                )
        }

    override fun extract(value: CRDT?, aggregationContext: AggregationContext?): Any {
        // Any value that is not a grouped windowed state leaves currentWindows empty and
        // latestTime null.
        val currentGroup = (value?.state?.state()?.value as? GroupValue.Grouped)
            ?.group() as? GroupState.WindowedGroup<*, *>
        val currentWindows = currentGroup?.map ?: emptyMap<Any?, Any?>()

        val skewedNow: Long = TimeWindow.bucketOf(
            frequencyBuffer,
            (aggregationContext?.timestamp ?: 0L) - frequency.toLong()
        )

        val latestTime = (currentGroup?.key as PrimitiveValue.LongValue?)?.value

        // Windows keyed at or above skewedNow survive; each becomes one Long-to-value entry,
        // collected in iteration order.
        val prunedWindows = currentWindows.entries
            .filter { (time, _) ->
                (time as PrimitiveValue.LongValue).value >= skewedNow
            }.map { (time, state) ->
                mapOf(
                    (time as PrimitiveValue.LongValue).value to valueProvider.aggregator().extract(
                        state as CRDT?,
                        aggregationContext
                    )
                )
            }
            .fold(LinkedHashMap<Long, Any?>()) { acc, el ->
                acc.apply { putAll(el) }
            }

        return TimeWindow.Result(latestTime, prunedWindows)
    }
}
