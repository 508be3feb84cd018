package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling in TradingPostGenericFragment: reports the last visible item to the view model's
 * logging, and asks for the next page once the last row shows while one is due and none is loading.
 */
class CustomScrollListener(
    private val fragment: TradingPostGenericFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val adapter = recyclerView.adapter ?: return
        val viewModel = fragment.viewModel
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible < 0 || lastVisible >= adapter.itemCount) return

        val item = viewModel.stateLiveData.value?.data?.getOrNull(lastVisible)?.viewObject
        viewModel.emitBatchLoggingData(lastVisible, item as? Loggable, adapter.getItemViewType(lastVisible))

        if (lastVisible == adapter.itemCount - 1 && fragment.canLoadMore && !viewModel.isLoading) {
            viewModel.loadTradingPost(null)
        }
    }
}
