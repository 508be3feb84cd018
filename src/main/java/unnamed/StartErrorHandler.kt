/*
 * Disposes the SDK's disposables first, then logs the throwable as an unhandled start error.
 */
package unnamed

class StartErrorHandler(val sdk: Sdk) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        sdk.disposables.dispose()
        sdk.logError("Unhandled error when starting", throwable)
    }
}
