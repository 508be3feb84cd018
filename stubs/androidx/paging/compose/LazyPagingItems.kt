// Stands in for Paging 3's Compose support, LazyPagingItems and collectAsLazyPagingItems
// (androidx.paging:paging-compose 3.x, not served by the registry here): the items and load states of a
// Flow<PagingData> as Compose state; reading an item near the end asks for the next page.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private var items by mutableStateOf(emptyList<T>())
    private var data: PagingData<T>? = null

    var loadState by mutableStateOf(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )
        private set

    val itemCount: Int get() = items.size

    val itemSnapshotList: ItemSnapshotList<T> get() = ItemSnapshotList(items)

    operator fun get(index: Int): T? {
        data?.receiver?.access(index, items.size)
        return items[index]
    }

    fun refresh() {
        data?.receiver?.refresh()
    }

    internal suspend fun collect() {
        flow.collectLatest { pagingData ->
            data = pagingData
            pagingData.snapshots.collect { snapshot ->
                snapshot.items?.let { items = it }
                loadState = snapshot.states
            }
        }
    }
}

/** The items shown at one moment. */
class ItemSnapshotList<T>(val items: List<T>) : AbstractList<T?>() {
    override val size: Int get() = items.size
    override fun get(index: Int): T? = items[index]
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(lazyPagingItems) { lazyPagingItems.collect() }
    return lazyPagingItems
}
