/*
 * Handles the result of a remove-bookmark request. A network failure or an unsuccessful response
 * logs or reports the error and shows a generic error dialog. Success removes the entry from the
 * activity's cache and restores the outlined, primary-tinted bookmark icon.
 */
package unnamed

import android.graphics.PorterDuff
import android.util.Log
import androidx.core.content.ContextCompat
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ArticleBookmarkCallback(private val activity: ArticleActivity) : Callback<WebServiceResponse> {
    override fun onFailure(call: Call<WebServiceResponse?>, t: Throwable) {
        Log.e(activity.logTag, "Failed to remove bookmark", t)
        CustomDialogBuilder(activity).showDialog("", activity.getString(R.string.unknown_error))
    }

    override fun onResponse(call: Call<WebServiceResponse?>, response: Response<WebServiceResponse?>) {
        // HTTP error statuses still arrive in onResponse, so they are checked here; the early
        // return leaves the cache and icon untouched.
        if (!response.isSuccessful()) {
            ApiErrorReporter.reportApiError(response, "removeBookmark")
            CustomDialogBuilder(activity).showDialog("", activity.getString(R.string.unknown_error))
            return
        }

        // The entry to drop is rebuilt from the current article's blog and post IDs;
        // currentArticle must be non-null here or the !! throws.
        val bookmarkEntry = BookmarkEntry()
        bookmarkEntry.setBlogId(activity.currentArticle!!.getBlogId())
        bookmarkEntry.setPostId(activity.currentArticle!!.getArticleId())
        activity.bookmarkCache.removeBookmark(bookmarkEntry)
        activity.binding.bookmark.setImageResource(R.drawable.ic_bookmark_outline)
        activity.binding.bookmark.setColorFilter(
            ContextCompat.getColor(activity, R.color.primary),
            PorterDuff.Mode.SRC_IN
        )
    }
}
