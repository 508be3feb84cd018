/*
 * Yields the holder's value as a map only when its user ID matches the current one; otherwise it
 * yields null.
 */
package unnamed

class UserMapFilterLambda(private val currentUserId: String) : Function1<BrandPositionRange, Map<*, *>?> {
    override fun invoke(userMap: BrandPositionRange) =
        if (currentUserId == userMap.userId()) userMap.value() as Map<*, *>? else null
}
