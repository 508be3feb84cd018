/*
 * Opens the selected article in a coroutine tied to the fragment's view lifecycle, so it is
 * cancelled when that view is destroyed.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlinx.coroutines.launch

class ArticleSelectedHandler(
    private val fragment: SearchListFragment
) : (ArticleData) -> Unit {

    override fun invoke(selectedArticle: ArticleData) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.openArticle(selectedArticle)
        }
    }

}
