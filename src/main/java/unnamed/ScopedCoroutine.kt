package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that is created inactive and runs [block] only once it is started.
 *
 * @param parentContext Context data of coroutine
 * @param block The function will invoke in coroutine
 */
class ScopedCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : StandaloneCoroutine(parentContext, false) {

    /**
     * This coroutine is both the receiver and the completion of block. Creating it runs nothing.
     */
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        // Called once, when the inactive coroutine is started. Only then does block begin.
        continuation.startCoroutineCancellable(this)
    }
}
