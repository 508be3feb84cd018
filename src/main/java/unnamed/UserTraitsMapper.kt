/*
 * Pairs the fixed userId, which may be null, with each incoming property map unchanged.
 */
package unnamed

internal class UserTraitsMapper(private val userId: String?) :
    (Map<String, Any>) -> Pair<String?, Map<String, Any>> {
    override operator fun invoke(props: Map<String, Any>) = userId to props
}
