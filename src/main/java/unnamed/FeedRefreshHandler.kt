package unnamed

import androidx.paging.PagingData
import com.tallatia.editorial.viewmodel.NewsFeedViewModel

/** Hands each new set of feed pages to the view model's feedState, which the feed screen shows. */
class FeedRefreshHandler(private val model: NewsFeedViewModel) : (PagingData<ItemViewObject>) -> Unit {
    override fun invoke(value: PagingData<ItemViewObject>) {
        model.feedState.value = value
    }
}
