/*
 * Tracks which numeric segments the current user is in and publishes each new set as the user id
 * paired with the segment ids as strings. persistQuery diffs each matching query-state emission
 * against the held set, builds SegmentEntry and SegmentExit events, applies them through
 * processEvents and stores them. setSegmentState is the only place currentUserId, segmentState or
 * the relay changes.
 */
package unnamed

import com.welredor.android.engine.model.QueryState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

class SegmentEventProcessor constructor(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    internal val clientContextProvider: EventContext,
    private val configProvider: ConfigProvider,
    private val logger: Logger
) : QueryStateStore {
    /**
     * processEvents keeps segmentState only while events keep arriving for this same user, and
     * starts from an empty set for any other user.
     */
    private var currentUserId: String? = null
    private var segmentState: Set<Int> = emptySet()
    /**
     * As a BehaviorSubject it replays the latest user and set to each new subscriber;
     * observeChanges hides it so callers cannot push values.
     */
    val segmentStateRelay = BehaviorSubject.create<Pair<String, Set<String>>>()

    override fun observeChanges(): Observable<Pair<String, Set<String>>> {
        return segmentStateRelay.hide()
    }

    override fun persistQuery(queryStateProvider: QueryStateProvider): Completable {
        val queryStates = queryStateProvider.queryStates()
        val userIdAndSessionId = sessionIdProvider.observe()
        val config = configProvider.observeConfig().map { it.eventsCacheSizeLimit }

        // Each query-state emission takes the latest session and cache limit, so nothing passes
        // until both have emitted once; states whose user id differs from the session's are
        // dropped.
        return queryStates.withLatestFrom(userIdAndSessionId, config) { states, session, maxEvents -> Triple(session, states, maxEvents) }
            .filter { it.first.userId == it.second.first }
            .map { Triple(it.first, it.second.second, it.third) }
            .subscribeOn(Schedulers.io())
            .timestamp()
            .doOnNext { timed ->
                val queryStateMap = timed.value().second
                val time = Date(timed.time())
                logger.v { "SegmentEventProcessor::process - query states: $queryStateMap" }

                val newSegments = queryStateMap.keys.mapNotNull { it.toIntOrNull() }
                logger.v { "SegmentEventProcessor::process - current segments: $newSegments" }

                // Previously known segments
                val knownSegments = segmentState

                // Example: with segmentState {1, 2} and keys {"2", "3"}, knownSegments is {1, 2},
                // entered is {3} and exited is {1}.
                val enteredSet = newSegments.toMutableSet()
                enteredSet.removeAll(knownSegments)
                val entered = enteredSet.asSequence().map { it to true }

                val exitedSet = knownSegments.toMutableSet()
                exitedSet.removeAll(newSegments)
                val exited = exitedSet.asSequence().map { it to false }

                logger.v { "SegmentEventProcessor::process - known segments: $knownSegments" }
                logger.v { "SegmentEventProcessor::process - entered: ${entered.toList()}" }
                logger.v { "SegmentEventProcessor::process - exited: ${exited.toList()}" }

                // This is a lazy sequence: each pass (logging, processEvents, toList) builds fresh
                // entities and reads currentUserId at that moment, so the stored list carries the
                // user id that processEvents has just set. Exits come before entries.
                val segmentEvents = sequenceOf(exited, entered).flatMap { changes ->
                    changes.map { (segment, isEntry) ->
                        EventEntity(
                            userId = currentUserId,
                            type = if (isEntry) "SegmentEntry" else "SegmentExit",
                            timestamp = time,
                            segments = newSegments,
                            properties = mapOf("segment_number" to segment)
                        )
                    }
                }

                val maxEvents = timed.value().third
                // The diff is applied before it is stored. If the session user differs from
                // currentUserId, processEvents starts from an empty set, so with old segments {1,
                // 2} and keys {"2", "3"} the new state is {3}.
                processEvents(timed.value().first.userId, segmentEvents)

                val eventList = segmentEvents.toList()
                if (eventList.isNotEmpty()) {
                    eventDao.insertEvents(maxEvents, *eventList.toTypedArray())
                }
            }
            .ignoreElements()
    }

    @Synchronized
    override fun processEvents(userId: String, events: Sequence<EventEntity>) {
        logger.d(null) { "SegmentEventProcessor::processEvents($userId) - ${events.toList().size}" }

        // Only the same user with no events is a no-op; a new user with no events still resets the
        // set to empty and publishes it.
        if (userId == currentUserId && events.count() == 0) {
            return
        }

        // A stable sort by timestamp lets later changes win in applySegmentChanges; events of
        // other types, or without a usable segment_number, are dropped.
        val nonNullEvents = events.sortedBy { it.timestamp }.mapNotNull { currentEvent -> currentEvent.toSegmentPair() }

        logger.d(null) { "SegmentEventProcessor::processEvents - entries: ${nonNullEvents.filter { it.second }.map { it.first }.toList()}" }
        logger.d(null) { "SegmentEventProcessor::processEvents - exits: ${nonNullEvents.filterNot { it.second }.map { it.first }.toList()}" }

        val existingSegments = if (userId == currentUserId) {
            segmentState
        } else {
            emptySet()
        }

        setSegmentState(userId, applySegmentChanges(existingSegments, nonNullEvents))
    }

    fun setSegmentState(userId: String, inSegments: Set<Int>) {
        currentUserId = userId
        logger.d(null) { "SegmentEventProcessor::setSegmentState($userId) - old size: ${segmentState.size}, new size: ${inSegments.size}" }
        logger.d(null) { "SegmentEventProcessor::setSegmentState - old segments: $segmentState" }
        logger.d(null) { "SegmentEventProcessor::setSegmentState - new segments: $inSegments" }
        segmentState = inSegments
        segmentStateRelay.onNext(userId to (inSegments.map { it.toString() }.toSet()))
    }

    /**
     * Applies the changes in order to a copy: true adds and false removes, so from {5} the changes
     * (5,false),(5,true) give {5}, and in reverse order they give {}.
     */
    fun applySegmentChanges(segments: Set<Int>, changes: Sequence<Pair<Int, Boolean>>): Set<Int> {
        val updated = segments.toMutableSet()
        for ((segmentId, inSegment) in changes) {
            if (inSegment) {
                updated.add(segmentId)
                continue
            }
            updated.remove(segmentId)
        }
        return updated.toSet()
    }

    @Synchronized override fun updateQueryStates(userId: String, queryState: Map<String, QueryState>) {
        logger.v { "SegmentEventProcessor::initialiseWithUser($userId)" }
        // Replaces the held set outright with the numeric keys under the given user, with no diff
        // and no stored events.
        setSegmentState(userId, queryState.keys.mapNotNull { it.toIntOrNull() }.toSet())

    }

    companion object {
        private fun EventEntity.toSegmentPair(): Pair<Int, Boolean>? {
            val isEntry = (type == "SegmentEntry")
            if (!isEntry && type != "SegmentExit") {
                // Not interested in anything else
                return null
            }

            val segmentNumber = properties["segment_number"].toInt() ?: return null

            return segmentNumber to isEntry
        }

        /**
         * A Double is truncated, so 3.0 becomes 3; a Long, a String or any other value gives null,
         * and that event is ignored.
         */
        private fun Any?.toInt() = when (this) {
            is Double -> this.toInt()
            is Int -> this
            else -> null
        }
    }
}
