/*
 * A ViewPager whose swipe paging can be switched off: both touch hooks defer to ViewPager only
 * while scrollEnabled is true, and setScrollEnd sets that flag.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet): ViewPager(context, attributeSet) {

    var TAG = "CustomViewPager"

    private var scrollEnabled = true

    /**
     * Returning false leaves the gesture to the child pages instead of the pager.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event)
        } else {
            return false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (scrollEnabled) {
            return super.onTouchEvent(event)
        } else {
            return false
        }
    }

    /**
     * Passing false stops swipe paging; pages can still be changed in code.
     */
    fun setScrollEnd(enabled: Boolean) {
        scrollEnabled = enabled
    }

}
