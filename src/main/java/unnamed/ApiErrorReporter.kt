package unnamed

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.HttpURLConnection
import retrofit2.Response

/**
 * Reports failed API responses to Crashlytics.
 */
object ApiErrorReporter {
    /**
     * Reports an API error, including response code, request header names, URL, and message, to
     * Crashlytics.
     *
     * @param response The response object containing the error details.
     * @param name The name of the API call that triggered the error.
     */
    @JvmStatic
    fun reportApiError(response: Response<*>, name: String) {
        // Ignore 409 Conflict error codes
        if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
            return
        }

        // Custom key-value pairs to report
        val customKeys = linkedMapOf(
            "info" to "api: $name",
            "code" to response.code().toString(),
            "headers" to response.raw().request.headers.names().toString(),
            "message" to response.raw().message,
            "url" to response.raw().request.url.toString()
        )

        // Get an instance of Crashlytics and report the error
        FirebaseCrashlytics.getInstance().run {
            setCustomKeys(CustomKeysAndValues.Builder().apply {
                customKeys.forEach { (key, value) -> putString(key, value) }
            }.build())
            recordException(Exception("$name Response Error"))
        }
    }
}
