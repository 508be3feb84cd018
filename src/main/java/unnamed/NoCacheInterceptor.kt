/*
 * Rewrites each outgoing request to carry Cache-Control max-age=0 before passing it down the
 * chain; the companion keeps one shared instance.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class NoCacheInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val seconds = TimeUnit.SECONDS.toSeconds(0L)
        return chain.proceed(
            builder.cacheControl(
                CacheControl.Builder().maxAge(if (seconds > Int.MAX_VALUE) Integer.MAX_VALUE else seconds.toInt(), TimeUnit.SECONDS).build()
            ).build()
        )
    }

    companion object {
        val instance = NoCacheInterceptor()
    }
}
