/*
 * Turns a (segment id, segment number) pair into an unpublished analytics event. The event carries
 * a fixed event time, the current view id, client info and the sorted new segment state.
 */
package unnamed

import java.util.Date

class SegmentEventBuilder(
    val processor: SegmentEventProcessor,
    val newState: List<Int>,
    val eventTime: Date
) : Function1<Pair<String, Int>, AnalyticsEvent> {

    override fun invoke(eventPair: Pair<String, Int>): AnalyticsEvent {
        val (segmentId, segmentNumber) = eventPair
        val clientViewId = processor.clientContextProvider.viewId()

        // Sorting makes a state of [3, 1, 2] always report as "1", "2", "3", whatever order
        // newState holds.
        val segments = newState.sorted().map { it.toString() }

        val properties = mapOf(
            "segment_number" to segmentNumber,
            "client" to processor.clientContextProvider.clientInfo()
        )

        return AnalyticsEvent(
            0L,
            null,
            segmentId,
            eventTime,
            null,
            clientViewId,
            segments,
            properties,
            "UNPUBLISHED",
            1
        )
    }
}
