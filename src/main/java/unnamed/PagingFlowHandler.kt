package unnamed

/**
 * Gets each [CachedPageEventFlow] attached to it and is called with the [FlowType] concerned.
 */
interface PagingFlowHandler {
    /**
     * Type of flow that is collected.
     */
    enum class FlowType {
        /**
         * These name which flow collectPagedData or collectPageEvents is working on.
         */
        PAGED_DATA_FLOW,
        PAGE_EVENT_FLOW
    }

    /**
     * @param flow the cached flow that was just created.
     */
    fun attachHandler(flow: CachedPageEventFlow<*>)

    suspend fun collectPagedData(flowType: FlowType)

    suspend fun collectPageEvents(flowType: FlowType)

}
