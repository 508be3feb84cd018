/*
 * Smooth scroller that moves to the snap target with a slight overshoot, timing the scroll by
 * distance.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max

/**
 * SmoothScroller — анимация скролинга при переходе к новой позиции, OvershootInterpolator
 * создает эффект пружинки
 * Изменяет скорость движения (коэффициент 2 - 0.00045 * dist, ограниченный диапазоном 0.65..1.2)
 */
class OvershootSmoothScroller(
    private val owner: SnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    context: Context,
) : LinearSmoothScroller(context) {

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {

        // Returns without updating the action when the snap helper gives no offsets.
        val offsets = owner.calculateDistanceToFinalSnap(layoutManager, targetView) ?: return
        val dx = offsets[0]
        val dy = offsets[1]
        val dist = max(abs(dx), abs(dy)).toDouble()
        // Short scrolls are slowed and long ones sped up: dist 0 gives 2, clamped to 1.2; dist
        // 2000 gives 1.1; from dist 3000 up it stays 0.65.
        val speedFactor = (dist * -0.00045000000000000004 + 2).coerceIn(
            minimumValue = 0.65,
            maximumValue = 1.2,
        )
        val dur = (calculateTimeForScrolling(max(abs(dx), abs(dy))) * speedFactor).toInt()
        // A zero duration is skipped, leaving the action unchanged.
        if (dur > 0) action.update(dx, dy, dur, OvershootInterpolator(0.1f))
    }

    /**
     * Milliseconds per pixel; at 480 dpi this is 0.0625.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 30f / displayMetrics.densityDpi
}
