package unnamed

/**
 * Modifier element that provides a [ModifierNode].
 */
interface ModifierNodeProvider2 : androidx.compose.ui.e.b {
    /**
     * The modifier node this element supplies.
     */
    val node: ModifierNode
}
