/*
 * Logs any throwable through sdk.logError under one fixed message.
 */
package unnamed

class ErrorLogger(
    private val sdk: Sdk
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        sdk.logError("Unhandled error in main reactive loop", throwable)
    }
}
