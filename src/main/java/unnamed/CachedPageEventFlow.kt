package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch

class CachedPageEventFlow<T : Any>(
    src: Flow<PageEvent<T>>,
    scope: CoroutineScope
) {
    val pageStore = FlattenedPageController<T>()

    /**
     * Replay of 1 lets a subscriber that arrives after completion still see the null terminator.
     * The unbounded extra buffer means emit never suspends the upstream collector.
     */
    val eventChannel = MutableSharedFlow<IndexedValue<PageEvent<T>>?>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // Late collectors (ones that are registered after some pages have been fetched) need to be sent
    // the current state of the page store before transitioning to the events in the event channel.
    val sharedEvents: SharedFlow<IndexedValue<PageEvent<T>>?> = eventChannel.onSubscription {
        val stateAsEvents = pageStore.getStateAsEvents()

        // Make sure upstream collection is running before the snapshot is replayed.
        collectJob.start()
        for (item in stateAsEvents) {
            emit(item)
        }
    }

    /**
     * ATOMIC start means the job cannot be cancelled before it begins running, so the completion
     * handler always gets to emit the terminator.
     */
    val collectJob = scope.launch(start = CoroutineStart.ATOMIC) {
        src.withIndex().collect {
            // The event is published before it is recorded. A snapshot taken in between may then
            // repeat events that later arrive from the channel.
            eventChannel.emit(it)
            pageStore.record(it)
        }
    }.apply {
        invokeOnCompletion {
            // Null marks the end of the stream for downstream collectors. With the unbounded
            // buffer, this tryEmit does not fail.
            eventChannel.tryEmit(null)
        }
    }

    val downstreamFlow: Flow<PageEvent<T>> = flow {
        var prevGenId = Int.MIN_VALUE
        sharedEvents.takeWhile { event -> event != null }.collect(FlowCollector {
            // Only indices above the last one emitted pass through, so an event seen in both the
            // snapshot and the channel is emitted once.
            if (it!!.index > prevGenId) {
                emit(it.value)
                prevGenId = it.index
            }
        })
    }
}
