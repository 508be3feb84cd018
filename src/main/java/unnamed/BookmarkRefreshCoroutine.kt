/*
 * Sets the refreshing flag, tags all later log calls "Bookmark", asks the view model to reload,
 * then clears the list's loggable helper and lowers the flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.tallatia.editorial.pages.bookmark.BookmarkViewModel

fun bookmarkRefreshCoroutine(
    viewModel: BookmarkViewModel,
    articleList: ArticleListHolder<*>,
    refreshing: MutableState<Boolean>
) {
    refreshing.value = true
    Logger.setTagForAll("Bookmark")
    Logger.logVerbose("Refreshing")
    viewModel.reload()
    articleList.articleLoggableHelper.apply {
        clear()
        refreshing.value = false
    }
}
