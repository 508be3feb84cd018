package unnamed

import androidx.paging.PagingData

suspend fun GenericListViewCoroutine(state: PagingData<ItemViewObject>?, genericListFragement: GenericListFragment){
    // A null state is ignored, so the adapter keeps its content.
    if (state != null) {
        genericListFragement.adapter.submitData(state)
    }
}
