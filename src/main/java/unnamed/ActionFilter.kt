/*
 * Accepts only edit actions that are Identification or OtherEditAction instances.
 */
package unnamed

internal object ActionFilter : (EditAction) -> Boolean {
    override fun invoke(action: EditAction): Boolean {
        return action is Identification || action is OtherEditAction
    }
}
