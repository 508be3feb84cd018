package unnamed

import kotlin.coroutines.Continuation

class ProcessDragCancelContinuation(
    private val node: DraggableNode,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * These fields keep processDragCancel's locals and its resume point across suspensions; label
     * records where to continue.
     */
    var value0: Any? = null

    var value1: Any? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resumption of the suspended function
        this.label = this.label or Int.MIN_VALUE
        return DraggableNode.processDragCancel(node, null, this)
    }
}
