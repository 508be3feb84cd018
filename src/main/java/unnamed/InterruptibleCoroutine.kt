/*
 * Lets a completion callback interrupt the thread that constructed this object, while cancel can
 * rule that out. All reads and compare-and-sets on the volatile _state go through the shared
 * updater. Invoking while ACTIVE passes through COMPLETING to COMPLETED around the interrupt.
 * Cancelling while ACTIVE moves to CANCELLING and disposes the handle, so a later invoke returns
 * without interrupting. Loops repeat only when a compare-and-set loses a race.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InterruptibleCoroutine(val block: EmptyHolder) : (Throwable?) -> Unit {

    @Volatile
    private var _state = ACTIVE
    var handle: DisposableHandle? = null
    val thread: Thread = Thread.currentThread()

    fun illegalState(state: Int): Nothing = error("Illegal state $state")

    override fun invoke(cause: Throwable?) {
        while (true) {
            val state = stateUpdater.get(this)
            when (state) {
                ACTIVE -> {
                    if (stateUpdater.compareAndSet(this, ACTIVE, COMPLETING)) {
                        thread.interrupt()
                        stateUpdater.set(this, COMPLETED)
                        return
                    }
                }

                CANCELLING, COMPLETING, COMPLETED -> return
                else -> illegalState(state)
            }
        }
    }

    fun cancel() {
        while (true) {
            val state = stateUpdater.get(this)
            when (state) {
                ACTIVE -> {
                    if (stateUpdater.compareAndSet(this, ACTIVE, CANCELLING)) {
                        handle?.dispose()
                        return
                    }
                }

                // Spin until invoke has finished interrupting, so cancel never returns while that
                // is in progress.
                COMPLETING -> continue
                COMPLETED -> {
                    // Clears the calling thread's interrupt flag, which the completed invoke may
                    // have set.
                    Thread.interrupted()
                    return
                }

                else -> illegalState(state)
            }
        }
    }

    companion object {
        // looks up the "_state" field by name
        @JvmField
        val stateUpdater: AtomicIntegerFieldUpdater<InterruptibleCoroutine> =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleCoroutine::class.java, "_state")

        private const val ACTIVE = 0
        private const val CANCELLING = 1
        private const val COMPLETING = 2
        private const val COMPLETED = 3
    }
}
