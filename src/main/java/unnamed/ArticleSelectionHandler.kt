/*
 * Handles a picked article by building an ArticleLoadBlock for the fragment and that article, then
 * calling its assemble.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArticleSelectionHandler(private val fragment: GenericListFragment) : (ArticleData) -> Unit {
    override fun invoke(selectedArticle: ArticleData) {
        // Each call starts its own coroutine on the IO dispatcher and returns at once, without
        // waiting for the assembly.
        CoroutineScope(Dispatchers.IO).launch {
            val articleLoadBlock = ArticleLoadBlock(fragment, selectedArticle)
            articleLoadBlock.assemble()
        }
    }
}
