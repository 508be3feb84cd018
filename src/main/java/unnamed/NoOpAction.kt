/*
 * A no-argument callback that does nothing, usable where an action is required.
 */
package unnamed

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
