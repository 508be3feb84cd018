package unnamed

import kotlinx.coroutines.CoroutineScope

internal class NewsFeedCollector(
    private val data: ArticleEvent,
    private val fragment: NewsFeedFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val events = FeedEventBus.events()
        // Sends a copy that carries the fragment's current scroll position. The original data is
        // left unchanged.
        val copy = data.copy(lastVisiblePosition = fragment.viewModel.lastVisiblePosition)
        events.emit(copy)
    }
}
