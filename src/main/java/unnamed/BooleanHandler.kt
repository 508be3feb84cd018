/*
 * Ignores its Boolean argument and returns whatever owner.durationSingle.t() yields.
 */
package unnamed

class BooleanHandler(
    private val owner: EngagementTracker
) : Function1<Boolean, Any?> {

    override fun invoke(it: Boolean): Any? {
        return owner.durationSingle.t()
    }
}
