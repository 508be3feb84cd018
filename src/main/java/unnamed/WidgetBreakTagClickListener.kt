package unnamed

import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.Link

/** A tap on one of an article's tags opens the tag's page. */
class WidgetBreakTagClickListener(private val activity: ArticleActivity) {
    fun onTagClick(tag: Link) {
        AppUtils.openInternalLink(tag.url ?: return, activity, activity.isDropArticle)
    }
}
