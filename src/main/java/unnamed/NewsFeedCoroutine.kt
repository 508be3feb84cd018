/*
 * Submits the paging data to the fragment's adapter, suspending in submitData; does nothing if
 * either is null.
 */
package unnamed

import androidx.paging.PagingData

class NewsFeedCoroutine(private val pagingData: PagingData<ItemViewObject>?, private val fragment: NewsFeedFragment) {

    suspend fun run() {
        if (pagingData != null)
            fragment.adapter?.submitData(pagingData)
    }
}
