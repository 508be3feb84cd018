package unnamed

import androidx.paging.PagingData

class NewsFeedCoroutine(private val it: PagingData<ItemViewObject>?, private val fragment: NewsFeedFragment) {

    suspend fun run() {
        // Null data or a null adapter means nothing is submitted.
        if (it != null)
            fragment.adapter?.submitData(it)
    }
}
