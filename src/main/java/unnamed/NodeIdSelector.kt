/*
 * Maps a SemanticsNode to the b of its f() result, as a reusable function value.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsNode

internal object NodeIdSelector : (SemanticsNode) -> Any? {
    override fun invoke(node: SemanticsNode): Any? {
        return node.f().b
    }
}
