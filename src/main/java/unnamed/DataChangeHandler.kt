package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DataChangeHandler(private val fragment: GenericListFragment): (ArticleEvent) -> Unit {
    override fun invoke(data: ArticleEvent) {
        val shouldAdd = fragment.viewModel.cache.tryAdd(data)
        // Only events the cache accepts are emitted, on a scope cancelled with the view.
        if (!shouldAdd) return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.emitDataCoroutine(data)
        }
    }
}
