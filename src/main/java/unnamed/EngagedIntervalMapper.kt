/*
 * Turns a (timer tick, interval length) pair into a running interval count. For example, tick 0
 * after a pause holding 3 accumulated intervals becomes 4, and the length passes through
 * unchanged.
 */
package unnamed

import unnamed.EngagementTracker.EngagementState.ActiveState.Paused

internal class EngagedIntervalMapper(
    private val engagementState: Paused
) : (Pair<Long, Long>) -> Pair<Long, Long> {
    override fun invoke(intervalPair: Pair<Long, Long>): Pair<Long, Long> {
        val (intervals, engagementEventInterval) = intervalPair
        return Pair(
            intervals + 1 + engagementState.accumulatedIntervals,
            engagementEventInterval
        )
    }
}
