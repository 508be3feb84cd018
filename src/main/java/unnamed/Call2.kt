/*
 * Models one request's call, run by execute or handed to a Callback2 through enqueue; Factory
 * builds calls from requests.
 */
package unnamed

import java.io.IOException

interface Call2 : Cloneable {
    fun request(): HttpRequest

    @Throws(IOException::class)
    fun execute(): HttpResponse

    fun enqueue(callback: Callback2)

    fun cancel()

    val isCanceled: Boolean

    fun timeout(): Timeout

    interface Factory {
        fun newCall(request: HttpRequest): Call2
    }
}
