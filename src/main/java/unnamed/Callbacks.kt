/*
 * Bundles six optional, untyped event handlers, each null by default; the companion offers a null
 * instance and an all-null instance.
 */
package unnamed

/**
 * Holds optional callbacks.
 */
data class Callbacks(
    val onAppear: ((Any) -> Unit)? = null,
    val onDisappear: ((Any) -> Unit)? = null,
    val onPress: ((Any) -> Unit)? = null,
    val onRelease: ((Any) -> Unit)? = null,
    val onDrag: ((Any) -> Unit)? = null,
    val onDrop: ((Any) -> Unit)? = null
) {

    companion object {

        val NONE: Callbacks? = null
        val DEFAULT = Callbacks()
    }
}
