/*
 * Runs block under owner's mutex after claiming owner's current-mutation slot by compare-and-set,
 * cancelling the job of the mutation it displaces; a lower priority than the running mutation
 * aborts with CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.mutate(priority: MutationPriority, owner: MutatorMutex2, block: suspend () -> Any?): Any?
{
        val job = this.coroutineContext.get(Job.Key)
        // Needs a Job in the coroutine context; without one, !! throws.
        val mutation = MutatorMutex2.Mutation(priority, job!!)
        var currentMutation: MutatorMutex2.Mutation?
        // Take over the current slot unless the running mutation has a higher priority
        do {
                currentMutation = owner.currentMutation.get()
                // Equal priority still takes over.
                if (currentMutation != null && mutation.priority.compareTo(currentMutation.priority) < 0)
                {
                        throw CancellationException("Current mutation had a higher priority")
                }
        } while (!owner.currentMutation.compareAndSet(currentMutation, mutation))
        if (currentMutation != null)
        {
                currentMutation.job.cancel(MutationCancelledException(0))
        }
        val mutex = owner.mutex
        mutex.lock(null)
        try {
                return try {
                        block()
                } finally {
                        // Clears the slot only if it still holds this mutation, so a newer one
                        // stays registered.
                        owner.currentMutation.compareAndSet(mutation, null)
                }
        } finally {
                mutex.unlock(null)
        }
}
