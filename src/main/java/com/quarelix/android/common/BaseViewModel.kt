package com.quarelix.android.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.ApiHolder
import unnamed.ArticleLoggableViewModel
import unnamed.ListUpdateSink
import unnamed.ResponseDataWrapper

/**
 * Base of the paged trading post lists (TradingPostDropsViewModel): the rows shown, the sections
 * that fill them, the URLs of the list's pages, and the logging of the rows a reader sees. The API
 * client is the one the graph hands to ApiHolder.
 */
abstract class BaseViewModel(val listUpdateSink: ListUpdateSink) : ArticleLoggableViewModel(listUpdateSink, null) {

    val productsState = MediatorLiveData<ResponseDataWrapper>().apply { value = ResponseDataWrapper() }

    /** The rows as the screens observe them. */
    val dataLiveData: LiveData<ResponseDataWrapper> get() = productsState

    private val sections = LinkedHashMap<Int, Any?>()

    /** The URL of a request that failed; the next load asks it again. */
    var initialUrl = ""
    var nextPageUrl = ""
    var pageOneUrl = ""

    /** The sections by view type, in the order first filled; the same map on every call. */
    fun tempHashMap(): LinkedHashMap<Int, Any?> = sections

    fun apiHolder(): ZensatixClient = ApiHolder.client!!

    fun setRequestUrl(url: String) {
        initialUrl = url
    }

    /** A failed request first, then the given URL, then the next page, then page one. */
    fun buildRequestUrl(url: String): String = when {
        initialUrl.isNotEmpty() -> initialUrl
        url.isNotEmpty() -> url
        nextPageUrl.isNotEmpty() -> nextPageUrl
        else -> pageOneUrl
    }

    /** Empties the rows in place. */
    fun clearState() {
        productsState.value?.clear()
    }
}
