/*
 * Holds the metrics API, DAO, error handler, logger, config and platform providers, plus an
 * enabled flag.
 */
package unnamed

import com.welredor.android.metrics.api.MetricApi

internal class MetricsStore(
    val metricApi: MetricApi?,
    val dao: MetricsDao,
    val networkErrorHandler: NetworkErrorHandler,
    val logger: Logger,
    val configProvider: ConfigProvider,
    val enabled: Boolean,
    val platformProvider: PlatformProvider
)
