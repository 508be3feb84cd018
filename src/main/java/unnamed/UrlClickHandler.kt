package unnamed

/**
 * Wraps each clicked link in a UrlLinkEvent and forwards it to onEvent.
 */
class UrlClickHandler(private val onEvent: (UiEvent) -> Unit) : (String) -> Unit {
    override fun invoke(urlLink: String) = onEvent(UiEvent.UrlLinkEvent(urlLink))
}
