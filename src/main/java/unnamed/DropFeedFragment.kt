/*
 * Loads drop feed pages. fetchDrops reads the query and feed position from arguments. For page 1
 * it builds a typed-link search request, records its URL and enqueues it on dropsCallback. Later
 * pages fetch nextUrl by link. Nothing is requested when there is no activity, or when page 1 has
 * an empty query.
 */
package unnamed

import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

class DropFeedFragment() : DropsFragment() {
    lateinit var menuItems: ArrayList<MenuItem>
    var feedPosition = 0
    var requestUrl: String = ""

    override fun setDefaultParams() {
        val defaultTabTitle = Source1Label.Feed.label
        val defaultTabSlug = Source2Label.SearchFeedDrop.label
    }

    override fun fetchDrops() {
        val hostActivity = activity ?: return
        val args = arguments
        if (args != null) {
            if (args.containsKey("arg_query")) {
                searchQuery = args.getString("arg_query")
            }
            if (args.containsKey("ARG_FEED_POSITION")) {
                feedPosition = args.getInt("ARG_FEED_POSITION")
            }
        }
        // Only the first page needs a query. Later pages follow nextUrl, so they still load
        // without one.
        if (searchQuery.isNullOrEmpty() && page == 1) {
            return
        }
        var urlToFetch: String
        val numOfArticlesToFetch =
            hostActivity.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        menuItems = mobileConfig.dropHomePageTabs.searchTabs
        if (page == 1) {
            val typedLink: String = arguments?.getString("ARG_URL") ?: ""
            val link = getClient().searchProductByTypedLink(
                typedLink,
                searchQuery ?: "",
                numOfArticlesToFetch
            )
            urlToFetch = link.request().url.toString()
            requestUrl = link.request().url.toString()
            // Clears this feed position's default flag once a first-page request is built. A
            // position that is absent from defaultValues or already false is left unchanged.
            if (ConfigFlags.defaultValues[feedPosition] == true) {
                ConfigFlags.defaultValues[feedPosition] = false
            }
            link.enqueue(dropsCallback)
        } else {
            urlToFetch = nextUrl
            getClient().getDropsResponseByLink(urlToFetch, numOfArticlesToFetch, dropsCallback)
        }
    }

    override fun showRetryDialog() {
        if (isActivityAlive) {
            hideLoading()
            // binding is never assigned in this fragment
            throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
        }
    }

    companion object {
        val instance: DropFeedFragment? = null
    }
}
