/*
 * Maps each SdkMetrics to a copy whose state is set to SdkState.Running.
 */
package unnamed

import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState

internal object RunningMetricsMapper : (SdkMetrics) -> SdkMetrics {
    override fun invoke(it: SdkMetrics) = it.copy(state = SdkState.Running)
}
