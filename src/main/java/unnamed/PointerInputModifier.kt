/*
 * Marks a modifier that supplies a pointer input filter for pointer events.
 */
package unnamed

internal interface PointerInputModifier : androidx.compose.ui.e.b {
    val pointerInputFilter: PointerInputFilter
}
