/*
 * Pairs a user id with a session id, and equality compares both strings.
 */
package unnamed

data class UserIdAndSessionId(
    val userId: String,
    val sessionId: String,
)
