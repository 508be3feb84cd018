package unnamed

import com.tallatia.editorial.pages.bookmark.BookmarkViewModel
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * Callback invoked when articles are loaded in BookmarkListPagingSource.
 * Updates the BookmarkViewModel with the loaded articles.
 *
 * @param list The list of loaded articles.
 * @param cursor The pagination cursor for loading more articles.
 */
class BookmarkListCallback(val bookmarkViewModel: BookmarkViewModel) :
    BookmarkListPagingSource.ArticlesListener {
    /**
     * Hands the page and its cursor to the view model's helper, then logs the resulting article
     * count under the "Bookmark" tag.
     */
    override fun onArticlesLoaded(list: List<ArticleData>, cursor: String?) {
        bookmarkViewModel.articleLoggableHelper.update(list, cursor)
        Logger.tag("Bookmark")
        Logger.log("bookmarkListMutableStateFlow: " + bookmarkViewModel.getArticleCount())
    }
}
