package unnamed

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import kotlin.Function1

class NewsFeedCollector(private val fragment: NewsFeedFragment) : Function1<ArticleEvent, Unit> {
    override fun invoke(data: ArticleEvent) {
        if(fragment.viewModel.loggingManagerHelper.shouldLogEvent(data)) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // Work is cancelled with the fragment's view; reading viewLifecycleOwner while no view
            // exists throws.
            viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.loggingManagerHelper.processEvent(data, fragment.smartlookLogger)
            }

        }
    }
}
