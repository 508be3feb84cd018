/*
 * Declares storage for metric events grouped under context entities, with most work left to
 * subclasses. Two operations are built from the abstract ones. saveMetrics bulk-inserts the
 * events, then starts a session when countSessions reports none for the context id. recordEvent
 * finds or inserts a context for its counts and referrer, then stores one event under that
 * context's id.
 */
package unnamed

import io.reactivex.Flowable
import java.util.Date

abstract class MetricsStore2 {
  abstract fun getSchemaVersion(): Int

  abstract fun buildSegments(segmentCount: Int, eventCount: Int, referrer: String): List<MetricContextEntity>

  abstract fun startSession(context: MetricContextEntity): Int

  abstract fun metricsFor(id: Long): Flowable<List<MetricEvent>>

  abstract fun insertMetric(metric: MetricEvent): Long

  abstract fun sessions(): Flowable<List<MetricContextEntity>>

  open fun saveMetrics(context: MetricContextEntity, metrics: List<MetricEvent>) {
    insertMetrics(*metrics.toTypedArray())
    // The check runs after the insert, so the events are stored even when a session for this id
    // already exists. The Int that startSession returns is ignored.
    if (countSessions(context.id) == 0) startSession(context)
  }

  abstract fun countSessions(id: Long): Int
  abstract fun insertMetrics(vararg metrics: MetricEvent): Int

  abstract fun insertSession(context: MetricContextEntity): Long

  open fun recordEvent(
    eventCount: Int,
    segmentCount: Int,
    referrer: String?,
    name: String,
    numericValue: Double,
    dimensions: Map<String, Any>,
    time: Date
  ) {
    // Reuses the first stored context for these counts and referrer, else inserts a new one.
    val sessionId =
      buildSegments(segmentCount, eventCount, referrer ?: "").firstOrNull()?.id
        ?: insertSession(MetricContextEntity(0L, eventCount, segmentCount, referrer ?: ""))

    insertMetric(MetricEvent(0L, name, numericValue, time, sessionId, dimensions))
  }
}
