package unnamed

import android.net.Uri
import com.tallatia.editorial.pages.articlePage.ArticleActivity

/** A widget break's "more" link is routed like a link in the article. */
class WidgetBreakLinkListener(private val activity: ArticleActivity) {
    fun onLinkClick(url: String) {
        activity.openLink(Uri.parse(url), activity.isDropArticle)
    }
}
