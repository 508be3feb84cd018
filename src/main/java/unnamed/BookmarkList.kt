/*
 * Shows the bookmarked articles as a paged grid with pull-to-refresh and reports which article is
 * first on screen. The paging flow held in the view model's state is collected into lazy paging
 * items, which bookmarkGridItems turns into grid cells. This function, that extension and the pull
 * indicator share one grid state, coroutine scope and refresh flag. A snapshot flow watches the
 * grid layout and the append state and sends a Visible event for the first visible index. A
 * refresh runs the view model's refresh and then reloads the paging items, raising the flag around
 * both.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.tallatia.editorial.pages.bookmark.BookmarkViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookmarkList(
    viewModel: BookmarkViewModel,
    onEvent: (ArticleEvent) -> Unit,
    onArticleItemEvent: (ArticleAction) -> Unit,
) {
    val articleList = viewModel.state.value.collectAsLazyPagingItems()
    val isTablet = LocalDeviceInfo.current.isTablet
    val orientation = LocalConfiguration.current.orientation
    val listState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Kept across recompositions by remember; within this function it is only handed on to
    // bookmarkGridItems.
    val loadStateList = remember { mutableStateListOf<LoadState>() }
    var isRefreshing by remember { mutableStateOf(false) }
    // Report the first visible article; -1 while more items are being appended
    LaunchedEffect(listState, articleList) {
        snapshotFlow {
            // While an append is loading this yields -1 and no event is sent. For example, with
            // item 4 at the top during an append the value is -1, and when the append ends 4 is
            // emitted again because distinctUntilChanged sees it differ from -1.
            if (articleList.loadState.append == LoadState.Loading) {
                -1
            } else {
                listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1
            }
        }
            .distinctUntilChanged()
            .collectLatest { index ->
                if (index >= 0) {
                    val snapshot = articleList.itemSnapshotList
                    // Skips an index that the current snapshot does not hold, for example when the
                    // grid still shows a position past the end of a shorter list.
                    if (index < snapshot.size) {
                        onEvent(ArticleEvent.Visible(index, snapshot[index]))
                    }
                }
            }

    }

    // The flag is raised before and lowered after both calls inside one coroutine.
    // articleList.refresh is a non-suspending request to Paging, so the flag does not follow the
    // Paging reload itself.
    fun refresh() {
        coroutineScope.launch {
            isRefreshing = true
            viewModel.refresh()
            articleList.refresh()
            isRefreshing = false
        }
    }

    // A pull past the threshold calls refresh, and the state takes isRefreshing on each
    // recomposition to show or hide the spinner.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, ::refresh)
    // Runs the logger after every successful recomposition of this function.
    SideEffect(BookmarkRecompositionLogger)
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Adaptive(30.dp) fits as many columns at least 30 dp wide as the width allows, so 360
            // dp gives 12 columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(30.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background),
                state = listState,
            ) {
                bookmarkGridItems(
                    articleList = articleList,
                    refreshing = isRefreshing,
                    isTablet = isTablet,
                    orientation = orientation,
                    onArticleItemEvent = onArticleItemEvent,
                    loadStateList = loadStateList,
                    onEvent = onEvent,
                    viewModel = viewModel,
                    coroutineScope = coroutineScope,
                    listState = listState,
                )
            }
            // Placed after the grid in the Box so it draws on top, pinned to the top centre.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = Color.White,
                contentColor = Color.Black,
            )
        }
    }
}
