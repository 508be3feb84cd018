/*
 * Packages a state update as a function. Given an iterable, it passes it through
 * TypedIterables.applyBuilder with a SegmentEventBuilder made from the processor, new state and
 * event time, and returns the result.
 */
package unnamed

import java.util.Date

class StateUpdateLambda(
    private val segmentEventProcessor: SegmentEventProcessor,
    private val newState: List<Int>,
    private val eventTime: Date
) : (TypedIterable) -> TypedIterable {
    override fun invoke(list: TypedIterable): TypedIterable {
        return TypedIterables.applyBuilder(
            list, SegmentEventBuilder(
                segmentEventProcessor, newState, eventTime
            )
        )
    }
}
