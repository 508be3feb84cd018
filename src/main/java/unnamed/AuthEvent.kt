/*
 * Sealed set of authentication events: email login or sign-up with credentials, opening a web view
 * at a URL, and an optional error message.
 */
package unnamed

sealed class AuthEvent {
    internal data class EmailLogin(
        internal val email: String,
        internal val password: String
    ) : AuthEvent()

    internal data class EmailSignUp(
        internal val email: String,
        internal val password: String
    ) : AuthEvent()

    internal data class OpenWebView(internal val url: String) : AuthEvent()
    internal data class OnErrorMessage(internal val message: String?) : AuthEvent()
}
