package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.GeneralFeedListActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest

/** Where an article row's taps lead: the article page, the bookmark request, a category's list. */
object EditorialNavigator {

    /**
     * Hands the selection on, then opens the article page as the feed rows do. The article page reads
     * neither the related-news flag nor the source address.
     */
    fun openArticle(
        article: ArticleData,
        index: Int,
        shouldShowRelatedNews: Boolean,
        sourceUrl: String,
        context: Context,
        onArticleSelected: (ArticleData, Int) -> Unit
    ) {
        onArticleSelected(article, index)
        context.startActivity(Intent(context, ArticleActivity::class.java)
            .putExtra("arg_article_url", article._links?.getSelf())
            .putExtra("arg_article_blogid", article.blogId))
    }

    /** Signed out, asks to sign in; signed in, sends the bookmark request the screen on top answers. */
    fun bookmarkArticle(article: ArticleData, loginCallback: () -> Unit, isAuthenticated: Boolean) {
        if (!isAuthenticated) return loginCallback()
        val request = BookmarkRequest()
        request.setBlogId(article.blogId)
        request.setPostId(article.getId())
        val event = BookmarkRequestEvent(request)
        event.setArticleUrl(article._links.getSelf())
        GeneralAppEventAction.getInstance().setBaseEvent(event)
    }

    /** Opens the category's list, forwarding the drop flag and feed position of the screen's arguments. */
    fun openCategory(link: Link, arguments: Bundle?, context: Context) {
        val intent = Intent(context, GeneralFeedListActivity::class.java)
            .putExtra("ARG_URL", link.url)
            .putExtra("ARG_TAG_TITLE", link.name)
        arguments?.apply {
            intent.putExtra("ARG_DROP", containsKey("ARG_DROP"))
            if (containsKey("ARG_FEED_POSITION")) intent.putExtra("ARG_FEED_POSITION", getInt("ARG_FEED_POSITION"))
        }
        context.startActivity(intent)
    }
}
