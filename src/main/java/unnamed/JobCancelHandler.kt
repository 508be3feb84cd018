/*
 * Links a child to its owner job. Invoking the handler cancels the child with the owner, and
 * cancelWith passes a child's cancellation to the owner and returns its answer.
 */
package unnamed

class JobCancelHandler(val job: CancellableChild) : JobListenerNode(), ChildLink, Function1<Throwable?, Unit> {
    override val parentJob: CoroutineJob
        get() = ownerJob

    override fun cancelWith(cause: Throwable): Boolean {
        return ownerJob.onChildCancelled(cause)
    }

    override fun invoke(e: Throwable?) {
        job.cancelFromParent(ownerJob)
    }
}
