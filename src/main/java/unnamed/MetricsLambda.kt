/*
 * Sends one chunk of metric events for a stored context as a single trackMetrics request and
 * returns a Completable for it. The body pairs the SDK version and the context's event and segment
 * counts with one item per event. Tags are sent only while metricsStore.enabled is true, and an
 * empty referrer is sent as null. The chain adds a ReportMetricsErrorHandler, a lambda that passes
 * a throwable to metricsHandler with the chunk and counts, and a retry handler limited by
 * ErrorPredicates, then wraps the result in CompletableResumeNext with ErrorFallbacks.
 */
package unnamed

import com.welredor.android.metrics.api.models.MetricBody
import com.welredor.android.metrics.api.models.MetricContext
import com.welredor.android.metrics.api.models.MetricItem
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableResumeNext
import kotlin.jvm.internal.Lambda

internal class MetricsLambda(
  private val metricsStore: MetricsStore,
  private val context: MetricContextEntity
) : Lambda<Completable>(1), (List<MetricEvent>) -> Completable {

  override operator fun invoke(chunkedMetrics: List<MetricEvent>): Completable {
    // The !! throws NullPointerException when metricApi is null, before any request is built.
    val completable = metricsStore.metricApi!!.trackMetrics(
        context.referrer.takeIf { it.isNotEmpty() },
        MetricBody(
            MetricContext(
                metricsStore.platformProvider.get().sdkVersion(),
                context.eventCount,
                context.segmentCount
            ),
            chunkedMetrics.map { metricEntity ->
                MetricItem(
                    metricEntity.name,
                    metricEntity.value,
                    metricEntity.timestamp,
                    metricEntity.tags.takeIf { metricsStore.enabled }
                )
            }
        )
    )
    .g((ReportMetricsErrorHandler(metricsStore, context, chunkedMetrics)))
    .e { throwable ->
        metricsStore.metricsHandler.handleMetric(
            throwable = throwable,
            referrer = context.referrer,
            metricEvents = chunkedMetrics,
            eventCount = context.eventCount,
            segmentCount = context.segmentCount
        )
    }
    .d(metricsStore.networkErrorHandler.retryOnError(errorPredicate = ErrorPredicates.instance))
    return CompletableResumeNext(completable, ErrorFallbacks.instance)
  }
}
