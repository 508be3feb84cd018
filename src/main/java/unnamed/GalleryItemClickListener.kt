package unnamed

import android.view.View

/** A tap on a gallery image opens it zoomed, at the position it was bound to. */
class GalleryItemClickListener(
    private val fragment: TradingPostProductDetailFragment,
    private val adapter: TradingPostProductDetailFragment.GalleryAdapter,
    private val position: Int,
    private val holder: TradingPostProductDetailFragment.GalleryAdapter.GalleryViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity ?: return
        ZoomImageClickListener(activity, holder.imageView, adapter.items, adapter.items[position],
            adapter.imageCredit, adapter.product, fragment).onClick(view)
    }
}
