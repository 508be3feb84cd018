/*
 * Schedules the handling of an optional log message on RxJava and subscribes handlers to the
 * result. A present message has its priority checked and its text and tag passed through
 * StringUtils.take with the limit 2048. Its date then decides between a LogAction completable and
 * a RecordCallable single, and the chosen single goes to LogErrorHandler and LogSuccessHandler. An
 * absent message runs only LogAction on the raw tag, with the dropped-log handlers.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.rxkotlin.SubscribersKt
import io.reactivex.schedulers.Schedulers
import java.util.Date

internal class LogScheduler(
    @JvmField val store: TextPathProvider,
    @JvmField val writer: ErrorReporter2,
    @JvmField val deviceInfo: Logger3,
    @JvmField val connectivity: AnalyticsWriter,
    @JvmField val ioScheduler: TaskScope,
    @JvmField val currentTimeProvider: () -> Long
) : EventLogger {

    override fun log(we: Option2<String>, tag: String, priority: Int?, date: Date?) {
        when (we) {
            is PresentValue -> {
                val event = we.value

                // A null priority passes, but a negative one throws IllegalArgumentException
                // before anything is scheduled.
                require(priority == null || priority >= 0) {
                    "Priority must be greater than or equal to zero"
                }

                val logLine = StringUtils.take(event, 2048)
                val logTag = StringUtils.take(tag, 2048)

                // Logs dated at or before now complete without building a record
                val safeTimestamp = date?.takeIf { !it.after(Date(currentTimeProvider())) }

                // With currentTimeProvider at 1000 ms, a date of 900 ms takes the LogAction
                // branch, while a date of 1100 ms or no date builds the record through
                // RecordCallable.
                val single = if (safeTimestamp != null) {
                    val completable = Completable
                        .i(LogAction(this, logTag, 2))
                        .m(Schedulers.c)
                    // When the completable finishes, the single's value comes from
                    // ExpiredOutcomeSupplier, because a supplier is given and the fixed value is
                    // null.
                    CompletableToSingle<Outcome>(completable, ExpiredOutcomeSupplier, null)
                } else {
                    Single.l(RecordCallable(this, logTag, logLine, priority, date))
                        .n(FunctionAdapter(RecordToOutcome, 27))
                }

                SubscribersKt.e(
                    single.r(Schedulers.c),
                    LogErrorHandler(this, logTag, logLine, priority, date),
                    LogSuccessHandler(this, logTag, logLine, priority, date)
                )
            }
            is NoValue -> {
                SubscribersKt.d(
                    Completable
                        .i(LogAction(this, tag, 2))
                        .m(Schedulers.c)
                        .m(Schedulers.c),
                    DroppedLogErrorHandler(this, tag),
                    DroppedLogCompleteHandler(this, tag)
                )
            }
        }
    }

    enum class Outcome {
        Success,
        Expired
    }
}
