/*
 * Merges two event sources into one stream. The first is database signals of unprocessed events,
 * which are debounced and then trigger a fetch of those events. The second is events pushed
 * through addEvent. Each emitted list is passed to processUnprocessedEvents in a new coroutine on
 * scope.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class EventRepository(
    val eventDao: EventDao,
    val debugActionRecorder: AliasRepository,
    val scope: CoroutineScope,
) : EventAggregator {

    val eventSubject: PublishSubject<List<Event3>> = PublishSubject.create()

    /**
     * This skips the database and the debounce, and a PublishSubject does not replay, so the event
     * reaches only current subscribers of hasUnprocessedEvents.
     */
    override fun addEvent(event: Event3) {
        eventSubject.onNext(listOf(event))
    }

    /**
     * The 500 ms debounce collapses a burst of signals into one fetch, and false signals are
     * dropped before any query runs.
     */
    override val hasUnprocessedEvents: Observable<List<Event3>> =
        eventDao.hasUnprocessedEvents()
            .map(EventMapper)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter(UnprocessedEventsMapper)
            .flatMapSingle { eventDao.getUnprocessedEvents() }
            .toObservable()
            .mergeWith(eventSubject)
            .doOnNext { scope.launch { processUnprocessedEvents(it) } }

    object UnprocessedEventsMapper : (Boolean) -> Boolean {
        override fun invoke(hasUnprocessedEvents: Boolean): Boolean = hasUnprocessedEvents
    }
}
