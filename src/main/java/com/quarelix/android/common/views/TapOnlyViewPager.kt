package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager that moves only when its owner sets currentItem (the story page's taps): it takes no
 * drag, so touches reach the page's own listener, and it tells the pager around it that it cannot
 * scroll, so a sideways drag moves that one.
 */
class TapOnlyViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ViewPager(context, attributeSet) {

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    override fun canScrollHorizontally(direction: Int): Boolean = false
}
