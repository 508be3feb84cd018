/*
 * Loads search results for drop products through the paging flow inherited from DropListFragment.
 * The first page is requested with ARG_URL plus the query, and later pages follow nextPageUrl. The
 * query and the feed position are read again from arguments on every fetch, so startSearch writes
 * a new query into arguments before it fetches. When a search returns nothing, the no-result
 * message names the search tab whose name matches ARG_REQUEST_TYPE.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

/**
 * Individual search screen fragment
 */

class DropSearchListFragment : DropListFragment() {

    /**
     * Filled from the mobile config's search tabs on each fetch; handleEmptyArray reads it, so a
     * fetch must run first.
     */
    lateinit var menuItems: ArrayList<MenuItem>
    /**
     * Index into GASingleton.shouldSendDropSearchQueryEvent, which keeps one flag per feed
     * position.
     */
    var currentFragmentPosition = 0
    /**
     * URL of the last first-page request, later used as source3; it stays empty until a first page
     * is fetched.
     */
    var firstPageUrl: String = ""

    override fun trackClickDropProduct(url: String) {
        gaHelper.trackClickDropProductFromSearch(url)
    }

    override fun getPostResponse() {
        activity?.let { activity ->

            /** Prepare values **/
            arguments?.let { bundle ->
                if (bundle.containsKey("arg_query")) {
                    query = bundle.getString("arg_query")
                }
                if (bundle.containsKey("ARG_FEED_POSITION")) {
                    currentFragmentPosition = bundle.getInt("ARG_FEED_POSITION")
                }

            }
            // Without a query, no first-page request is made.
            if (query.isNullOrEmpty() && currentPage == 1) {
                return
            }
            val count = activity.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            var gaLabelUrl = ""

            menuItems = mobileConfig?.dropHomePageTabs?.searchTabs!!

            if (currentPage == 1) {
                //search by link
                val call = client.searchProductByTypedLink(arguments?.getString("ARG_URL")
                        ?: "", query ?: "", count)
                gaLabelUrl = call.request().url.toString()
                firstPageUrl = call.request().url.toString()
                // The query event fires once per feed position, because the flag is set to false
                // after the first send.
                if (GASingleton.shouldSendDropSearchQueryEvent[currentFragmentPosition]) {
                    gaHelper.trackDropSearchQueryUrl(gaLabelUrl)
                    GASingleton.shouldSendDropSearchQueryEvent[currentFragmentPosition] = false
                }
                call.enqueue(callback)
            } else {
                val getNextPageLink = nextPageUrl
                gaLabelUrl = nextPageUrl
                client.getDropsResponseByLink(getNextPageLink, count, callback)
            }

            // Both branches set gaLabelUrl, so this page-load event fires for the first page as
            // well as for later pages.
            if (gaLabelUrl.isNotEmpty()) {
                gaHelper.trackLoadNextPage(gaLabelUrl)
            }
        }
    }

    override fun handleEmptyArray() {
        if (!activityIsActive()) return

        hideAllProgressBar()
        requireView().findViewById<RelativeLayout>(R.id.no_result).visibility = View.VISIBLE
        var requestTag: String? = null
        val menuItemsSize = menuItems.size
        // The ARG_REQUEST_TYPE is matched against tab names ignoring case, and the last match
        // wins; with no match, requestTag stays null when it is passed to the string format.
        for (i in 0 until menuItemsSize) {
            if (arguments != null && arguments?.getString("ARG_REQUEST_TYPE")!!.equals(menuItems[i].name, true)) {
                requestTag = menuItems[i].display
            }
        }

        requireView().findViewById<TextView>(R.id.no_result_text).text =
                getString(R.string.drop_no_result, requestTag)
    }

    /**
     * The query is also stored under arg_query because getPostResponse reloads this.query from
     * arguments, which would otherwise restore the old query.
     */
    fun startSearch(query: String?) {
        this.query = query
        arguments?.putString("arg_query", query)
        requireView().findViewById<RelativeLayout>(R.id.no_result).visibility = View.GONE
        showProgressBar()
        initLoadingConfig()
        getPostResponse()
    }

    /**
     * source3 carries the first-page search URL, so it is empty before any search has run.
     */
    override fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.apply {
            source1 = Source1Label.Feed.label
            source2 = Source2Label.SearchFeedDrop.label
            source3 = firstPageUrl
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(b: Bundle): DropSearchListFragment {
            return DropSearchListFragment().apply {
                arguments = b
            }
        }

        internal var TAG: String = DropSearchListFragment::class.java.simpleName
    }
}
