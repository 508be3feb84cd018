/*
 * A predicate that accepts an interval only when it is strictly above zero.
 */
package unnamed

object EngagementIntervalCheck : Function1<Long, Boolean> {
    override fun invoke(engagementEventInterval: Long) = engagementEventInterval > 0L
}
