/*
 * Fills the bookmark grid through a ContentSlotHost and turns the paging load states into
 * BookmarkEvents. Each call renders the article items unless a refresh is under way, and adds a
 * loading footer while appending. It then reads the refresh state: a Loading state is recorded,
 * and the first later pass that is not loading sends Reset. Errors send Error; if there are none
 * and the view model is at the start, the grid scrolls to the top and Retry is sent. Every call
 * ends with a Refreshing event.
 */
package unnamed

import com.tallatia.editorial.pages.bookmark.BookmarkViewModel

class BookmarkGridContent(
    private val articleList: LazyPagingItems<AdapterItem>,
    private val refreshing: MutableState<Boolean>,
    private val isTablet: Boolean,
    private val orientation: Int,
    private val onArticleItemEvent: (ArticleItemEvent) -> Unit,
    private val dirty: Int,
    private val loadStateList: ArrayList2<LoadState>,
    private val onEvent: (BookmarkEvent) -> Unit,
    private val viewModel: BookmarkViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyGridState,
) : (ContentSlotHost) -> Unit {
    override fun invoke(gridScope: ContentSlotHost) {
        // While refreshing is true, the article items are skipped completely.
        if (this.refreshing.value.not()) {
            gridScope.renderContent(
                this.articleList.itemCount,
                ArticleIdLookup(this.articleList),
                ArticleSpanLookup(articleList, isTablet, orientation),
                DefaultContentType,
                composableLambda(
                    -1225682065,
                    true,
                    ArticleItemsLambda(articleList, onArticleItemEvent, dirty),
                ),
            )
        }

        if (this.articleList.loadStates.append == LoadState.Loading) {
            gridScope.renderItem(
                "append_loading",
                AppendLoadingKey,
                null,
                AppendLoadingContent,
            )
        }

        when (articleList.loadStates.refresh) {
            is LoadState.Loading -> {
                // loadStateList records that a refresh was seen loading, so a later pass can spot
                // the change to done.
                loadStateList += articleList.loadStates.refresh
                onEvent(BookmarkEvent.Loading)
            }

            else -> {
                // Reset fires once for each change from loading to done, because clearing the list
                // stops it firing again on later calls.
                if (
                    loadStateList.isNotEmpty() &&
                    loadStateList.last() == LoadState.Loading
                ) {
                    onEvent(BookmarkEvent.Reset)
                    loadStateList.clear()
                }

                // A prepend error is chosen over an append error, and an append error over a
                // refresh error; the value is null when none of them failed.
                val error =
                    articleList.loadStates.prepend as? LoadState.Error
                        ?: articleList.loadStates.append as? LoadState.Error
                        ?: articleList.loadStates.refresh as? LoadState.Error

                when (error) {
                    is LoadState.Error -> {
                        onEvent(BookmarkEvent.Error)
                    }

                    else -> {
                        if (viewModel.isAtStart()) {
                            // The scroll runs inside the launched coroutine, so Retry can be sent
                            // before the grid has moved.
                            coroutineScope.launch {
                                listState.scrollToItem(0)
                            }
                            onEvent(BookmarkEvent.Retry)
                        }
                    }
                }
            }
        }
        // Refreshing(false) is sent only when pagination has ended with zero items, such as an
        // empty bookmark list.
        if (articleList.loadStates.append.endOfPaginationReached
            && articleList.itemCount == 0
        ) {
            onEvent(BookmarkEvent.Refreshing(false))
        } else {
            onEvent(BookmarkEvent.Refreshing(true))
        }
    }
}
