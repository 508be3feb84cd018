/*
 * Semantics block that sets property r to Unit on the receiver.
 */
package unnamed

import kotlin.Function1

object SemanticsSetter :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.r] = Unit
    }
}
