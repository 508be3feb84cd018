package unnamed

import android.net.Uri
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.Link

/** A tap on one of an article's tags opens the tag's page. */
class WidgetBreakTagClickListener(private val open: (Uri) -> Unit) {
    constructor(activity: ArticleActivity) :
        this({ uri -> AppUtils.openInternalLink(uri.toString(), activity, activity.isDropArticle) })

    fun onTagClick(tag: Link) {
        open(Uri.parse(tag.url ?: return))
    }
}
