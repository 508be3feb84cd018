/*
 * Each call reads intervalContentState.value afresh and returns a new gg2 built from state, that
 * content and an h53 scope.
 */
package unnamed

class IntervalContentLambda(
    private val intervalContentState: ry4<yf2>,
    private val state: fh2,
) : Function0<gg2> {
    override fun invoke(): gg2 {
        val intervalContent = intervalContentState.value
        val scope = h53(state.a_10.b().value as m52, intervalContent)
        return gg2(state, intervalContent, scope)
    }
}
