/*
 * Measures engagement with content through a state machine of Paused, Resumed and IdleState values
 * held in state. resume starts an RxJava interval timer whose ticks send edge-only engaged_time
 * events and write the interval count back into state, and pause stops that timer and adds the
 * elapsed clock time to the total. setSamplingRate keeps the highest completion fraction seen.
 * close subscribes to enabledSingle; when it emits true, close passes an aggregation event with
 * completion and engaged seconds to track, and the state becomes IdleState. The mutating methods
 * and the tick's state update all lock on the tracker.
 */
package unnamed

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import unnamed.EngagementTracker.EngagementState.ActiveState
import unnamed.EngagementTracker.EngagementState.ActiveState.Paused
import unnamed.EngagementTracker.EngagementState.ActiveState.Resumed
import unnamed.EngagementTracker.EngagementState.IdleState

internal class EngagementTracker(
    private val enabledSingle: Single<Boolean>,
    initialEventName: String,
    private val contentName: String,
    private val eventName: String,
    private val clientInfo: ClientInfo,
    private val tracker: WelredorTracker,
    private val durationSingle: Single<Long>,
    private val pageId: String,
    private val eventProperties: EventProperties?,
    private val clock: () -> Long
) : EventTracker2 {
    /**
     * Subscription to the running interval timer, set in resume and disposed by pause and close.
     */
    private var disposable: Disposable? = null
    /**
     * Built once in init; each subscription from resume subscribes again to enabledSingle and
     * durationSingle before any timer starts.
     */
    private val intervalObservable: Observable<Pair<Long, Long>>

    /**
     * Starts as a zeroed Paused state, so tracking is active but no timer runs until resume is
     * called.
     */
    var state: EngagementState = Paused(0L, 0L, 0F)

    /**
     * Emission happens only when enabled is true and the duration in seconds is positive;
     * Observable.interval then counts 0, 1, 2 and so on, once per duration. For example, a
     * duration of 10 gives (0, 10) after 10 s and (1, 10) after 20 s.
     */
    init {
        // Emits (elapsed intervals, interval length) pairs while engagement tracking is enabled
        intervalObservable = enabledSingle
            .filter { it } // Filter out false values
            .flatMap { durationSingle.toMaybe() }
            .filter { it > 0L }
            .flatMapObservable { interval ->
                Observable.interval(interval, TimeUnit.SECONDS).map { it to interval }
            }

        // The initial event goes through track and is sent only because the starting state is
        // active.
        track(initialEventName, eventProperties)
    }

    override fun track(eventName: String, eventProperties: EventProperties?) {
        // Events go to the tracker as server-side events only in an active state; once the state
        // is IdleState they are dropped.
        when (state) {
            is ActiveState -> {
                tracker.track(
                    eventName,
                    eventProperties,
                    clientInfo,
                    pageId,
                    EventMode.SERVER_SIDE
                )
            }
            IdleState -> Unit
        }
    }

    @Synchronized
    override fun close() {
        // The state becomes IdleState when close returns; the aggregation event is built only
        // inside the enabledSingle callback, and nothing is built when it emits false.
        state = when (val activeState = state) {
            IdleState -> activeState
            is ActiveState -> {
                enabledSingle.subscribe { engagementEnabled ->
                    if (engagementEnabled) {
                        // Stops the interval timer so no further edge events follow the closing
                        // event.
                        disposable?.dispose()

                        // A Paused state already holds the full total, while a Resumed state adds
                        // the time since resume. For example, resumed at 5000 with 2000
                        // accumulated and the clock at 9000 gives 6000 ms.
                        val engagedTimeMs = when (activeState) {
                            is Paused -> activeState.accumulatedTime
                            is Resumed ->
                                clock() - activeState.resumedTimeStamp + activeState.accumulatedTime
                        }

                        // Conversion truncates, so 6999 ms reports 6 seconds.
                        val engagedTimeSec =
                            TimeUnit.SECONDS.convert(engagedTimeMs, TimeUnit.MILLISECONDS)

                        // Nests completion and engaged_time under the content name inside
                        // aggregations, keeping any other given properties.
                        val aggregationProperties = (eventProperties?.toBuilder() ?: EventProperties.Builder())
                            .with("aggregations", EventProperties.b(
                                Pair(
                                    contentName,
                                    EventProperties.c(
                                        Pair("completion", activeState.percentageViewed),
                                        Pair("engaged_time", engagedTimeSec)
                                    )
                                )
                            ))
                            .build()

                        track(eventName, aggregationProperties)
                    }
                }
                IdleState
            }
        }
    }

    @Synchronized
    override fun setSamplingRate(rate: Float) {
        state = when (val activeState = state) {
            is ActiveState -> {
                // check throws IllegalStateException for a rate outside 0..1; this check is
                // reached only in an active state.
                check(rate in 0F..1F) {
                    "Percentage must be within the range of 0 to 1, actual value: $rate"
                }

                // Completion only grows, so rates of 0.4 and then 0.3 leave 0.4.
                activeState.copyState(
                    percentageViewed = max(activeState.percentageViewed, rate)
                )
            }
            IdleState -> activeState
        }
    }

    @Synchronized
    override fun pause() {
        state = when (val activeState = state) {
            is Paused, IdleState -> activeState
            is Resumed -> {
                // Stops the ticks for the paused span before the time is added to the total.
                disposable?.dispose()

                // For example, resumed at 1000 with 500 accumulated and the clock at 4000 gives
                // 3500 ms.
                val accumulatedTime =
                    clock() - activeState.resumedTimeStamp + activeState.accumulatedTime
                Paused(
                    accumulatedTime,
                    activeState.accumulatedIntervals,
                    activeState.percentageViewed
                )
            }
        }
    }

    @Synchronized
    override fun resume() {
        state = when (val activeState = state) {
            is Resumed, IdleState -> activeState
            is Paused -> {
                // Each tick sends an edge-only event whose engaged_time is the interval length
                // times the mapped count, so a length of 10 and a count of 4 gives 40.
                disposable = intervalObservable
                    .map(EngagedIntervalMapper(activeState))
                    .subscribe { (intervals, engagementEventInterval) ->
                        tracker.track(
                            contentName,
                            EventProperties.b(
                                Pair(
                                    "engaged_time",
                                    engagementEventInterval * intervals
                                )
                            ),
                            clientInfo,
                            pageId,
                            EventMode.EDGE_ONLY
                        )
                        // The mapped count already includes the intervals of the Paused state
                        // captured at resume, so it replaces the stored value rather than adding
                        // to it. The cast skips the update once the state is no longer Resumed.
                        synchronized(this@EngagementTracker) {
                            (state as? Resumed)?.let { updateState ->
                                state = updateState.copyState(accumulatedIntervals = intervals)
                            }
                        }
                    }

                // The timestamp from clock is what pause and close later subtract to get the
                // resumed span.
                Resumed(
                    clock(),
                    activeState.accumulatedTime,
                    activeState.accumulatedIntervals,
                    activeState.percentageViewed
                )
            }
        }
    }

    /**
     * Copies an active state with chosen fields replaced, keeping its subtype and, for Resumed,
     * its resume timestamp.
     */
    private fun ActiveState.copyState(
        accumulatedTime: Long = this.accumulatedTime,
        accumulatedIntervals: Long = this.accumulatedIntervals,
        percentageViewed: Float = this.percentageViewed
    ): ActiveState {
        return when (this) {
            is Paused -> Paused(
                accumulatedTime,
                accumulatedIntervals,
                percentageViewed
            )

            is Resumed -> Resumed(
                this.resumedTimeStamp,
                accumulatedTime,
                accumulatedIntervals,
                percentageViewed
            )
        }
    }

    /**
     * ActiveState carries the running totals, while IdleState carries none; no method in this
     * class moves out of IdleState.
     */
    sealed class EngagementState {
        sealed class ActiveState(
            open val accumulatedTime: Long,
            open val accumulatedIntervals: Long,
            open val percentageViewed: Float
        ) : EngagementState() {

            data class Resumed(
                val resumedTimeStamp: Long,
                override val accumulatedTime: Long,
                override val accumulatedIntervals: Long,
                override val percentageViewed: Float
            ) : ActiveState(accumulatedTime, accumulatedIntervals, percentageViewed)

            data class Paused(
                override val accumulatedTime: Long,
                override val accumulatedIntervals: Long,
                override val percentageViewed: Float
            ) : ActiveState(accumulatedTime, accumulatedIntervals, percentageViewed)
        }

        object IdleState : EngagementState()
    }
}
