/*
 * Implements ErrorReporter2 by discarding every message and throwable.
 */
package unnamed

class NoOpLogger2 : ErrorReporter2 {
    override fun log(
        message: String,
        e: Throwable?
    ) {
    }
}
