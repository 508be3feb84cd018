/*
 * Modifier node whose updateParentData returns the node itself, carrying alignment and
 * matchParentSize.
 */
package unnamed

internal class AlignmentModifierNode(
    var alignment: ChildAlignment,
    var matchParentSize: Boolean
) : androidx.compose.ui.e.c(), ParentDataNode {
    override fun Density.updateParentData(parentData: Any?): Any? = this@AlignmentModifierNode
}
