/*
 * Persists third-party data for the current session and keeps per-session segment lists that
 * submitUpdate pushes in. persistThirdPartyData reads the user/session id and the cache size limit
 * once. It then finds segments for that session and hands the data and segments to mappers that
 * write events within the limit, on the IO scheduler. Segments reach the reporter only through
 * submitUpdate.
 */
package unnamed

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ThirdPartyDataReporter(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val clientContextProvider: EventContext,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter2
) : SubscriptionWriter, ThirdPartyDataProcessor {
    /**
     * Emits each map passed to persistThirdPartyData. As a PublishSubject, it delivers only to
     * subscribers present at that moment.
     */
    private val thirdPartyDataSubject = PublishSubject.create<Map<String, List<String>>>()
    /**
     * Keeps the latest session-to-segments pair and replays it to new subscribers, so a later
     * persist call sees segments that were submitted earlier.
     */
    private val sessionSegmentsSubject = BehaviorSubject.create<Pair<String, List<String>>>()

    @SuppressLint("CheckResult")
    override fun persistThirdPartyData(thirdPartyData: Map<String, List<String>>) {
        // combineLatest waits until both sources have emitted, and firstOrError takes just that
        // first pair. The segment lookup then waits for a pair matching the session, because the
        // emptyList default applies only if the subject completes. Errors go to errorReporter, and
        // the success result is discarded.
        Observables.combineLatest(
            sessionIdProvider.userIdAndSessionId,
            configProvider.configuration.map(EventsCacheSizeSelector)
        )
            .firstOrError()
            .flatMap { (userIdAndSessionId, cacheSizeLimit) ->
                sessionSegmentsSubject
                    .filter(SessionMatchPredicate(userIdAndSessionId))
                    .map(PairSecondListMapper)
                    .first(emptyList())
                    .map(ThirdPartySegmentsMapper(this, thirdPartyData))
                    .flatMap(EventsCacheLimitMapper(this, cacheSizeLimit))
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { errorReporter.report("Cannot persist third party data event", it) },
                onSuccess = NoOpListConsumer
            )

        // Published right after the IO pipeline is subscribed, without waiting for that pipeline
        // to finish.
        thirdPartyDataSubject.onNext(thirdPartyData)
    }

    override fun submitUpdate(
        initialQuerySegments: Pair<String, List<String>>,
        segmentsSource: EventContext2
    ): Completable {
        // Seeds the subject with the initial pair before any source updates, so persist calls can
        // match it straight away.
        sessionSegmentsSubject.onNext(initialQuerySegments)
        // Forwards each update into the subject. The returned Completable ignores the values and
        // ends when the update stream ends.
        return segmentsSource.segmentUpdates
            .doOnNext(sessionSegmentsSubject::onNext)
            .ignoreElements()
    }
}
