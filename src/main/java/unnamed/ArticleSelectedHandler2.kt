package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

class ArticleSelectedHandler2(
    private val fragment: NewsFeedFragment
) : Function1<ArticleData, Unit> {
    override fun invoke(selectedArticle: ArticleData) {
        // The job is tied to the view lifecycle and is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = ArticleSelectionJob(fragment, selectedArticle, null)
        )
    }
}
