/*
 * Forwards each received Throwable with a fixed message to sdk.logHandler.
 */
package unnamed

private class ErrorLogAction(private val sdk: Sdk) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        sdk.logHandler.d(e, ErrorClosingWelredorMessage)
    }
}
