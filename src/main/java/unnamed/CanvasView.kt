/*
 * ContainerView subclass whose drawing dispatch hooks both have empty bodies, so neither reaches
 * the ContainerView implementation.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

class CanvasView internal constructor(context: Context) : ContainerView(context) {
    @Suppress("EmptyMethod")
    override fun dispatchDraw(canvas: Canvas) {
        // Intentionally draws nothing.
    }

    @Suppress("EmptyMethod")
    final override fun dispatchGetDisplayList() {
    }
}
