/*
 * A callback that receives text messages and also extends UserIdProvider.
 */
package unnamed

interface MessageCallback : UserIdProvider {
    fun onMessage(message: String)
}
