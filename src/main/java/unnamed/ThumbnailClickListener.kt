package unnamed

import android.content.Intent
import android.view.View
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle

/** A tap on an article's thumbnail shows the picture alone in the in-app browser. */
class ThumbnailClickListener(
    private val url: String,
    private val activity: ArticleActivity,
    private val article: SingleArticle,
    private val view: View,
    private val viewType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(
            Intent(activity, ZensatixInAppBrowserActivity::class.java)
                .putExtra("ARG_URL", url)
                .putExtra("ARG_TITLE", article.single_article_title)
        )
    }
}
