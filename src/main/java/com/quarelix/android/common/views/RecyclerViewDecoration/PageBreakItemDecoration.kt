/*
 * Adds fixed top and bottom space to every item and sets side space from the item's span index,
 * using five-sixths grid arithmetic. The last adapter item always gets full right space. Values
 * not set here stay zero, because the base call clears outRect.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageBreakItemDecoration(var space:Int) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = this.space
        outRect.bottom = this.space
        val position = parent.getChildAdapterPosition(view)
        val width = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanSize

        width?.let { width ->
            val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex
            // Span index 1, any other index and non-grid params leave left and right at zero.
            when (spanIndex) {
                0 -> {
                    // space/6 is integer division before the multiply: with space 30 and width 2
                    // the result is 5*2 = 10.
                    outRect.right = this.space / 6 * width
                    outRect.left = this.space
                }
                3, 4 -> {
                    outRect.right = this.space
                    outRect.left = this.space / 6 * width
                }
                2 -> {
                    // With space 30 and width 1 the result is 5*1*2.2 = 11.0, so 11 after
                    // truncation.
                    outRect.right = (this.space / 6).toDouble().times(width.toDouble()).times(2.2).toInt()
                    outRect.left = (this.space / 6).toDouble().times(width.toDouble()).times(2.2).toInt()
                }
            }
        }
        //if item is the last item in the list
        val itemCount = parent.adapter?.itemCount
        itemCount?.let {
            // Runs after the span branches, so it overrides their right value for the final item.
            if (position == it - 1) {
                outRect.right = this.space
            }
        }
    }
}
