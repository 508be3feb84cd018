/*
 * A letter index for the trading-post brand list: a touch's y coordinate picks a row, and that
 * row's letter and brand position are pushed onto the TradingPostEvents subjects. setAdapter
 * supplies the letter-to-position map, so touches do nothing with an empty map.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostEvents
import com.zensatix.editorial.R
import kotlin.math.floor

class IndexableRecycleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet)
    : RecyclerView(context, attributeSet) {

    val TAG = "IndexableRecycleView"
    var scaledHeight = 0
    var scaledWidth = 0
    /**
     * Row height in pixels used to map a touch to a row.
     */
    var itemHeight : Float = context.resources.getDimension(R.dimen.general_layout_margin)
    var indexMap : MutableMap<String, Int> = mutableMapOf()

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        // Each row of the index is itemHeight tall
        val position = floor(y.toDouble() / itemHeight)
        // Clamped to the adapter's rows, or 0 with no adapter; row n is taken as the nth key of
        // indexMap in its iteration order.
        val wrappedPosition =  position.toInt().coerceIn(0, ((adapter?.itemCount ?: 0) - 1).coerceAtLeast(0))
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                if (indexMap.isNotEmpty()) TradingPostEvents.alphabetSubject.onNext(TradingPostEvents.ShowAlphabetEvent(true,
                        indexMap.keys.toTypedArray()[wrappedPosition]))
            }
            MotionEvent.ACTION_MOVE -> {
                if (indexMap.isNotEmpty()) {
                    TradingPostEvents.positionSubject.onNext(TradingPostEvents.Event(indexMap[indexMap.keys.toTypedArray()[wrappedPosition]] ?: 0))
                    TradingPostEvents.alphabetSubject.onNext(TradingPostEvents.ShowAlphabetEvent(true,
                            indexMap.keys.toTypedArray()[wrappedPosition]))
                }
            }
            // The position is sent only with a non-empty map, but the letter overlay is hidden on
            // every release.
            MotionEvent.ACTION_UP -> {
                if (indexMap.isNotEmpty()) TradingPostEvents.positionSubject.onNext(TradingPostEvents.Event(indexMap[indexMap.keys.toTypedArray()[wrappedPosition]] ?: 0))
                TradingPostEvents.alphabetSubject.onNext(TradingPostEvents.ShowAlphabetEvent(false, ""))
            }
        }

        // Consuming every event keeps RecyclerView's own scrolling from handling the drag.
        return true
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Any adapter other than TradingPostBrandListFragment.LetterAdapter, including null, fails
        // this cast.
        indexMap = (adapter as TradingPostBrandListFragment.LetterAdapter).fragment.viewModel.brandPositions
    }

}
