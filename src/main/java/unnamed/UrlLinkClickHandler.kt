/*
 * Turns each clicked link into an OpenWebView auth event passed to onEvent.
 */
package unnamed

internal class UrlLinkClickHandler(
    private val onEvent: (AuthEvent) -> Unit
) : (String) -> Unit {

    override fun invoke(urlLink: String) {
        onEvent(AuthEvent.OpenWebView(urlLink))
    }
}
