/*
 * Typed preference keys; the push token type is stored under push_token.
 */
package unnamed

sealed class PreferenceKey(val key: String)

sealed class TokenType(type: String) : PreferenceKey(type) {
  object PushToken : TokenType("push_token")
}
