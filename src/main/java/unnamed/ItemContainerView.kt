/*
 * ViewGroup that creates one ItemView when built and tracks it in both views and recycledViews.
 * Because it measures itself as zero by zero and lays out nothing, it takes up no space.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import com.zensatix.editorial.R

class ItemContainerView(context: Context) : ViewGroup(context) {

    private val maxViews = 5

    private var currentIndex = 0
    private val views = mutableListOf<ItemView>()
    private val recycledViews = mutableListOf<ItemView>()


    private val viewPool =
        ViewPool(
            2
        )

    init {
        // Children may draw outside this view's bounds, which matters since this view is zero by
        // zero.
        clipChildren = false
        val itemView = ItemView(context)
        addView(itemView)
        views.add(itemView)
        recycledViews.add(itemView)
        // Set to the list size, which is 1 after the single add.
        currentIndex = views.size

        setTag(R.id.hide_in_inspector_tag, true)
    }

    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        // nothing
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}
