package unnamed

import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] which can create and update a [Modifier.Node].
 */
abstract class ModifierNodeElement<N : Modifier.Node> : Modifier.Element {
    /**
     * Abstract here, so every subclass must supply its own hash rather than inherit identity
     * hashing.
     */
    abstract override fun hashCode(): Int

    /**
     * Create an instance of [N] for this [ModifierNodeElement] type.
     */
    abstract fun create(): N

    /**
     * Update the [node] provided.
     * @param [node] to update
     */
    abstract fun update(node: N)
}
