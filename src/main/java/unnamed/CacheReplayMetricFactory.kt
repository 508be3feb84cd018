/*
 * Builds the cache-replay migration metric in seconds from a Long, tagged with an SDK version; the
 * receiver must be Metric.Companion or the cast throws.
 */
package unnamed

class CacheReplayMetricFactory(private val receiver: Any?) : (Long) -> Metric {
    override fun invoke(value: Long): Metric {
        val companion = receiver as Metric.Companion
        return Metric(
            "sdk_cache_replay_migration_seconds",
            with(companion) { value.toSeconds() },
            mapOf("sdk_version" to "1.8.2")
        )
    }
}
