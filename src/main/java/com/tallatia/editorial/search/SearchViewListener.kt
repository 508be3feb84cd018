/*
 * Turns the search box's text events into work for SearchScreen: each non-blank change is pushed
 * to the screen's debounced emitter, and each submit hides the suggestions, records the search and
 * starts a new paged feed in the results fragment. The listener keeps the remover for the feed it
 * observed last, so each submit detaches the previous feed before attaching the next.
 */
package com.tallatia.editorial.search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import io.reactivex.ObservableEmitter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.logSearch
import unnamed.logEvent
import android.net.Uri
import unnamed.FeedParams
import unnamed.SearchListFragment
import unnamed.NewsFeedDataSourceFactory
import unnamed.FeedRefreshHandler
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import unnamed.saveRecentSearch
import unnamed.SearchSource
import unnamed.ShareEventPayload

class SearchViewListener(
    private val screen: SearchScreen,
    private val emitter: ObservableEmitter<String>
) : SearchView.OnQueryTextListener {
    /**
     * Holds the way to detach the last feed observer; null until the first submit.
     */
    private var removeFeedObserver: (() -> Unit)? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Setting the text with submit false keeps this call from running onQueryTextSubmit again.
        screen.binding.searchView.setQuery(query, false)
        screen.binding.searchView.clearFocus()
        screen.binding.trendingSearchContainer.visibility = View.GONE
        logSearch(screen.loggingManagerHelper.analyticsHub, query)
        // Any debounced suggestion fetch that fires after this point is skipped by the screen.
        screen.searchSubmitted = true
        // Only non-empty queries are saved as recent searches and switch the view model to showing
        // results.
        if (query != null && query.isNotEmpty()) {
            screen.viewModel.viewModelScope.launch(Dispatchers.IO) {
                screen.viewModel.saveRecentSearch(query)
            }
            screen.viewModel.setShowingResults(true)
        }
        screen.viewList.clear()
        screen.binding.trendingSearchRecyclerView.adapter?.notifyDataSetChanged()

        val fragment = screen.currentFragment as SearchListFragment
        val source = screen.searchSource.name.lowercase()
        // The query is encoded for the URL: "red car" gives "?s=red%20car&limit=36" after the
        // search URL.
        fragment.viewModel.currentUrl =
            fragment.searchUrl + "?s=" + Uri.encode(query) + "&limit=36"
        fragment.trackFeedEvent(query)
        // The old results are replaced with an empty page and the loading circle shown, so nothing
        // from the previous search stays on screen while the new feed loads.
        fragment.viewModel.feedState.value = PagingData.empty()
        fragment.viewModel.isInitialLoad = true
        fragment.binding.loadingCircleLayout.visibility = View.VISIBLE

        val feedViewModel = fragment.viewModel
        val baseUrl = fragment.searchUrl
        val keyword = query ?: ""
        val isSearchFeed = fragment.isArticleLayout
        // The count goes up on every submit, blank ones included, while search params are only
        // updated for non-blank keywords.
        feedViewModel.searchCount++
        if (!keyword.isBlank()) {
            feedViewModel.updateSearchParams(FeedParams(keyword, null, source))
        }
        // observeForever is not tied to any lifecycle, so the previous feed must be detached here
        // or older searches would keep feeding the handler.
        removeFeedObserver?.invoke()
        val feedLiveData = Pager(
            PagingConfig(1),
            pagingSourceFactory = NewsFeedDataSourceFactory(feedViewModel, baseUrl, keyword, isSearchFeed)
        ).flow
            .asLiveData()
            .cachedIn(feedViewModel.viewModelScope)
        val feedObserver = Observer(FeedRefreshHandler(feedViewModel))
        feedLiveData.observeForever(feedObserver)
        removeFeedObserver = { feedLiveData.removeObserver(feedObserver) }

        // The source read above is reset so the next search counts as a search-box search unless a
        // suggestion tap sets it again.
        screen.searchSource = SearchSource.SEARCH_BOX
        // The search event goes to the logging client only when the region config enables logging
        // and the query has text.
        if (screen.loggingSettings.isLoggingEnabled && query?.isNotEmpty() == true) {
            // throws if the client has not been injected yet
            screen.eventLoggingClient.logEvent(ShareEventPayload().apply {
                setRegionCode(screen.userConfigHelper.getContentRegion())
                setEventType("SEARCH")
                setEventTime(Date())
                setKeyword(query)
            })
        }
        screen.binding.trendingSearchContainer.visibility = View.GONE
        screen.binding.searchView.clearFocus()
        (screen.binding.searchOverlay as View).visibility = View.GONE
        return true
    }

    /**
     * Blank or null text is not sent, so emptying the box triggers no suggestion fetch; it still
     * clears the submitted flag.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        screen.searchSubmitted = false
        newText?.takeIf { it.isNotBlank() }?.let { 
            emitter.onNext(it)
        }
        return true
    }
}
