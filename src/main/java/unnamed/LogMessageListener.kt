/*
 * Forwards HTTP logging interceptor messages to OkHttp's platform logger.
 */
package unnamed

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class LogMessageListener : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
