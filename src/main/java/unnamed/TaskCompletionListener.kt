/*
 * Bridges a Play services Task to a suspended coroutine. On completion it resumes the continuation
 * with the task's result, cancels it, or resumes it with the task's exception.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCompletionListener<TResult>(val continuation: CancellableContinuation<Any?>) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception
        if (exception == null) {
            // Cancellation is checked only when there is no exception, so a failure always takes
            // priority.
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
