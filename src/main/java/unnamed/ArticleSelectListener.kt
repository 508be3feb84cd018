/*
 * Adapts a callback taking an article and its index into a coroutine on the main dispatcher, which
 * passes both to the fragment's selection handler.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

class ArticleSelectListener(private val fragment: BookmarkedArticlesFragment) : Function2<ArticleData, Int, Unit> {
    override fun invoke(selectedArticle: ArticleData, selectedIndex: Int) {
        CoroutineScope(Main).launch {
            // 在主线程调度器上启动协程处理所选文章
            fragment.handleOnItemSelected(selectedArticle, selectedIndex)
        }
    }
}
