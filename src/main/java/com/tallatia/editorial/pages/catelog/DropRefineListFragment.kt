/*
 * Loads pages of a filtered drop feed and reports analytics for them. The first page is built from
 * the ARG_URL argument plus the brand and category filters in dropEventAction, and later pages
 * follow nextPageUrl; both results go to the inherited callback. The first page's URL is kept in
 * firstPageUrl for the Firebase source3 label. menuItems is set in getPostResponse and read in
 * handleEmptyArray, so a load must run before the empty-result handler.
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

import okhttp3.logging.HttpLoggingInterceptor

class DropRefineListFragment : DropListFragment() {
    val TAG = DropRefineListFragment::class.java.simpleName
    /**
     * Index into GASingleton.shouldSendDropRefineQueryEvent; it stays 0 when ARG_FEED_POSITION is
     * absent.
     */
    var currentFragmentPosition = 0
    /**
     * Assigned only inside getPostResponse while an activity is attached; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var menuItems: ArrayList<MenuItem>
    var firstPageUrl = ""

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): DropRefineListFragment {
            val fragment = DropRefineListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPostResponse() {
        activity?.let {
            val numArticlesToGet = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            menuItems = mobileConfig.dropHomePageTabs.homepageTabs
            client.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            if (arguments != null && arguments!!.containsKey("ARG_FEED_POSITION")) {
                currentFragmentPosition = arguments!!.getInt("ARG_FEED_POSITION")
            }
            var queryString = ""
            // Page 1 uses the filtered request with a fixed size of 30, while later pages use the
            // integer resource num_articles_to_fetch_per_request.
            if (currentPage == 1) {
                val url = arguments?.getString("ARG_URL")
                // A missing ARG_URL is passed on as an empty link.
                val request = client.getFilteredDropsResponseByLink(url
                        ?: "", dropEventAction.productBrandFilterList, dropEventAction.productCateFilterList, 30)
                queryString = request.request().url.toString()
                firstPageUrl = request.request().url.toString()
                // The refine query event is sent only once per tab position
                if (GASingleton.shouldSendDropRefineQueryEvent[currentFragmentPosition]) {
                    gaHelper.trackDropRefine(queryString)
                    GASingleton.shouldSendDropRefineQueryEvent[currentFragmentPosition] = false
                }
                request.enqueue(callback)
            } else {
                queryString = nextPageUrl
                client.getDropsResponseByLink(nextPageUrl, numArticlesToGet, callback)
            }
            // Runs for the first page as well as later ones, so page 1 records both a refine event
            // and a load-next-page event.
            if (queryString.isNotEmpty()) gaHelper.trackLoadNextPage(queryString)
        }
    }

    override fun handleEmptyArray() {
        hideAllProgressBar()
        // Throws if the fragment's view is not yet created or already destroyed.
        val rootView = view!!
        val noResult = rootView.findViewById<RelativeLayout>(R.id.no_result)
        noResult.visibility = View.VISIBLE
        val myBundle = arguments
        var displayName = ""
        // The tab name is matched against ARG_REQUEST_TYPE ignoring case, and the last match wins;
        // with no match the message gets a blank name.
        for (i in 0 until menuItems.size) {
            myBundle?.let {
                if (it.getString("ARG_REQUEST_TYPE").equals(menuItems[i].name, ignoreCase = true)) {
                    displayName = menuItems[i].display
                }
            }
        }
        val noResultText = rootView.findViewById<TextView>(R.id.no_result_text)
        noResultText.text = getString(R.string.drop_no_result, displayName)
    }

    override fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.SearchFeedDrop.label
        FirebaseAnalyticsBundle.source3 = firstPageUrl
    }

}
