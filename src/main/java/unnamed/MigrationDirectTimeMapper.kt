/*
 * Maps a time value to the direct-state migration metric, converted by the companion's toSeconds
 * and tagged with sdk_version.
 */
package unnamed

internal class MigrationDirectTimeMapper(
    private val metricCompanion: Metric.Companion
) : (Long) -> Metric {
    override fun invoke(time: Long): Metric =
        Metric("sdk_direct_state_migration_seconds", with(metricCompanion) { time.toSeconds() }, mapOf("sdk_version" to "1.8.2"))
}
