package unnamed

import android.content.Intent
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/** Opens the article screen for a tapped feed article. */
class SelectedArticles(private val fragment: NewsFeedFragment) : (ArticleData) -> Unit {
    override fun invoke(article: ArticleData) {
        val activity = fragment.activity ?: return
        ArticleSelectedHandler2(fragment)(article)
        activity.startActivity(Intent(activity, ArticleActivity::class.java)
            .putExtra("arg_article_url", article._links?.getSelf())
            .putExtra("arg_article_blogid", article.blogId))
    }
}
