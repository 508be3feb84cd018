/*
 * Frees the display list data held by a RenderNode.
 */
package unnamed

import android.view.RenderNode

object RenderNodeReleaser {

    internal fun release(renderNode: RenderNode) {
        renderNode.destroyDisplayListData()
    }

}
