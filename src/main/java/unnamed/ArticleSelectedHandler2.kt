/*
 * Turns an article selection into a coroutine that runs the fragment's selection work.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.launch

class ArticleSelectedHandler2(
    private val fragment: NewsFeedFragment
) : Function1<ArticleData, Unit> {
    override fun invoke(selectedArticle: ArticleData) {
        // The scope is tied to the fragment's view lifecycle, so the work stops once that view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.ArticleSelectionJob(selectedArticle)
        }
    }
}
