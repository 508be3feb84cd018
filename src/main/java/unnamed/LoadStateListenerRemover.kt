package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class LoadStateListenerRemover(
    private val adapter: DiffAdapterBase<Any, RecyclerView.ViewHolder>
): (CombinedLoadStates) -> Unit {

    /**
     * Makes the first emission a no-op for this listener.
     */
    private var isFirstEmission = true

    override fun invoke(loadStates: CombinedLoadStates) {
        // The first emission is skipped; afterwards, once refresh is not loading, the listener removes itself.
        if (isFirstEmission) {
            isFirstEmission = false
        } else if (loadStates.source.refresh is LoadState.NotLoading) {
            DiffAdapterBase.onRefreshNotLoading(adapter)
            // Removing itself means onRefreshNotLoading runs at most once per listener, not on
            // later refreshes.
            adapter.helper.differ.listeners.callbacks.remove(this)
        }
    }
}
