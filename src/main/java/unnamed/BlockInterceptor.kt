package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor that runs a block for each call.
 */
class BlockInterceptor(private val block: (Interceptor.Chain) -> Response) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = block(chain)
}
