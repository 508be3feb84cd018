package unnamed

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Lambda

/**
 * Reacts to paging load-state changes for a grid fragment. While a refresh is loading, it shows
 * the summary text. Otherwise it hides that text and the error panel, and then either shows the
 * first error found with a retry action or requests a page.
 */
private class LoadStateHandler(
    private val fragment: PagedGridFragment,
    private val gridLayoutManager: GridLayoutManager
) : Lambda<Unit>(1), Function1<CombinedLoadStates, Unit> {

    override fun invoke(loadState: CombinedLoadStates) {
        val binding = fragment.binding
        // Only a Loading refresh takes this branch; an append or prepend that is loading goes to
        // the else branch.
        when (loadState.refresh == LoadState.Loading) {
            true -> {
                binding.summaryText.visibility = View.VISIBLE
                // Clears the refreshing flag on subtitleText while the summary text is shown.
                binding.subtitleText.isRefreshing = false
            }
            else -> {
                binding.summaryText.visibility = View.GONE
                binding.valueText.firstView.visibility = View.GONE

                // Errors are checked in prepend, append, refresh order, so a prepend error is
                // shown when several exist.
                val errorState = listOf(
                    loadState.prepend,
                    loadState.append,
                    loadState.refresh
                ).filterIsInstance<LoadState.Error>().firstOrNull()

                var handled = false
                if (errorState != null) {
                    binding.valueText.firstView.visibility = View.VISIBLE
                    // An error with no message shows empty text.
                    binding.valueText.secondView.text = errorState.error.message ?: ""
                    // The click listener is set again on each error update, replacing the previous
                    // one.
                    binding.valueText.thirdView.setOnClickListener {
                        fragment.retry()
                    }
                    handled = true
                }

                if (!handled)
                    // Runs on every non-loading update that has no error, including a successful
                    // refresh.
                    fragment.requestPage(gridLayoutManager, true)
            }
        }
    }
}
