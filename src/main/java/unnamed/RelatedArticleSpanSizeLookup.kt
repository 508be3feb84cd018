package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatia.editorial.pages.articlePage.ArticleActivity

/** Related articles sit two a row on tablets and one a row (both spans) on phones. */
class RelatedArticleSpanSizeLookup(private val activity: ArticleActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (activity.isTablet) 1 else 2
}
