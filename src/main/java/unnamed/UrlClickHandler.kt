package unnamed

import unnamed.LoginUiEvent as UiEvent

/**
 * Wraps each clicked link in a UrlLink event and forwards it to onEvent.
 */
class UrlClickHandler(private val onEvent: (UiEvent) -> Unit) : (String) -> Unit {
    override fun invoke(urlLink: String) = onEvent(UiEvent.UrlLink(urlLink))
}
