/*
 * Adapts a job handle to the disposable interface, so disposing it cancels the job.
 */
package unnamed

internal class DisposableJobHandle(val job: JobHandle) : Disposable2 {
    override fun dispose() {
        job.cancel()
    }
}
