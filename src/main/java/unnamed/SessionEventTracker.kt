/*
 * Runs the event source through an EventTransformer and republishes every resulting list on
 * events, returning a Completable that signals only completion or error.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SessionEventTracker(
    private val sessionIdProvider: SessionIdProvider,
    private val metricTracker: ApiTracker,
    private val eventSource: Observable<List<AnalyticsEvent2>>,
    private val logger: Logger3
) {
    val sentSessionIds = mutableSetOf<Long>()

    /**
     * A PublishSubject keeps no replay, so subscribers to events see only lists emitted after they
     * subscribe.
     */
    private val eventSubject: PublishSubject<List<AnalyticsEvent2>> = PublishSubject.create()
    val events: Observable<List<AnalyticsEvent2>> = eventSubject

    internal fun process(eventCtxFilter: EventFilter, contextProvider: EventMapper2, eventLogger: EventContext2): Completable {
        val transformer = EventTransformer(this, eventCtxFilter, contextProvider, eventLogger)

        val eventsCompletable = eventSource.compose(transformer)
            .doOnNext(eventSubject::onNext)
            .ignoreElements()

        return eventsCompletable
    }
}
