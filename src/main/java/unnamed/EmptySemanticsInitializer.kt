/*
 * A semantics block that sets no properties on its receiver.
 */
package unnamed

object EmptySemanticsInitializer : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
