/*
 * Each Logger level method has an empty body, so the message and the Throwable are neither stored
 * nor rethrown.
 */
package unnamed

// Logger that discards every message.
class NoOpLogger : Logger {

    override fun verbose(message: String, e: Throwable?) {
    }

    override fun debug(message: String, e: Throwable?) {
    }

    override fun info(message: String, e: Throwable?) {
    }

    override fun warn(message: String, e: Throwable?) {
    }

    override fun error(message: String, e: Throwable?) {
    }
}
