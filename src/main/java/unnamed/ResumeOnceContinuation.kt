package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that hands its result to the original continuation at most once.
 * The decision field is 0 while undecided, 1 once suspended and 2 once resumed.
 */
class ResumeOnceContinuation<T>(parentContext: CoroutineContext, continuation: Continuation<T>) : ScopedCoroutine<T>(parentContext, continuation) {

    override fun tryResume(state: Any?) {
        var resumed: Boolean
        while (true) {
            val decision = decisionUpdater.get(this)
            resumed = false
            // A decision of 1 means the waiter already suspended, so the state must be dispatched.
            // Any other nonzero value is a second resume.
            if (decision != 0) {
                if (decision != 1) error("Already resumed")
                break
            }
            // Winning 0 to 2 means resumption happened before suspension, so nothing is dispatched
            // here.
            if (decisionUpdater.compareAndSet(this, 0, 2)) {
                resumed = true
                break
            }
        }
        if (resumed) return
        // Already suspended: dispatch the result to the original continuation.
        DispatchHelpers.resumeCancellable(
            CoroutineUtils.intercept(baseContinuation),
            ResultRecovery.recover(state, baseContinuation),
            null,
            2
        )
    }

    override fun resumeValue(state: Any?) {
        tryResume(state)
    }

    /**
     * Changed only through decisionUpdater; the field name must match the updater's string.
     */
    @Volatile
    private var _decision: Int = 0

    companion object {
        @JvmField
        val decisionUpdater = AtomicIntegerFieldUpdater.newUpdater<ResumeOnceContinuation<*>>(
            ResumeOnceContinuation::class.java,
            "_decision"
        )
    }
}
