/*
 * Sets grid spacing for each item in a tablet RecyclerView. Every non-loading item gets bottom
 * space, and normal and first-position items get side gutters based on the column where they
 * start. A first-position item loses its gutters when itemCountBeforeArticle is nonzero. The first
 * row gets top space only when itemCountBeforeArticle is zero. Later steps overwrite earlier ones,
 * and the cast assumes a GridLayoutManager.
 */
package com.quarelix.android.common.views.RecyclerViewDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.models.VIEW_TYPE
import com.tallatia.editorial.life.HBUtil

class GeneralItemDecorationTablet(var space:Int, var itemCountBeforeArticle : Int = 0) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter!!.getItemViewType(position)
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanSize = layoutParams.spanSize
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val isLandscape = HBUtil.isLandscape(parent.context)
        if (viewType != VIEW_TYPE.LOADING) {
            outRect.bottom = space
        }


        if (viewType == VIEW_TYPE.NORMAL || viewType == VIEW_TYPE.FIRST_POSITION) {
            val spanIndex = layoutParams.spanIndex
            if (spanIndex == 0) {
                // Integer math: with space 30, spanSize 1 and spanCount 3, right is 30*1/3 = 10
                // and left is 30.
                outRect.right = space * spanSize / spanCount
                outRect.left = space
            } else if (spanIndex == spanCount - spanSize) {
                outRect.right = space
                outRect.left = space * spanSize / spanCount
            }
            else {
                // Middle column in the same example: 30 - 10 = 20 on both sides.
                outRect.right = this.space - space * spanSize / spanCount
                outRect.left = this.space - space * spanSize / spanCount
            }
        }

        if(viewType == VIEW_TYPE.FIRST_POSITION && itemCountBeforeArticle != 0) {
            outRect.right = 0
            outRect.left = 0
            if(!isLandscape)
                outRect.bottom = 0
        }

        if(itemCountBeforeArticle == 0){
            // Uses this item's spanSize: with spanCount 3 and spanSize 1, positions 0 to 2 get top
            // space.
            if(position < (spanCount/spanSize)) outRect.top = space
        }
    }
}
