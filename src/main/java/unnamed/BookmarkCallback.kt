/*
 * Handles the result of a bookmark-removal request for one article shown in an article fragment.
 * On success it removes the matching entry from the fragment's bookmark cache and switches the
 * bookmark button to the outline icon tinted with the primary color. On an error response it
 * reports the error and shows an unknown-error dialog.
 */
package unnamed

import android.graphics.PorterDuff
import android.util.Log
import androidx.core.content.ContextCompat
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarkCallback(
    val fragment: SingleArticleFragment,
    val article: SingleArticle
) : Callback<WebServiceResponse> {
    /**
     * Network failures leave the icon unchanged; they are logged and a dialog is shown.
     */
    override fun onFailure(call: Call<WebServiceResponse>, t: Throwable) {
        Log.e(fragment.logTag, "removeBookmark request failed", t)
        // Without an attached activity, the failure is only logged.
        val ctx = fragment.activity ?: return
        CustomDialogBuilder(ctx).showDialog("", ctx.getString(R.string.unknown_error))
    }

    override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
        // A detached fragment drops the response, leaving the cache and the button unchanged.
        val ctx = fragment.activity ?: return
        if (response.isSuccessful) {
            val entry = BookmarkEntry().apply {
                this.blogId = article.blogId
                this.postId = article.articleId
            }
            // The entry is matched by blog and post id.
            fragment.bookmarkCache.removeBookmark(entry)

            // SRC_IN tints the outline icon's drawn pixels with the primary color.
            fragment.binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_outline)
            fragment.binding.bookmarkButton.setColorFilter(ContextCompat.getColor(ctx, R.color.primary), PorterDuff.Mode.SRC_IN)
        } else {
            // Error responses leave the cache and the button as they were.
            ApiErrorReporter.reportApiError(response, "removeBookmark")
            CustomDialogBuilder(ctx).showDialog("", ctx.getString(R.string.unknown_error))
        }
    }
}
