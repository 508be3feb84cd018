/*
 * A horizontal, non-reversed LinearLayoutManager that lays out extra content beyond the visible
 * area.
 */
package com.quarelix.android.common.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Reserves twice the view size along the scroll axis: a 1080 px wide list lays out 2160 px of
     * extra space.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        var extraLayoutReserved = 2
        if (orientation == HORIZONTAL) {
            return extraLayoutReserved * width
        } else {
            return extraLayoutReserved * height
        }

    }
}
