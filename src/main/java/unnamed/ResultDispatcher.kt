/*
 * Task that hands a drawable from a result to a listener, choosing the listener method by the
 * result's type; its Factory creates these tasks.
 */
package unnamed

internal class ResultDispatcher(
    private val listener: Sink3,
    private val result: Payload2
) : TaskHandle {
    override fun run() {
        // A result of any other type does nothing.
        when (result) {
            is DrawableResult2 -> listener.applyDrawable(result.drawable)
            is DrawableResult -> listener.applyResultDrawable(result.getDrawable())
        }
    }

    class Factory : TaskHandle.Factory {
        override fun create(listener: Sink3, result: Payload2): TaskHandle =
            ResultDispatcher(listener, result)

        /**
         * Every Factory instance equals every other, and they share one hash code.
         */
        override fun equals(other: Any?): Boolean = other is ResultDispatcher.Factory
        override fun hashCode(): Int = ResultDispatcher.Factory::class.java.hashCode()
    }
}
