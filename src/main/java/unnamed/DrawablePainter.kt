/*
 * Wraps an Android Drawable as a Compose Painter and draws it onto the native canvas, scaled to
 * fill the draw area. When the drawable invalidates itself, a snapshot-state counter is bumped.
 * onDraw reads that counter, so Compose redraws. Frames the drawable schedules are posted to the
 * main looper. Remembering the painter attaches the callback, makes the drawable visible and
 * starts any animation; forgetting or abandoning it reverses each step. Animated drawables
 * therefore only advance between those two lifecycle calls.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
    internal val drawable: Drawable
) : Painter(), RememberObserver {
    /**
     * The counter's value carries no meaning; only its change matters, because onDraw reads it as
     * state and so subscribes to redraws.
     */
    internal val invalidateTicks = mutableStateOf(0)
    /**
     * Mutable state behind intrinsicSize; nothing shown here writes it after construction.
     */
    internal val size = mutableStateOf(drawable.intrinsicSize)
    /**
     * Lazy, so a Handler is created only once a drawable first schedules or unschedules work.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy and held in the painter, so every remember cycle attaches the same callback instance.
     */
    private val callback: Lazy<Drawable.Callback> = lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidateTicks.value++
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                val handler = mainHandler
                // Drawable schedule times are uptime-based, which is the clock that postAtTime
                // expects.
                handler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                val handler = mainHandler
                handler.removeCallbacks(what)
            }
        }
    }

    init {
        // Drawables without an intrinsic size report -1, so bounds are preset only when both
        // dimensions are known; onDraw sets them again in any case.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        // The second argument restarts the drawable's animations as it becomes visible.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // With the callback detached, the drawable can no longer bump ticks or post to the handler
        // after it leaves composition.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Example: alpha 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the tick makes a drawable invalidation trigger a redraw
        invalidateTicks.value
        // Bounds follow the draw size, for example 100.4 by 50.6 gives 0,0 to 100,51.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        try {
            // Restoring in finally keeps the canvas state balanced even if the drawable throws
            // while drawing.
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
