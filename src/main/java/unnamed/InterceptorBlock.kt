package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The block of the API clients' extra interceptor: the request goes on as it is.
 */
object InterceptorBlock : (Interceptor.Chain) -> Response {
    override fun invoke(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
