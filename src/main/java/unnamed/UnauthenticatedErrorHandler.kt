/*
 * Handles an OkHttp response treated as unauthenticated. It attaches the response headers, message
 * and request URL as Crashlytics custom keys, then logs a verbose line under a fixed tag, and
 * finally records a non-fatal exception that carries those keys.
 */
package unnamed

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Response

internal object UnauthenticatedErrorHandler : (Response) -> Unit {
    override fun invoke(response: Response) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKeys(
                CustomKeysAndValues.Builder()
                    .putString("code", "401")
                    .putString("headers", response.headers.toString())
                    .putString("message", response.message)
                    .putString("info", "")
                    .putString("url", response.request.url.toString())
                    .build()
            )

            Logger.FOREST.apply {
                setTagForAll("ApiResponseErrorHandler")
                logVerbose("Unauthenticated")
            }

            // Recorded last, so the custom keys set above are already attached to this report.
            Exception("Unauthenticated Response Error").run(this::recordException)
        }
    }
}
