package com.tallatia.editorial.pages.bookmark

import com.zensatix.sdk.clients.ZensatixClient
import unnamed.BookmarkCache
import unnamed.EmptyItems
import unnamed.ListUpdateSink
import unnamed.Loadable
import unnamed.LocalizedFormatter
import unnamed.MobileConfigCache
import unnamed.Page
import unnamed.StateExtensions
import unnamed.StateHolders
import unnamed.AuthPreferences as UserConfigHelper
import unnamed.ViewState
import unnamed.WidgetBreakHelper

class BookmarkViewModel(private val client: ZensatixClient,
                        private val dispatcher: UserConfigHelper,
                        optimiser: MobileConfigCache,
                        private val navigator: WidgetBreakHelper,
                        listUpdateSink: ListUpdateSink,
                        cache: BookmarkCache,
                        private val enabled: Boolean): LocalizedFormatter(listUpdateSink, dispatcher, cache) {

    /**
     * The page starts empty with no surrounding page references, and the load state and extras
     * start at their defaults.
     */
    private val stateHolder by lazy {
        StateHolders.of(ViewState(Loadable(Page.Data(EmptyItems, null, null)), ViewState.DEFAULT_LOAD_STATE, ViewState.DEFAULT_EXTRAS))
    }

    /**
     * This read-only view wraps the same holder, so it also sees the resets made by refresh.
     */
    val initialState by lazy { StateExtensions.readOnly(stateHolder) }

    private var selectedQuery: String? = null

    fun refresh() {
        // Clears any previous items before loading, so the old bookmarks are not shown while the
        // new load runs.
        stateHolder.update(ViewState(Loadable(Page.Data(EmptyItems, null, null)), ViewState.DEFAULT_LOAD_STATE, ViewState.DEFAULT_EXTRAS))
        loadBookmarks()
    }
}
