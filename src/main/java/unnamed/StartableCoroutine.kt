/*
 * A coroutine that prepares its block's continuation at construction and starts it in onStart.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class StartableCoroutine<T: Any?>(context: ElementContext?, block: suspend CoroutineScope.() -> T?) : BaseCoroutine<T>(context, false) {
    /**
     * Built once from block, passing this coroutine as both remaining arguments.
     */
    val continuation: Continuation<Unit> = GeneralUtils.createContinuation(block, this, this)

    override fun onStart() {
        ViewUtils.runBlockingSafely(continuation, this)
    }
}
