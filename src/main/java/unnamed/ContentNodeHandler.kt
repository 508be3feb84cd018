/*
 * Declares one operation that turns an element into a result, given an ln0 value.
 */
package unnamed

interface ContentNodeHandler : androidx.compose.ui.e.b {

    fun apply(density: ln0, element: Any?): Any?
}
