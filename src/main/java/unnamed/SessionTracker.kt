/*
 * Tracks the current session id and last activity time, restoring both from string stores at
 * construction. startSession stamps the time, generates an id, persists both values, emits the
 * user and session pair, and logs the start. touch refreshes only the in-memory timestamp and
 * signals resetSubject. It does nothing while the session id is empty.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SessionTracker(
    private val timeStore : ContentState<String>,
    private val sessionStore : ContentState<String>,
    private val userIdProvider : UserIdProvider,
    private val configProvider : ConfigProvider,
    private val logger : Logger3,
    private val sessionIdFunc : () -> String,
    private val currentTimeFunc : () -> Long) : SessionIdProvider, UserActivityTracker {
    private val stateSubject = BehaviorSubject.create<UserIdAndSessionId>()
    /**
     * Defaults to ZeroLongSupplier's 0. A stored non-numeric string makes ParseLongMapper throw
     * during construction.
     */
    private var lastTimestamp : Long = CollectionUtils.getOrElse(CollectionUtils.toOption(timeStore.get()).map(ParseLongMapper), ZeroLongSupplier)
    private var sessionId : String = CollectionUtils.getOrElse(CollectionUtils.toOption(sessionStore.get()), EmptySessionIdSupplier)
    private val resetSubject = PublishSubject.create<Any>()
    /**
     * BehaviorSubject replays the latest pair to new subscribers. Only startSession emits, so
     * subscribers see nothing until it runs.
     */
    override fun observeState() : Observable<UserIdAndSessionId> { return stateSubject }
    @Synchronized override fun touch() {
        // An empty id means no session was started or restored, so the activity is ignored.
        if(sessionId == "") { return }
        lastTimestamp = currentTimeFunc()
        // timeStore is not written here; it keeps the value saved by the last startSession.
        resetSubject.onNext(true)
    }
    companion object {
        @JvmStatic
        fun startSession(tracker : SessionTracker) : String {
            val newSessionId: String
            tracker.lastTimestamp = tracker.currentTimeFunc()
            newSessionId = tracker.sessionIdFunc()
            tracker.sessionId = newSessionId
            // Both values are stored as strings, which the constructor reads back when the next
            // tracker is created.
            tracker.timeStore.set(tracker.lastTimestamp.toString())
            tracker.sessionStore.set(tracker.sessionId)
            tracker.stateSubject.onNext(UserIdAndSessionId(tracker.userIdProvider.getUserId(), newSessionId))
            Logger3.Companion.log(tracker.logger, null, SessionStartLogMessage(newSessionId), 1, null)
            return newSessionId
        }
    }
}
