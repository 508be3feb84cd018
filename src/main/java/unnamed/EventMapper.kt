package unnamed

import kotlin.Function1

class EventMapper(private val onEvent: (UiEvent) -> Unit) :
    Function1<AuthEvent, Unit>
    {
        override fun invoke(event: AuthEvent) {
            // Each auth event forwards exactly one UI event, carrying its fields through
            // unchanged.
            when (event) {
                is AuthEvent.EmailLogin -> {
                    onEvent(UiEvent.LoginSubmitted(event.email, event.password))
                }
                is AuthEvent.OpenWebView -> {
                    val mappedEvent = UiEvent.UrlLinkEvent(event.url)
                    onEvent(mappedEvent)
                }
            }
        }
    }
