/*
 * Pairs a key with a composable transition wrapper, with value equality over both fields.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class FadeAnimationItem<T>(
    val key: T,
    val transition: @Composable (@Composable () -> Unit) -> Unit,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeAnimationItem<*>) return false

        if (key != other.key) return false
        if (transition != other.transition) return false

        return true
    }

    /**
     * Combines the key's hash, or 0 for a null key, with the transition's hash, the same fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + transition.hashCode()
        return result
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }
}
