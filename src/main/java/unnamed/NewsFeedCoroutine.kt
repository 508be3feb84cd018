package unnamed

class NewsFeedCoroutine(private val it: ItemViewObject<FeedEntry>?, private val fragment: NewsFeedFragment) {

    suspend fun run() {
        // Null data or a null adapter means nothing is submitted.
        if (it != null)
            fragment.adapter?.submitData(it)
    }
}
