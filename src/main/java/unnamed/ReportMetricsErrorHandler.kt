/*
 * After a failed metrics upload, saves the chunk back through store.dao, but only for an HTTP
 * error whose status isRetryable() accepts.
 */
package unnamed

import retrofit2.HttpException

class ReportMetricsErrorHandler(
    private val store: MetricsStore,
    private val context: MetricContextEntity,
    private val chunkedMetrics: List<MetricEvent>,
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        if (throwable is HttpException && throwable.code().isRetryable()) {
            this.store.dao.saveMetrics(this.context, this.chunkedMetrics)
        }
    }
}
