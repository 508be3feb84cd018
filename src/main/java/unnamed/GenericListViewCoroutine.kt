package unnamed

import androidx.paging.PagingData as ViewState

suspend fun GenericListViewCoroutine(state: ViewState<ItemViewObject>?, genericListFragement: GenericListFragment){
    // A null state is ignored, so the adapter keeps its content.
    if (state != null) {
        genericListFragement.adapter.submitData(state)
    }
}
