/*
 * Builds the initialisation-duration metric by dividing the input by 1000, so 2500 becomes 2.5.
 */
package unnamed

object InitDurationMetricFactory :
    (Long) -> Metric {
    override fun invoke(duration: Long) =
        Metric(
            "sdk_initialisation_task_duration_seconds",
            duration.toDouble() / 1000,
            mapOf("sdk_version" to "1.8.2")
        )
}
