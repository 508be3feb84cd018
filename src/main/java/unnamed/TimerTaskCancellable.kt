/*
 * Adapts a TimerTask to the scheduler's cancellable handle by delegating cancel to it.
 */
package unnamed

import java.util.TimerTask

class TimerTaskCancellable(
    private val callback: () -> Unit,
    private val timerTask: TimerTask
) : TaskScheduler.Cancellable {
  override fun cancel(): Boolean {
    return timerTask.cancel()
  }
}
