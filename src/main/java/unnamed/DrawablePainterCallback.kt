/*
 * Bridges a Drawable's callbacks to its painter. Invalidation bumps the painter's tick counter and
 * refreshes its stored intrinsic size. Scheduling and unscheduling post or remove runnables on the
 * shared handler.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler

/**
 * A [Drawable.Callback] which handles the invalidation of [painter].
 */
class DrawablePainterCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateTicks.value++
        painter.size.value = SizeValue(DrawableHelper.intrinsicSize(painter.drawable))
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, l: Long) {
        (DrawableHelper.handler.value as Handler).postAtTime(what, l)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        (DrawableHelper.handler.value as Handler).removeCallbacks(what)
    }
}
