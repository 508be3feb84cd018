/*
 * Submits non-null paging data to the fragment's adapter and ignores null.
 */
package unnamed

import androidx.paging.PagingData

suspend fun GenericListViewCoroutine(state: PagingData<ItemViewObject>?, fragment: GenericListFragment){
    if (state != null) {
        fragment.adapter.submitData(state)
    }
}
