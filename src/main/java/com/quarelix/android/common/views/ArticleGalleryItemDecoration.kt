package com.quarelix.android.common.views

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

/**
 * Item decoration for dynamic layout offsets for recyclerview
 */
class ArticleGalleryItemDecoration(private var gallerySize : Int) : RecyclerView.ItemDecoration() {

    /**
     * Retrieve any offsets for the given item. Each field of `outRect` specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     *
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of `outRect` (left, top, right, bottom) to zero
     * before returning.
     *
     *
     * If you need to access Adapter for additional data, you can call
     * [RecyclerView.getChildAdapterPosition] to get the adapter position of the View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so top and bottom insets always stay 0 here and only left
        // and right are set below.
        super.getItemOffsets(outRect, view, parent, state)

        // This can be RecyclerView.NO_POSITION (-1) while an item is being removed. It then falls
        // to the else branch, or to the last-item branch when gallerySize is 0, since 0 - 1 = -1.
        val itemPosition = parent.getChildAdapterPosition(view)
        val isTablet = HBUtil.isTablet(parent.context)
        val resources = parent.context.resources
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isTablet && isLandscape) {
            when (itemPosition) {
                // Branches are tried in order, so with gallerySize 1 the only item matches
                // position 0 and gets a right inset but no left inset.
                0 -> {
                    outRect.left = 0
                    // getDimension returns pixels as a float and toInt() truncates, e.g. 12.75
                    // becomes 12.
                    outRect.right = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                }
                // gallerySize is fixed at construction and must equal the adapter's item count. If
                // it does not, the wrong item loses its right inset.
                gallerySize - 1 -> {
                    outRect.left = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                    outRect.right = 0
                }
                else -> {
                    // Inner items get the dimension on both sides, so two neighbours are spaced 2
                    // × the dimension apart, while the outer edges of the first and last items
                    // stay flush.
                    outRect.left = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                    outRect.right = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                }
            }
        } else {
            // APPLY normal Gallery Item decoration if not tablet / not in landscape
            when (itemPosition) {
                0 -> {
                    outRect.left = 0
                    outRect.right = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                }
                gallerySize - 1 -> {
                    outRect.left = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                    outRect.right = 0
                }
                else -> {
                    outRect.left = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                    outRect.right = parent.context.resources.getDimension(R.dimen.item_gallery_item_decoration).toInt()
                }
            }
        }

    }
}
