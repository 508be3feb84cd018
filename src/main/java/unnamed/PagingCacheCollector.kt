/*
 * Suspending callback that asks the tracker to collect the PAGED_DATA_FLOW; a null tracker makes
 * it do nothing.
 */
package unnamed

class PagingCacheCollector(private val tracker: PagingFlowHandler?) : suspend (ValueCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: ValueCollector<Any?>) {
        tracker?.collectPagedData(PagingFlowHandler.FlowType.PAGED_DATA_FLOW)
    }
}
