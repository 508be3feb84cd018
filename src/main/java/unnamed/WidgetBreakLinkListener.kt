package unnamed

import android.net.Uri
import com.tallatia.editorial.pages.articlePage.ArticleActivity

/** A widget break's "more" link is routed like a link in the article. */
class WidgetBreakLinkListener(private val open: (Uri) -> Unit) {
    constructor(activity: ArticleActivity) : this({ uri -> activity.openLink(uri, activity.isDropArticle) })

    fun onLinkClick(url: String) {
        open(Uri.parse(url))
    }
}
