/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor; each task is
 * wrapped so that finishing it starts the next queued one.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * An implementation of [Executor] that runs tasks serially on a delegate [Executor].
 */
class SerialExecutor(private val executor: Executor) : Executor {

    fun scheduleNext() {
        synchronized(syncLock) {
            val next = tasks.poll()
            activeTask = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }

    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private val syncLock = Any()
    var activeTask: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(syncLock) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // Only an idle executor starts a task here; otherwise the running task's finally block
            // picks up the new one.
            if (activeTask == null) {
                scheduleNext()
            }
        }
    }
}
