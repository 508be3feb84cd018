package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

class NoCacheInterceptor : RequestInterceptor {
    @Throws(IOException::class)
    override fun intercept(chain: RequestInterceptor.CallChain): HttpResponse {
        val request = chain.request()
        val builder = HttpRequest.RequestBuilder(request)
        // Clamped to Int range, so large values become Integer.MAX_VALUE rather than overflowing.
        val seconds = TimeUnit.SECONDS.toSeconds(0L)
        return chain.proceed(
            builder.cacheControl(
                CacheControlSettings(false, false, if (seconds > 2147483647L) Integer.MAX_VALUE else seconds.toInt(), -1, false, false, false, -1, -1, false, false, false, null, null)
            ).build()
        )
    }

    companion object {
        /**
         * One shared instance; the class has no state.
         */
        val instance = NoCacheInterceptor()
    }
}
