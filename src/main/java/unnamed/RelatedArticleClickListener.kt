package unnamed

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost

/** Opens a related article in a new article page; viewType is the row's kind (1: related post). */
class RelatedArticleClickListener(
    private val activity: ArticleActivity,
    private val article: RelatedPost,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val viewType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = article._links?.getSelf() ?: return
        PageUrlTracker.currentUrl = activity.articleUrl
        activity.startActivity(
            Intent(activity, ArticleActivity::class.java)
                .putExtra("arg_article_url", url)
                .putExtra("arg_article_blogid", article.blogId)
        )
    }
}
