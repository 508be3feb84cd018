/*
 * Holds a shared do-nothing listener and a helper that always throws IllegalArgumentException
 * naming an unsupported type.
 */
package unnamed

internal val noOpListener = NoOpListener

internal fun throwUnsupportedType(
    modified: String,
    extra: String? = "If you wish to display this $modified, use androidx.compose.foundation.Image."
): Nothing {
    throw IllegalArgumentException("Unsupported type: $modified. $extra")
}
