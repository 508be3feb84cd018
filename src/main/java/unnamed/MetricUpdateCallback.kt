/*
 * Ignores the tuple's first three values and passes its fifth then fourth, in that order, to the
 * tracker's metric updater.
 */
package unnamed

class MetricUpdateCallback(private val tracker: SdkMetricsTracker) : (Quintuple<String, String, Boolean, Int?, Int?>) -> Unit {
    override fun invoke(values: Quintuple<String, String, Boolean, Int?, Int?>) {
        val fourth = values.fourth
        val fifth = values.fifth
        tracker.metricUpdater
            .update(MetricUpdate(fifth, fourth))
    }
}
