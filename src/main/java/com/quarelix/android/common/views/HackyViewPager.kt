/*
 * A ViewPager that survives an IllegalArgumentException thrown while deciding whether to intercept
 * a touch.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {

    /**
     * Returning false lets the event go on to the child view rather than ending the touch dispatch
     * with an exception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Treat a failed intercept as not intercepted
            return false
        }
    }
}
