/*
 * Handles the reply to an add-bookmark request. A transport failure is logged and shown as a
 * generic error dialog. A non-successful HTTP reply is reported and shown with the same dialog. A
 * successful reply records the article in the fragment's bookmark cache and switches the button to
 * the bookmarked icon. Dialogs and UI updates happen only while the fragment still has an
 * activity.
 */
package unnamed

import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarkResponseCallback(
    val fragment: SingleArticleFragment,
    val article: SingleArticle
) : Callback<WebServiceResponse> {

    override fun onFailure(call: Call<WebServiceResponse>, throwable: Throwable) {
        Log.e(fragment.logTag, "addBookmark request failed", throwable)
        fragment.activity?.let { context ->
            CustomDialogBuilder(context)
                .showDialog("", context.getString(R.string.unknown_error))
        }
    }

    override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
        // With no activity, the whole reply is dropped, so even a successful bookmark is not added
        // to the cache.
        fragment.activity?.let { context ->
            if (!response.isSuccessful) {
                // Retrofit sends HTTP error statuses here rather than to onFailure, so they need
                // their own branch.
                ApiErrorReporter.reportApiError(response, "addBookmark")
                CustomDialogBuilder(context)
                    .showDialog("", context.getString(R.string.unknown_error))
                // Leaves onResponse entirely, since let is inline, so the cache and button stay
                // unchanged.
                return
            }
            run {
                val entry = BookmarkEntry()
                entry.blogId = article.blogId
                entry.postId = article.articleId
                fragment.bookmarkCache.addBookmark(entry)
            }
            fragment.binding.bookmarkButton.setImageResource(R.drawable.ic_bookmarks)
            // Clears any tint so the new icon shows in its own colours.
            fragment.binding.bookmarkButton.colorFilter = null
        }
    }
}
