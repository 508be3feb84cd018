/*
 * Adapts a plain function call into fragment.onArticleSelected: each selected article is handed
 * over in a new coroutine on the Default dispatcher, so invoke returns at once.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArticleSelectHandler(
    private val fragment: BookmarkedArticlesFragment
) : (ArticleData) -> Unit {
    override fun invoke(selectedArticle: ArticleData) {
        CoroutineScope(Dispatchers.Default).launch {
            fragment.onArticleSelected(selectedArticle)
        }
    }
}
