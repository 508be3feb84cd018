package unnamed

import android.os.Handler

class ProgressNotifier(
    val handler: Handler?,
    val progressSource: ProgressSource
) {
    val nextId: Long
    var duration: Long = 0

    /**
     * The current position of the [ProgressSource].
     */
    var position: Long = 0

    /**
     * The value of [position] when the listener was last notified.
     */
    var lastNotified: Long = 0

    init {
        SdkChecks.verifyReady()
        // verifyReady runs before nextId is read, and nextId is read only once.
        nextId = ProgressIds.current.get()
    }

    fun notifyProgress() {
        val position = position

        // Only report when the position moved past the last notified one.
        if (position > lastNotified) {
            val listener: ProgressSource.Listener? = progressSource.progressSource
            val duration = duration
            // With zero or negative duration, or another listener type, lastNotified stays put and
            // this position is tried again.
            if (duration > 0L && listener is ProgressSource.ProgressListener) {
                // Without a handler the listener is called directly.
                if (handler?.post(ProgressRunnable(listener, position, duration)) == null) {
                    listener.onProgress(position, duration)
                }
                // Updated even when post returns false, so that position is not reported again.
                lastNotified = this.position
            }
        }
    }
}
