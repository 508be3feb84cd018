package unnamed

import android.os.Looper
import android.os.SystemClock
import com.welredor.android.engine.model.QueryState
import com.welredor.android.metrics.SdkState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date

/**
 * Records SDK performance metrics and publishes every recorded metric.
 *
 * This tracks:
 *  - SDK initialisation task duration
 *  - Query language evaluation time
 *  - Memory used (measured in bytes and relative to the maximum heap)
 *  - Duration of API calls
 */
@Suppress("LongParameterList")
internal class SdkMetricsTracker(
    private val metricsSource: Observable<Map<String, QueryState>>,
    private val configProvider: ConfigProvider,
    private val userIdProvider: UserIdProvider,
    private val counters: ContentState<Pair<String, Int>>,
    private val eventDao: EventDao,
    private val metricDao: MetricsStore2,
    private val clientContext: EventContext,
    private val errorReporter: ErrorReporter2,
    private val metricUpdater: MetricUpdater,
    private val countProvider: () -> Int,
    private val currentDateFunc: () -> Date
) : ApiTracker {
    /**
     * Calls to onNext are serialized by locking on the subject, because setOptions can run on
     * several threads and Rx requires serialized emissions.
     */
    private val metricSubject = PublishSubject.create<Metric>()

    override fun setOptions(metric: Metric) {
        // Only the two named metrics change the stored metrics; every other name yields null. All
        // metrics are still emitted.
        metricUpdater.update { metrics ->
            when {
                metric.name == "sdk_initialisation_task_duration_seconds" -> {
                    // Seconds become whole milliseconds, truncated: 1.2345 s gives 1234 ms. This
                    // metric also marks the SDK as running.
                    metrics.copy(fileInstantiationTimeTakenMs = (metric.value * 1000).toLong(), sdkState = SdkState.Running)
                }
                metric.name == "sdk_events_querylanguage_seconds" -> {
                    metrics.copy(
                        queryLanguageEvaluationTimeTakenMs = (metric.value * 1000).toLong()
                    )
                }

                else -> null
            }
        }

        synchronized(metricSubject) {
            metricSubject.onNext(metric)
        }
    }

    override fun reset() {
        val runtime: Runtime = Runtime.getRuntime()
        // Used heap is allocated minus free, e.g. 64 MB total with 24 MB free gives 40 MB.
        val heapUsed: Long = (runtime.totalMemory() - runtime.freeMemory())

        setOptions(
            Metric(
                "sdk_heap_memory_bytes_used",
                heapUsed.toDouble(),
                emptyMap()
            )
        )

        // The fraction is relative to the maximum heap the runtime may use: 40 MB of 256 MB gives 0.15625.
        val heapTotal: Long = runtime.maxMemory()
        setOptions(
            Metric(
                "sdk_heap_memory_limit_fraction_used",
                heapUsed.toDouble() / heapTotal,
                emptyMap()
            )
        )
    }

    override fun <T> executeTimed(
        cn: () -> T,
        create: (Long) -> Metric
    ): T {
        // elapsedRealtime is monotonic, so wall-clock changes cannot skew the duration.
        val start = SystemClock.elapsedRealtime()

        // If cn throws, no metric is recorded and the exception propagates.
        val ret = cn.invoke()

        val end = SystemClock.elapsedRealtime()
        // create receives the duration in milliseconds.
        setOptions(create.invoke(end - start))

        return ret
    }

    /**
     * Times [cn] and records the duration, tagged with the function name and whether it ran on the UI thread.
     *
     * @param bridgeCommand api function being tracked
     * @param cn function to execute
     */
    override fun <T> trackApiCall(bridgeCommand: BridgeCommand, cn: () -> T): T {
        val start = SystemClock.elapsedRealtime()

        val ret = cn.invoke()

        val end = SystemClock.elapsedRealtime()
        val duration = end - start
        // The thread is checked on the caller's thread after cn returns.
        val isUIThread = Looper.myLooper() == Looper.getMainLooper()

        // Milliseconds become seconds, e.g. 250 ms gives 0.25.
        setOptions(
            Metric(
                "sdk_function_call_duration_seconds",
                duration / 1000.0,
                mapOf(
                    "function_name" to bridgeCommand.value,
                    "thread" to (if (isUIThread) "ui" else "background")
                )
            )
        )

        return ret
    }
}
