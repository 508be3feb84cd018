/*
 * Holds a late-assigned Factory whose schedule(id, delay) returns a Cancellable handle.
 */
package unnamed

class CancelHandleFactory {

    lateinit var factory: Factory

    interface Cancellable {
        fun cancel()
    }

    interface Factory {
        fun schedule(id: Int, delay: Long): Cancellable
    }
}
