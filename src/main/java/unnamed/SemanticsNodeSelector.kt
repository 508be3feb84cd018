/*
 * Selector that reads a single value off a semantics node, for use as a function argument.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsNode

object SemanticsNodeSelector : Function1<SemanticsNode, Any?> {
  override fun invoke(node: SemanticsNode): Any? {
    return node.f().d
  }
}
