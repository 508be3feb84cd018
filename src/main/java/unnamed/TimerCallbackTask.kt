/*
 * Adapts a lambda into a TimerTask, running it on the timer's thread.
 */
package unnamed

import java.util.TimerTask

class TimerCallbackTask(private val action: () -> Unit) : TimerTask() {
    override fun run() {
        action()
    }
}
