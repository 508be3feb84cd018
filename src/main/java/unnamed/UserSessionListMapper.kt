/*
 * Pairs the user and session ids fixed at construction with each segment list it receives, passing
 * the list through as given.
 */
package unnamed

internal class UserSessionListMapper(
    private val userIdAndSessionId: UserIdAndSessionId,
) : Function1<List<SegmentWithTraits>, Pair<UserIdAndSessionId, List<SegmentWithTraits>>> {
    override fun invoke(segments: List<SegmentWithTraits>): Pair<UserIdAndSessionId, List<SegmentWithTraits>> {
        return Pair(userIdAndSessionId, segments)
    }
}
