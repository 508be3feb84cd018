package com.tallatia.editorial.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatia.editorial.search.database.SearchDatabaseHelper
import com.zensatix.sdk.api.model.hbeditorial.SearchSuggestionResponse
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AuthPreferences
import unnamed.BaseModel
import unnamed.Language
import unnamed.MobileConfigCache

/**
 * Suggestions for SearchScreen. In default mode (no typed query, no results shown) the screen
 * lists recentSearches and trendingSuggestions; otherwise searchSuggestions for the typed query.
 */
class SearchScreenViewModel(
    val zensatixClient: ZensatixClient,
    val mobileConfigCacheManager: MobileConfigCache,
    val userConfigHelper: AuthPreferences,
    val searchDatabaseHelper: SearchDatabaseHelper
) : BaseModel() {
    val searchSuggestions = MutableLiveData<ArrayList<String>>()
    val recentSearches = MutableLiveData<MutableList<String>>()
    val trendingSuggestions = MutableLiveData<List<String>>()
    var showingDefault = true
    @Volatile
    private var currentQuery = ""

    fun setShowingResults(showing: Boolean) {
        if (!showing) {
            showingDefault = true
            // The stored recent searches are posted before the suggestions are cleared, so the
            // list rebuilt on that change shows them.
            viewModelScope.launch(Dispatchers.IO) {
                recentSearches.postValue(searchDatabaseHelper.database.recentSearchDao.getQueries().toMutableList())
                searchSuggestions.postValue(arrayListOf())
            }
            // An empty query asks the server for the trending terms.
            if (trendingSuggestions.value.isNullOrEmpty()) {
                // Set, not posted (the answer comes on the main thread): a post of the suggestions
                // still pending from above would otherwise rebuild the list before the trending terms
                // are in.
                requestSuggestions("") {
                    trendingSuggestions.value = it
                    searchSuggestions.value = arrayListOf()
                }
            }
        }
    }

    /** Called from the debounced text stream, off the main thread. */
    fun fetchSuggestions(query: String) {
        currentQuery = query
        showingDefault = query.isBlank()
        if (showingDefault) {
            searchSuggestions.postValue(arrayListOf())
        } else {
            requestSuggestions(query) {
                if (!showingDefault && query == currentQuery) searchSuggestions.postValue(it)
            }
        }
    }

    private fun requestSuggestions(query: String, onResult: (ArrayList<String>) -> Unit) {
        // The client's first argument is the endpoint (the config's search_suggest), the second the keyword.
        val endpoint = mobileConfigCacheManager.getFoundation()
            ?.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))?.serviceEndpoints?.searchSuggestionUrl
        zensatixClient.getSearchSuggestions(endpoint, query,
            object : Callback<SearchSuggestionResponse> {
                override fun onResponse(call: Call<SearchSuggestionResponse>, response: Response<SearchSuggestionResponse>) {
                    response.body()?.let { onResult(it.suggestions) }
                }

                override fun onFailure(call: Call<SearchSuggestionResponse>, t: Throwable) {}
            })
    }
}
