/*
 * Builds an unlabelled delta-calculation timing Metric from a Long, with its value taken from
 * receiver.a.
 */
package unnamed

class DeltaMetricFunction(private val receiver: Metric.Companion) : (Long) -> Metric {
    override fun invoke(p1: Long) = Metric(
        "sdk_calculate_delta_querylanguage_seconds",
        receiver.a(p1),
        emptyMap()
    )
}
