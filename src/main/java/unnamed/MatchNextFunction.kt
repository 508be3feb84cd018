/*
 * Steps from a regex match to the next one, giving null when none remain.
 */
package unnamed

object MatchNextFunction : Function1<MatchResult, MatchResult?> {
    override fun invoke(match: MatchResult): MatchResult? = match.next()
}
