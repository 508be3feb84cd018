package unnamed

import android.widget.Toast
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.WebServiceResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Stores the article's bookmark once the server took it, and shows the filled icon. */
class AddBookmarkCallback(private val activity: ArticleActivity) : Callback<WebServiceResponse> {
    override fun onResponse(call: Call<WebServiceResponse>, response: Response<WebServiceResponse>) {
        val article = activity.currentArticle
        if (!response.isSuccessful || article == null) return onFailure(call, Exception("HTTP ${response.code()}"))
        activity.bookmarkCache.addBookmark(BookmarkEntry().apply {
            setBlogId(article.blogId)
            setPostId(article.articleId)
        })
        activity.setupArticleActions()
    }

    override fun onFailure(call: Call<WebServiceResponse>, t: Throwable) {
        Toast.makeText(activity, R.string.experience_unknown_issue, Toast.LENGTH_SHORT).show()
    }
}
