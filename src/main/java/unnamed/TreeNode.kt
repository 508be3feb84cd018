package unnamed

/**
 * Labelled node at a level that builds a MainDispatcher2 from child nodes.
 */
public interface TreeNode {
    /** Creates a [MainDispatcher2] from the given [children]. */
    public fun createNode(children: List<TreeNode>): MainDispatcher2

    public val label: String

    public val level: Int
}
