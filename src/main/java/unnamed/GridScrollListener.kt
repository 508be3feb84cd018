package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(
    private val layoutManager: GridLayoutManager,
    private val gridController: SearchListFragment
) : RecyclerView.OnScrollListener() {

    /**
     * This logs on every scroll callback, whatever dx and dy are. The index from j1() selects both
     * the item and the section.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstIndex = layoutManager.j1()
        ArticleLoggableViewModel.logVisibleItem(
            gridController.loggingContext(),
            firstIndex,
            gridController.listAdapter().itemAt(firstIndex),
            gridController.listAdapter().sectionAt(firstIndex)
        )
    }
}
