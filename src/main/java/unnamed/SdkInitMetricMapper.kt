/*
 * Maps a millisecond duration to a seconds-valued Metric with a fixed version tag, for example
 * 2500 to 2.5.
 */
package unnamed

object SdkInitMetricMapper : (Long) -> Metric {
    override fun invoke(durationMillis: Long) =
        Metric(
            name = "sdk_initialisation_task_duration_seconds",
            value = durationMillis / 1000.0,
            attributes = mapOf("sdk_version" to "1.8.2"),
        )
}
