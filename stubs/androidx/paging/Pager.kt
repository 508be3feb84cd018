// Stands in for Paging 3's Pager, PagingData, PagingData.filter and cachedIn (androidx.paging:
// paging-common and paging-runtime 3.x, not served by the registry here). Pager.flow emits one
// PagingData for each generation of PagingSource: the first page is loaded from the initial (or
// refresh) key, the next page when a presenter reads an item within prefetchDistance of the end.
// Pages only append (the project's sources give no prevKey).
package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        var key = initialKey
        while (true) {
            val fetcher = PageFetcher(pagingSourceFactory(), key, config, this)
            send(PagingData(fetcher.snapshots, fetcher))
            key = fetcher.refreshKey.await()
            fetcher.job.cancel()
        }
    }
}

/** What a presenter shows: the items (null until the first page of a generation is in) and the load states. */
internal class Snapshot<T>(val items: List<T>?, val states: CombinedLoadStates)

class PagingData<T : Any> internal constructor(
    internal val snapshots: Flow<Snapshot<T>>,
    internal val receiver: Receiver
) {
    /** Takes the presenter's reads and its retry and refresh calls. */
    internal interface Receiver {
        fun access(index: Int, size: Int)
        fun retry()
        fun refresh()
    }

    companion object {
        /** No items and nothing loading; the presenter's reads, retries and refreshes go nowhere. */
        fun <T : Any> empty(): PagingData<T> {
            val idle = LoadState.NotLoading(false)
            return PagingData(flowOf(Snapshot(emptyList(), CombinedLoadStates(idle, idle, idle))), object : Receiver {
                override fun access(index: Int, size: Int) {}
                override fun retry() {}
                override fun refresh() {}
            })
        }
    }
}

fun <T : Any> PagingData<T>.filter(predicate: suspend (T) -> Boolean): PagingData<T> =
    PagingData(flow {
        var source: List<T>? = null
        var kept: List<T>? = null
        snapshots.collect { s ->
            if (s.items !== source) {
                source = s.items
                kept = s.items?.filter { predicate(it) }
            }
            emit(Snapshot(kept, s.states))
        }
    }, receiver)

/** Keeps the latest PagingData, with the pages it has loaded, in [scope] for later collectors. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

fun <T : Any> LiveData<PagingData<T>>.cachedIn(scope: CoroutineScope): LiveData<PagingData<T>> =
    asFlow().cachedIn(scope).asLiveData()

private class PageFetcher<Key : Any, Value : Any>(
    private val source: PagingSource<Key, Value>,
    private val initialKey: Key?,
    private val config: PagingConfig,
    parent: CoroutineScope
) : PagingData.Receiver {
    val job = SupervisorJob(parent.coroutineContext[Job])
    private val scope = CoroutineScope(parent.coroutineContext + job)
    private val main = Handler(Looper.getMainLooper())
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private var items: List<Value>? = null
    private var states = CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
    private var loading: Job? = null
    private var anchor: Int? = null
    private var distanceFromEnd = Int.MAX_VALUE
    val snapshots = MutableStateFlow(Snapshot(items, states))
    val refreshKey = CompletableDeferred<Key?>()

    init {
        load(append = false)
    }

    private fun publish(newStates: CombinedLoadStates) {
        states = newStates
        snapshots.value = Snapshot(items, states)
    }

    private fun load(append: Boolean) {
        if (loading?.isActive == true || refreshKey.isCompleted) return
        val key = if (append) pages.last().nextKey ?: return else initialKey
        publish(if (append) states.copy(append = LoadState.Loading) else states.copy(refresh = LoadState.Loading))
        loading = scope.launch {
            val size = if (append) config.pageSize else config.initialLoadSize
            when (val result = source.load(PagingSource.LoadParams(key, size))) {
                is PagingSource.LoadResult.Page -> {
                    pages += result
                    items = (items ?: emptyList()) + result.data
                    if (append) distanceFromEnd += result.data.size
                    val end = LoadState.NotLoading(result.nextKey == null)
                    publish(if (append) states.copy(append = end)
                            else CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), end))
                    if (distanceFromEnd < config.prefetchDistance) load(append = true)
                }
                is PagingSource.LoadResult.Error -> {
                    val error = LoadState.Error(result.throwable)
                    publish(if (append) states.copy(append = error) else states.copy(refresh = error))
                }
            }
        }
    }

    // Reads come from binding or composition, so the load they may start runs in a later main-thread message.
    override fun access(index: Int, size: Int) {
        main.post {
            anchor = index
            distanceFromEnd = size - 1 - index
            if (distanceFromEnd < config.prefetchDistance && states.append == LoadState.NotLoading(false)
                && states.refresh is LoadState.NotLoading) load(append = true)
        }
    }

    override fun retry() {
        main.post {
            if (states.refresh is LoadState.Error) load(append = false)
            else if (states.append is LoadState.Error) load(append = true)
        }
    }

    override fun refresh() {
        main.post {
            if (!refreshKey.isCompleted) refreshKey.complete(source.getRefreshKey(PagingState(pages.toList(), anchor, config)))
        }
    }
}
