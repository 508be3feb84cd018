/*
 * Returns a copy of the given metrics with state set to SdkState.Stopped(null) and other fields
 * unchanged.
 */
package unnamed

import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState

object StoppedMetricsMapper : (SdkMetrics) -> SdkMetrics {
    override operator fun invoke(metrics: SdkMetrics) =
        metrics.copy(state = SdkState.Stopped(null))
}
