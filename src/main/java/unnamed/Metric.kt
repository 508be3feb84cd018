/*
 * Builds the migration-duration metric under a fixed name and sdk_version label, converting
 * milliseconds to seconds, e.g. 1500 ms becomes 1.5.
 */
package unnamed

data class Metric(val name: String, val value: Double, val labels: Map<String, Any>) {

    companion object {

        private const val MetricName = "sdk_merge_states_migration_seconds"

        fun createMigrationMetric(durationInMillis: Long): Metric = Metric(
            MetricName,
            durationInMillis.toSeconds(),
            mapOf("sdk_version" to "1.8.2")
        )

        fun Long.toSeconds(): Double = this.toDouble() / 1000.0
    }
}
