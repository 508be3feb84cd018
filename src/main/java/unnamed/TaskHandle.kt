/*
 * Declares a cancellable handle and a factory creating one from a Sink3 and a Payload2, with
 * ResultDispatcher.Factory as its default.
 */
package unnamed

interface TaskHandle {

    fun cancel()

    interface TaskHandleFactory {
        fun create(drainable: Sink3, payload: Payload2): TaskHandle

        companion object {
            @JvmField
            val DEFAULT: TaskHandleFactory = ResultDispatcher.Factory()
        }
    }
}
