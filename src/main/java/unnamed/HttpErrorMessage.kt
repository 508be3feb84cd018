/*
 * Builds, on each call, a user-facing error text naming the failed action and the HTTP code.
 */
package unnamed

class HttpErrorMessage constructor(
    private val actionAndResource: String,
    private val httpCode: Int
) : () -> String {
    override fun invoke(): String =
        "Error ${actionAndResource} - please check that your workspace id & API key is correct, or contact customer support (Http error: $httpCode)"
}
