// Stands in for Paging 3's PagingDataAdapter and LoadStateAdapter (androidx.paging:paging-runtime 3.x,
// not served by the registry here): a RecyclerView adapter that shows the pages of the PagingData it
// is given (diffed with AsyncListDiffer), asks for the next page as items near the end are bound, and
// reports the load states to its listeners and to a footer.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private val differ = AsyncListDiffer(this, diffCallback)
    private val listeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private var receiver: PagingData.Receiver? = null
    private var collecting: Job? = null
    private var shown: List<T>? = null
    private var submitted = 0
    private var committed = 0
    private var latest: CombinedLoadStates? = null
    private var reported: CombinedLoadStates? = null
    private var lastRead = -1

    /** Shows [pagingData] until another PagingData is submitted or the caller is cancelled. */
    suspend fun submitData(pagingData: PagingData<T>) = coroutineScope {
        collecting?.cancel()
        val job = launch {
            receiver = pagingData.receiver
            pagingData.snapshots.collect { present(it) }
        }
        collecting = job
        job.join()
    }

    private fun present(snapshot: Snapshot<T>) {
        latest = snapshot.states
        val items = snapshot.items
        if (items != null && items !== shown) {
            shown = items
            val generation = ++submitted
            differ.submitList(items) {
                committed = generation
                report()
                // A new list may leave the last read row near its end without binding it again.
                if (lastRead >= 0 && itemCount > 0) receiver?.access(minOf(lastRead, itemCount - 1), itemCount)
            }
        } else if (committed == submitted) {
            report()
        }
    }

    // Listeners hear the states once the list that goes with them is shown.
    private fun report() {
        val states = latest ?: return
        if (states == reported) return
        reported = states
        listeners.forEach { it(states) }
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners += listener
        reported?.let(listener)
    }

    fun retry() {
        receiver?.retry()
    }

    fun refresh() {
        receiver?.refresh()
    }

    override fun getItemCount(): Int = differ.currentList.size

    /** The item at [position]; reading it near the end asks for the next page. */
    protected fun getItem(position: Int): T? {
        val list = differ.currentList
        lastRead = position
        receiver?.access(position, list.size)
        return list[position]
    }

    /** The items presented now, without asking for more pages. */
    fun snapshot(): List<T?> = differ.currentList

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}

/** Shows the given load state as one row while it is Loading or Error, and no row otherwise. */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            if (field == value) return
            val had = displayLoadStateAsItem(field)
            val has = displayLoadStateAsItem(value)
            field = value
            when {
                had && !has -> notifyItemRemoved(0)
                !had && has -> notifyItemInserted(0)
                had && has -> notifyItemChanged(0)
            }
        }

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    open fun getStateViewType(loadState: LoadState): Int = 0

    open fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemViewType(position: Int): Int = getStateViewType(loadState)

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0
}
