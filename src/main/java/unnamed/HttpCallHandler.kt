/*
 * A single-method interceptor that may throw IOException, with a shared default instance exposed
 * as SYSTEM.
 */
package unnamed

import java.io.IOException

fun interface HttpCallHandler {
    @Throws(IOException::class)
    fun intercept(argument: ChainArgument, request: ChainRequest): OkHttpRequest

    companion object {
        @JvmField
        val SYSTEM: HttpCallHandler = DefaultHttpCallHandler()
    }
}
