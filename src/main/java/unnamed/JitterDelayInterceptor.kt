package unnamed

import java.io.IOException

/**
 * This class checks whether the current time is before a passed [jitterTimeEnd].
 * While it is, every request fails with an [IOException] to emulate a connectivity error.
 */
class JitterDelayInterceptor(
    private val jitterTimeEnd: LazyValue<Long>,
    private val currentTimeFunc: () -> Long,
) : Interceptor {

    /**
     * The comparison is strict: with end 1000, now 999 fails and now 1000 proceeds.
     */
    override fun intercept(chain: Interceptor.Chain): HttpResponse =
        if (jitterTimeEnd.value > currentTimeFunc()) {
            throw IOException()
        } else {
            chain.proceed(chain.request())
        }
}
