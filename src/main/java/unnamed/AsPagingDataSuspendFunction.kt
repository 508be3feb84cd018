/*
 * Suspending callback that ignores both arguments and, when the holder's a_6 is non-null, passes
 * it PAGE_EVENT_FLOW.
 */
package unnamed

class AsPagingDataSuspendFunction(private val holder: MulticastedPagingData<Any>) {
    suspend operator fun invoke(
        value: ValueCollector,
        exception: Throwable?,
    ) {
        holder.a_6?.b(f2.a_2.PAGE_EVENT_FLOW)
    }
}
