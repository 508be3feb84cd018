/*
 * Receives layout placement changes and a page size given as a Long.
 */
package unnamed

/**
 * Listener interface that also provides a modifier node.
 */
interface ViewportListener : ModifierNodeProvider {
    fun onLayoutChanged(result: LayoutPlacement)

    fun setPageSize(size: Long)
}
