/*
 * Holds the parameters of a Sign in with Apple request; toString labels it
 * ModuleSignInWithAppleConfiguration and prints all seven fields.
 */
package unnamed

data class SignInWithAppleConfig(
    val clientId: String,
    val redirectUri: String,
    val scope: String,
    val responseType: String,
    val state: String,
    val rawNonce: String,
    val nonce: String
) {
    override fun toString(): String =
        "ModuleSignInWithAppleConfiguration(clientId=$clientId, redirectUri=$redirectUri, scope=$scope, " +
            "responseType=$responseType, state=$state, rawNonce=$rawNonce, nonce=$nonce)"
}
