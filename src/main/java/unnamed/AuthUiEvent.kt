package unnamed

/**
 * What the login screen's dialog reports (the login screens call it UiEvent, apart from the
 * consent SDK's UiEvent).
 */
sealed class AuthUiEvent {
    object Retry : AuthUiEvent()
    object Dismiss : AuthUiEvent()
}
