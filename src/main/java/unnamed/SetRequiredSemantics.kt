/*
 * Sets required to true on the semantics receiver it is applied to.
 */
package unnamed

internal object SetRequiredSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.required = true
    }
}
