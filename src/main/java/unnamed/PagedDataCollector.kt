/*
 * A suspend callback that ignores its collector and cause and, when a tracker is present, asks it
 * to collect paged-data flow events.
 */
package unnamed

class PagedDataCollector(private val tracker: PagingFlowHandler?) :
    suspend (ValueCollector<*>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: ValueCollector<*>, cause: Throwable?) {
        tracker?.collectPageEvents(PagingFlowHandler.FlowType.PAGED_DATA_FLOW)
    }
}
