package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(
    private val layoutManager: GridLayoutManager,
    private val gridController: SearchListFragment
) : RecyclerView.OnScrollListener() {

    /**
     * This logs on every scroll callback, whatever dx and dy are. The first visible index selects
     * both the item and its view type.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        gridController.viewModel.emitBatchLoggingData(
            firstIndex,
            gridController.adapter.getItemAt(firstIndex)?.viewObject as? Loggable,
            gridController.adapter.getItemViewType(firstIndex)
        )
    }
}
