/*
 * Adapts a Future to DisposableHandle: disposing cancels the future but does not interrupt a task
 * that is already running.
 */
package unnamed

import java.util.concurrent.Future
import kotlinx.coroutines.DisposableHandle

private class FutureDisposableHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
