/*
 * Declares a single callback, onLayoutChanged, that receives a ComponentHolder.
 */
package unnamed

interface OnLayoutListener : androidx.compose.ui.e.b {
    fun onLayoutChanged(holder: ComponentHolder)
}
