/*
 * Turns milliseconds into an untagged seconds metric, e.g. 1500 ms becomes 1.5.
 */
package unnamed

object LatencySecondsMapper : Function1<Long, Metric> {
    override fun invoke(ms: Long): Metric = Metric(
        name = "sdk_events_querylanguage_seconds",
        value = ms.toDouble() / 1000.0,
        tags = emptyMap(),
    )
}
