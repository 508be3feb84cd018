/*
 * Factory that builds a new SharedState from 0L, null and 3 on every call.
 */
package unnamed

internal object DefaultStateFactory : () -> SharedState {
    override fun invoke(): SharedState {
        return SharedState(0L, null, 3)
    }
}
