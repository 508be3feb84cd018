/*
 * Converts a duration in milliseconds into a seconds metric tagged with an SDK version label.
 */
package unnamed

class InitDurationMetricFunction : Function1<Long, Metric> {
    override fun invoke(durationMillis: Long): Metric {
        // Floating division keeps fractions: 2500 ms becomes 2.5, not 2.
        val value = durationMillis / 1000.0
        val labels = labelsOf("sdk_version", "1.8.2")

        return Metric("sdk_initialisation_task_duration_seconds", value, labels)
    }

    companion object {
        @JvmField
        val INSTANCE = InitDurationMetricFunction()
    }
}
