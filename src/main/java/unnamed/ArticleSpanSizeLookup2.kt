/*
 * Gives every grid position the same span size, chosen only by whether the article activity
 * reports a tablet: 2 on tablets, 3 otherwise.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.tallatia.editorial.pages.articlePage.ArticleActivity

class ArticleSpanSizeLookup2 : GridLayoutManager.SpanSizeLookup {
    val activity: ArticleActivity

    constructor(activity: ArticleActivity) : super() {
        this.activity = activity
    }

    override fun getSpanSize(position: Int): Int {
        return if (activity.isTablet) {
            2
        } else {
            3
        }
    }
}
