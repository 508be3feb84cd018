package com.quarelix.android.common.views

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snap helper that moves one item per fling from the position reached by its last snap. A fling
 * with no velocity on the configured axis falls back to LinearSnapHelper.
 */
class CustomSnapHelper : LinearSnapHelper {
    /**
     * Set in onTargetFound each time a snap scroll reaches its target, and in findSnapView when a
     * drag settles on an existing view. Starts at 0.
     */
    var nextCurrentPosition: Int = 0
    var context: Context
    val orientation: Int

    val TAG:String = CustomSnapHelper::class.java.getSimpleName()

    constructor(context: Context, orientation: Int) : super() {
        this.context = context
        this.orientation = orientation
    }

    /** get the target snap position to use
     *
     * @param layoutManager LayoutManager of the RecyclerView
     * @param velocityX horizontal velocity parameter (passed in onFling)
     * @param velocityY vertical velocity parameter (passed in onFling)
     *
     *
     * @return the target position to snap
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (orientation === RecyclerView.VERTICAL) {
            // Only the velocity along the configured orientation counts. Negative means towards
            // earlier items.
            if (velocityY < 0)
                return nextCurrentPosition - 1
            else if (velocityY > 0)
                return nextCurrentPosition + 1
            else
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        } else {
            if (velocityX < 0)
                return nextCurrentPosition - 1
            else if (velocityX > 0)
                return nextCurrentPosition + 1
            else
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView = super.findSnapView(layoutManager)
        if (snapView != null && layoutManager != null) {
            nextCurrentPosition = layoutManager.getPosition(snapView)
        }
        return snapView
    }

    /**
     *
     * override style of the scroller (smoothscroller)
     *
     * @param layoutManager LayoutManager of the RecyclerView
     *
     * @return Scroller (as a SmoothScroller)
     *
     */
    override protected fun createSnapScroller(layoutManager: RecyclerView.LayoutManager): LinearSmoothScroller? {
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                // Records where this scroll lands so the next fling steps from here.
                nextCurrentPosition = targetPosition

                // The first value is the horizontal distance and the second the vertical one, in
                // pixels.
                val snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView)!!
                val dx = snapDistances.get(0)
                val dy = snapDistances.get(1)
                // Duration follows the longer of the two axis distances.
                val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))

                // A zero time means the view is already aligned, so the action is left unchanged.
                if (time > 0) {
                    // Low tension gives only a slight overshoot past the snap point.
                    action.update(dx, dy, time, OvershootInterpolator(0.1f))
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Scrolling one inch takes 30 ms. At 480 dpi that is 0.0625 ms per pixel, so 1000
                // px takes about 62.5 ms.
                return 30f / displayMetrics.densityDpi
            }
        }
    }

    /**
     * override the default recyclerview scroller with this scroller (SnapScroller)
     *
     * @param layoutManager LayoutManager of the RecyclerView
     *
     * @return Scroller (as a SmoothScroller)
     */
    override protected fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {

        // Fling scrolls use the same snapping scroller as snap scrolls.
        return createSnapScroller(layoutManager)
    }
}
