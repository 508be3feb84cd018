package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowWrapper(val `func`: ColorKey) : Flow<Any?> {
    /**
     * Each collect builds a new block continuation, so separate collections share no state.
     */
    override suspend fun collect(ef: ValueCollector) {
        val again: Restarter = ScopedFlowBlockContinuation(
            `func`, ef, null
        )
        // runs the block undispatched in a scope bound to the caller's continuation
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val lg = ChildCancelSafeCollector(continuation.context, continuation)
            NetUtils.invokeSafely(lg, lg, again)
        }
    }
}
