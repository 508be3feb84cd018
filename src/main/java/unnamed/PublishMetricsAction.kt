/*
 * Splits metrics into chunks, logs them through the store's logger, and builds a Completable whose
 * lambda hands values to one PublishMetricsChunkAction that shares this action's store and
 * context.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Publishes metrics in chunks of the configured size.
 */
internal class PublishMetricsAction(
    private val config: SdkConfiguration,
    private val store: MetricsStore,
    private val context: MetricContextEntity
) : Action<List<MetricEntity>> {
    override fun invoke(metrics: List<MetricEntity>): Completable {
        // chunked throws if config.h is not positive, and the last chunk may be shorter than the
        // others.
        val flowable = Flowable.k(metrics.chunked(config.h))
            .logListItems(store.logger, "Attempting to publish metrics")
        val publishChunk = PublishMetricsChunkAction(store, context)
        return flowable.j { publishChunk.invoke(it) }
    }
}
