/*
 * Completion handler that cancels the signal and then the job, whatever the cause.
 */
package unnamed

import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancelJobOnCleanup(
    val cancellationSignal: CancellationSignal,
    val job: Job
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        cancellationSignal.cancel()
        job.cancel()
    }

}
