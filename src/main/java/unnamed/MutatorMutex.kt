/*
 * Lets one mutation run at a time by priority. Each call claims the current slot, cancelling the
 * job of a holder with lower or equal priority, then waits for the mutex and runs its block. A
 * request below the holder's priority throws CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class MutatorMutex {
    val mutex = MutexFactory.create()
    val currentMutation = AtomicReference<Mutation?>(null)

    class Mutation(
        val priority: MutationPriority,
        val job: CoroutineJob
    )

    private fun claimMutation(newMutation: Mutation) {
        while (true) {
            val oldMutation = currentMutation.get()
            if (oldMutation != null) {
                if (newMutation.priority < oldMutation.priority) {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
            // Retries when another claim slipped in between get and compareAndSet.
            if (currentMutation.compareAndSet(oldMutation, newMutation)) {
                oldMutation?.job?.cancel(InterruptedMutationException(0))
                return
            }
        }
    }

    suspend fun <T, R> mutateWith(
        receiver: T,
        priority: MutationPriority,
        block: suspend T.() -> R
    ): R = Scopes.withScope {
        val newMutation = Mutation(priority, coroutineContext.get(CoroutineJob.Key)!! as CoroutineJob)
        claimMutation(newMutation)
        mutex.lock(null)
        try {
            try {
                receiver.block()
            } finally {
                // Clears the slot only if no newer mutation has replaced it.
                currentMutation.compareAndSet(newMutation, null)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
