/*
 * Function object that returns the d value of node.f() for a given SemanticsNode.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsNode

import kotlin.Function1

 object NodeConfigSelector :
    Function1<SemanticsNode, Subscriber<*>> {
    override fun invoke(node: SemanticsNode): Subscriber<*> {
        return node.f().d
    }
}
