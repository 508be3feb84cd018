/*
 * Turns each AuthEvent into the matching LoginUiEvent and passes it to the onEvent callback.
 */
package unnamed

import kotlin.Function1
import unnamed.LoginUiEvent as UiEvent

class EventMapper(private val onEvent: (UiEvent) -> Unit) :
    Function1<AuthEvent, Unit>
    {
        override fun invoke(event: AuthEvent) {
            // Each branch copies the event's fields, so a null error message becomes an empty
            // string in ShowError.
            when (event) {
                is AuthEvent.EmailLogin -> {
                    onEvent(UiEvent.EmailLogin(event.email, event.password))
                }
                is AuthEvent.OpenWebView -> {
                    // Only the url is carried over.
                    onEvent(UiEvent.UrlLink(event.url))
                }
                is AuthEvent.EmailSignUp -> onEvent(UiEvent.EmailSignUp(event.email, event.password))
                is AuthEvent.OnErrorMessage -> onEvent(UiEvent.ShowError(event.message.orEmpty()))
            }
        }
    }
