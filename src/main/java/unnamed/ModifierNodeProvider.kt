/*
 * Interface with one method, modifierNode, that returns an androidx.compose.ui.e.c instance.
 */
package unnamed

interface ModifierNodeProvider {
    fun modifierNode(): androidx.compose.ui.e.c
}
