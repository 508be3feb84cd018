/*
 * Shows a paged feed of drop items in a six-span RecyclerView grid, fetched page by page through
 * DropClient and grouped under release-date headers. The first request uses the "ARG_URL" argument
 * and later ones use the next-page link from each response; the shared callback appends items to
 * dropList, rebuilds the headers and notifies the adapter. dropList is the single backing list:
 * header rows are DropData entries with only expectedReleaseDate set, told apart by a null title,
 * and the adapter adds one trailing load-more row. Scrolling to that row, swipe-to-refresh and the
 * retry dialog all go through getPostResponse, with isLoading and canLoadMore gating the
 * scroll-triggered load.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.DroplistItemDecoration
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.DropData
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.SearchScreen
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.life.PaginatorTracker
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest

import java.text.DateFormat

import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.format.DateTimeFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DropImageListener
import unnamed.Language

open class DropListFragment : Fragment() {
    /**
     * True only after the last response carried a next-page link; the scroll listener checks it
     * before loading more.
     */
    var canLoadMore = false
    /**
     * Set by showLoadMoreItemView and cleared by hideAllProgressBar or the callbacks, so further
     * scroll events cannot start a second page load while one is pending; it also decides whether
     * a freshly bound load-more row shows its spinner.
     */
    var isLoading = false
    /**
     * Taken from the response's linkPages.next and requested by getPostResponse whenever
     * currentPage is above 1.
     */
    var nextPageUrl = ""

    lateinit var glideRequestManager: RequestManager
    lateinit var baseRecyclerViewAdapter: BaseRecyclerViewAdapter
    /**
     * Kept across onCreateView calls so the inflated layout, including the RecyclerView and its
     * decorations, is reused instead of being inflated again.
     */
    var baseFragmentView: View? = null
    lateinit var selectedRegion: RegionOption
    lateinit var client: DropClient
    lateinit var dropEventAction: DropEventAction
    /**
     * Holds both drop items and header entries whose title is null; adapter positions map directly
     * onto it.
     */
    var dropList: ArrayList<DropData> = arrayListOf()
    lateinit var trackerPagerItem : PaginatorTracker
    lateinit var gaHelper: GAHelper
    /**
     * While 1, the next request goes to the "ARG_URL" link; it rises after each page that added
     * items.
     */
    var currentPage = 1
    lateinit var mobileConfig: HBMobileConfig
    var isEmpty = true
    var isTablet: Boolean = false
    var isLandScape: Boolean = false
    lateinit var userConfigHelper: UserConfigHelper
    var loadMoreItemViewHolder: LoadMoreItemViewHolder? = null
    var query: String? = ""
    /**
     * Cleared after the first pass so that repeated initBaseRecyclerView calls on the reused
     * RecyclerView do not stack extra spacing.
     */
    var shouldAddItemDecoration = true
    /**
     * onResume only fetches while userVisibleHint is true, so a page that was resumed while hidden
     * gets its first load here once it becomes visible with nothing loaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && dropList.isEmpty()) {
            onResume()
        }
    }

    /**
     * Order matters: trackerPagerItem must exist before initLoadingConfig calls its refresh, and
     * selectedRegion must be read before the mobile config lookup keyed by its language. Every
     * attach resets paging to page 1 with an empty list.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        glideRequestManager = Glide.with(context)
        userConfigHelper = UserConfigHelper.with(context)
        trackerPagerItem = PaginatorTracker()
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        mobileConfig =
            MobileConfigCacheManager.with(context).mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key))
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
        dropEventAction = DropEventAction.getInstance()
        client = DropClient()
        client.setLogLevel(HttpLoggingInterceptor.Level.BASIC)
        isTablet = HBUtil.isTablet(context)
        isLandScape = HBUtil.isLandscape(context)
        initLoadingConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.article_list_fragment, container, false)
        }
        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the search screen the initial loading circle is hidden.
        if (activity != null && activity is SearchScreen) {
            requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle).visibility = View.GONE
        }
        initBaseRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching only when the list is empty means returning to the page keeps what is already
        // shown instead of reloading it.
        if (userVisibleHint) {
            if (dropList.isEmpty()) {
                getPostResponse()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.requestLayout()
        // The span size lookup reads isLandScape, so updating it lets tablet rows switch between
        // three and two columns when the list is next laid out.
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Resets paging so the next getPostResponse asks for the first page, and refreshes
     * trackerPagerItem so its state starts over together with the list.
     */
    fun initLoadingConfig() {
        currentPage = 1
        dropList.clear()
        trackerPagerItem.refresh()
    }

    protected fun initBaseRecyclerView() {
        baseRecyclerViewAdapter = BaseRecyclerViewAdapter()
        // Six spans let the lookup give one, two or three columns. Tablet landscape items take 2
        // of 6 spans, so three per row; tablet portrait and compact phone items take 3, so two per
        // row; other phone items take all 6, one per row; loading and header rows always take the
        // full width.
        val manager = CustomGridLayoutManager(activity, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (baseRecyclerViewAdapter.getItemViewType(position)) {
                        VIEW_TYPE.NORMAL, VIEW_TYPE.ADVIEW -> if (isTablet) if (isLandScape) 2 else 3 else if (userConfigHelper.useCompactLayout) 3 else 6
                        VIEW_TYPE.LOADING, VIEW_TYPE.HEADER -> 6
                        else -> -1
                    }
                }
            }
        }
        // Tablets get the article spacing, compact phones the compact spacing, and the normal
        // phone layout none.
        if (shouldAddItemDecoration) {
            if (isTablet) {
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(
                    DroplistItemDecoration(
                        resources.getDimension(R.dimen.article_item_spacing).toInt()
                    )
                )
            } else if (userConfigHelper.useCompactLayout) {
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(
                    DroplistItemDecoration(
                        resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt()
                    )
                )
            }
            shouldAddItemDecoration = false
        }
        // Clearing earlier listeners keeps a single scroll listener when this method runs again on
        // the reused RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the refine button; any other vertical movement shows it.
                if (dy > 0) dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.hideRefineButton)
                else if (dy < 3) dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.showRefineButton)
                val itemCount = manager.itemCount
                val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                if (dropList.size == 0) return
                // Fires when the last fully visible position is the final adapter row, the
                // load-more row, while another page exists and none is pending. With 20 list
                // entries there are 21 rows, so it fires once position 20 is fully visible.
                if (itemCount != 0 && itemCount - 1 == lastVisible && canLoadMore && !isLoading) {
                    // Posting defers the scroll, the spinner and the request to a later turn of
                    // the main loop instead of running them inside this scroll callback.
                    Handler().post {
                        showLoadMoreItemView()
                        loadMoreItemViewHolder?.progressBar?.visibility = View.VISIBLE
                        loadMorePost()
                    }
                }
            }
        })
        // Refresh clears list and paging, shows the full-screen spinner and requests page 1; the
        // adapter is detached so the cleared list is not drawn, and updateVideoList attaches it
        // again once items arrive.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                initLoadingConfig()
                showProgressBar()
                getPostResponse()
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = null
                requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).invalidateItemDecorations()
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.teal_600))
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter = baseRecyclerViewAdapter
    }

    /**
     * Loads whichever page currentPage and nextPageUrl now point to, then asks the RecyclerView to
     * recompute item decorations for the new rows.
     */
    fun loadMorePost() {
        getPostResponse()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.invalidateItemDecorations()
    }

    /**
     * Returns without a request when there are no arguments or no activity. With currentPage 1 the
     * "ARG_URL" link is requested; after a page adds items currentPage becomes 2 and nextPageUrl
     * is used. The page size comes from the num_articles_to_fetch_per_request integer resource,
     * and the same link is reported to gaHelper.
     */
    open fun getPostResponse() {
        if (arguments == null) return
        val numArticlesToGet = activity?.resources?.getInteger(R.integer.num_articles_to_fetch_per_request) ?: return
        val linkToGetRequest = if (currentPage == 1) arguments?.getString("ARG_URL") else nextPageUrl
        client.getDropsResponseByLink(linkToGetRequest!!, numArticlesToGet, callback)
        gaHelper.trackLoadNextPage(linkToGetRequest!!)
    }

    /**
     * Inserts a header entry before each item whose expectedReleaseDate differs from the last one
     * seen; items with a null date get none and leave previousDate unchanged. Dates A, A, B become
     * header A, A, A, header B, B.
     */
    protected fun setupHeaderFromList() {
        val listIterator = dropList.listIterator()
        // Do not need to duplicate date
        var previousDate = ""
        for (item in listIterator) {
            if ((dropList.size != 0 && item.expectedReleaseDate != null) && item.expectedReleaseDate != previousDate) {
                val newItem = DropData().apply { expectedReleaseDate = item.expectedReleaseDate }
                // Stepping back puts the cursor before the current item so add places the header
                // in front of it; the following next() returns that item again, which now matches
                // previousDate and is passed over.
                listIterator.previous()
                listIterator.add(newItem)
                previousDate = item.expectedReleaseDate!!
            }
        }
    }

    /**
     * One callback serves every page request, first page, later pages, refresh and retry alike, so
     * all of them share the append and error handling below.
     */
    var callback: retrofit2.Callback<DropsResponse> = object : Callback<DropsResponse> {
        override fun onResponse(call: Call<DropsResponse>?, response: Response<DropsResponse>) {
            isEmpty = false
            // Stops before any requireView call when the activity is gone or finishing, or the
            // view is destroyed, because the response may arrive after the fragment has left the screen.
            // isLoading is cleared so that a recreated view can ask for the page again.
            if (!activityIsActive() || view == null) {
                isLoading = false
                return
            }
            val dropResponse: DropsResponse? = response.body()
            if (response.isSuccessful && dropResponse != null) {
                //clear out possible rendered no post
                requireView().findViewById<RelativeLayout>(R.id.no_result)?.visibility = View.GONE
                val dropsObject = dropResponse.dropsObject
                // When linkPages is absent, canLoadMore and nextPageUrl keep their earlier values.
                dropsObject.linkPages?.apply {
                    if (next != null) {
                        canLoadMore = true
                        nextPageUrl = next.url
                    } else canLoadMore = false
                }
                dropResponse.dropsObject?.let {
                    it.dropsEmbedPayload?.let { payload ->
                        val items : ArrayList<DropData> = payload.items
                        if (payload.items.isNotEmpty()) {
                            // startIndex is taken before removeEmptyData strips the header
                            // entries, so the inserted range starts at the old row count and
                            // covers the rebuilt headers as well as the new items.
                            val startIndex = dropList.size
                            removeEmptyData()
                            // The page's items go through trackerPagerItem.filterOutDropsObject
                            // before being appended, and only what it returns is added.
                            val filteredItems  = trackerPagerItem.filterOutDropsObject(items)
                            dropList.addAll(filteredItems)
                            // set up date headers unless sections are disabled
                            val argBundle = arguments
                            if (argBundle != null) {
                                if (!argBundle.containsKey(ARG_NO_SECTION)) {
                                    setupHeaderFromList()
                                }
                            }
                            // On the first page the count includes the trailing load-more row. On a first page of 10
                            // items spread over 3 dates, startIndex is 0 and the list grows to 13,
                            // so 14 rows are inserted.
                            updateVideoList(startIndex, dropList.size - startIndex + (if (startIndex == 0) 1 else 0))
                            // Advances only when the page had items, so an empty page leaves the
                            // paging position where it was.
                            currentPage++
                            requireView().findViewById<RelativeLayout>(R.id.no_result)?.visibility = View.GONE
                            hideAllProgressBar()
                        }
                        // handle empty array
                        else if (payload.items.isEmpty() && dropList.isEmpty()) {
                            // An empty first page shows the error dialog instead of an empty list.
                            handleEmptyArray()
                        }
                        else hideAllProgressBar()
                    }
                }
            } else {
                // An unsuccessful response or a missing body shows the dialog when nothing is
                // displayed yet; otherwise the current list stays and only the spinners stop.
                if (dropList.isEmpty()) handleEmptyArray()
                else hideAllProgressBar()
            }
        }

        override fun onFailure(call: Call<DropsResponse>?, t: Throwable?) {
            // With an empty list the retry dialog appears; with a view still present the spinners
            // are hidden; without a view only isLoading is cleared, because hideAllProgressBar
            // goes through requireView.
            Crashlytics.logException(t)
            if (dropList.isEmpty()) handleEmptyArray()
            else if (view != null) hideAllProgressBar()
            else isLoading = false
        }
    }

    /**
     * Open so subclasses can replace the error dialog with their own empty-state handling.
     */
    open fun handleEmptyArray() {
        showAlertDialog()
    }

    /**
     * Open so subclasses can report product clicks differently; the default passes the product
     * link to gaHelper.
     */
    open fun trackClickDropProduct(url: String){
        gaHelper.trackClickDropProduct(url)
    }
    /**
     * Removes every entry with a null title, which includes all header entries, so
     * setupHeaderFromList can rebuild the headers over the whole list after a page is appended.
     */
    protected fun removeEmptyData() {
        val iterator = dropList.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next()
            if (data.title == null) iterator.remove()
        }
    }

    /**
     * Shows the full-screen loading layout and its circle, used on refresh and retry.
     */
    fun showProgressBar() {
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)?.visibility = View.VISIBLE
    }

    /**
     * Single place that ends a load: clears isLoading, hides the full-screen spinner and the
     * load-more spinner, and stops the swipe-refresh indicator.
     */
    protected fun hideAllProgressBar() {
        isLoading = false
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
        loadMoreItemViewHolder?.progressBar?.visibility = View.INVISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Marks a load as pending, then scrolls one position past the last visible row to bring the
     * load-more row and its spinner into view.
     */
    protected fun showLoadMoreItemView() {
        isLoading = true
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        recyclerView.smoothScrollToPosition((requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1)
    }

    /**
     * Reattaches the adapter when a refresh has removed it, then announces the inserted range so
     * only the new rows are bound.
     */
    protected fun updateVideoList(previousSize: Int, insertedSize: Int) {
        if (requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter == null) requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter = baseRecyclerViewAdapter
        baseRecyclerViewAdapter.notifyItemRangeInserted(previousSize, insertedSize)
    }

    /**
     * Retry repeats the same request: currentPage is untouched, so the page that failed is asked
     * for again.
     */
    fun showAlertDialog() {
        context?.let {
            CustomDialog(it)
                    .setPositiveButtonText(R.string.retry)
                    .setPositiveAction {
                        showProgressBar()
                        getPostResponse()
                    }.show("ERROR", "Failed to load data.")
        }
    }

    /**
     * Parses a timestamp with an explicit offset, keeping that offset, and formats it in the
     * default locale's long date style; Joda throws if the text does not match the pattern.
     */
    protected fun getFormattedTime(postUpdatedTimeString: String): String {
        var postUpdatedTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed().parseDateTime(postUpdatedTimeString).toDate()
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
        return dateFormat.format(postUpdatedTime)
    }

    /**
     * Row for one drop item; tablets hide the divider because decorations space the grid there.
     */
    protected inner class ArticleItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var thumbnailImageView: ImageView
        internal var timestampLabel: TextView
        internal var titleLabel: TextView
        internal var numCommentsIcon: ImageView? = null
        internal var numCommentsLabel: TextView? = null
        lateinit var dropItem: DropData
        internal var position: Int = 0

        init {
            thumbnailImageView = itemView.findViewById<View>(R.id.thumbnail_image) as ImageView
            titleLabel = itemView.findViewById<View>(R.id.article_title_label) as TextView
            timestampLabel = itemView.findViewById<View>(R.id.releaseDate) as TextView
            if (isTablet) {
                itemView.findViewById<View>(R.id.divider)?.visibility = View.GONE
            }
        }

        /**
         * Stores the item and its position, then fills title, date and thumbnail and wires the
         * click.
         */
        internal fun setArticle(dropItem: DropData, position: Int) {
            this.dropItem = dropItem
            this.position = position

            titleLabel.text = dropItem.title
            val dropProductTimestamp = dropItem.dropProductReleaseDate
            // A non-empty product release date is formatted through getFormattedTime; otherwise
            // the raw expectedReleaseDate text is shown.
            if (!dropProductTimestamp.date.isNullOrEmpty()) {
                timestampLabel.text = getFormattedTime(dropItem.dropProductReleaseDate.date.toString())
            } else {
                timestampLabel.text = dropItem.expectedReleaseDate
            }
            // Load thumbnail image, or set placeholder
            if (dropItem.links.thumbnailUrl != null) glideRequestManager
                .load(dropItem.links.thumbnailUrl?.url ?: "")
                .listener(DropImageListener(TAG))
                .apply(RequestOptions().fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_teaser_placeholder)
                    .error(R.drawable.ic_teaser_placeholder))
                .into(thumbnailImageView)

            itemView.setOnClickListener {
                tappedItemView(dropItem)
            }
        }

        internal fun setNumCommentsVisible(isVisible: Boolean) {
            if (isVisible) {
                numCommentsIcon!!.visibility = View.VISIBLE
                numCommentsLabel!!.visibility = View.VISIBLE
            } else {
                numCommentsIcon!!.visibility = View.GONE
                numCommentsLabel!!.visibility = View.GONE
            }
        }

        /**
         * Before opening the product page, records the feed position on a DropParentFragment
         * parent when the arguments carry "ARG_FEED_POSITION", reports the click and fills the
         * analytics bundle. The page receives the item's link and blog ID as extras; nothing
         * happens once the fragment has no activity.
         */
        internal fun tappedItemView(dropItem: DropData) {
            val activity = activity ?: return
            val parent = parentFragment
            parent?.let { parentFrag ->
                arguments?.let { argBundle ->
                    if (argBundle.containsKey("ARG_FEED_POSITION") && parentFrag is DropParentFragment) {
                        parentFrag.selectedTab = argBundle.getInt("ARG_FEED_POSITION")
                    }
                }
            }
            trackClickDropProduct(dropItem.links.self.url)
            val intent = Intent(activity, DropProductPageActivity::class.java)
            setFirebaseAnalyticsBundle()
            val bundle = Bundle()
            bundle.putString("arg_article_url", dropItem.links.self.url)
            bundle.putInt("arg_article_blogid", dropItem.blogId)

            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * Posts a share event with the article's title and link on the app-wide event channel; a
         * null article is ignored.
         */
        internal fun tappedShareButton(article: ArticleData?) {
            if (article == null) return

            val shareItemData = ArticleShareRequest()
            shareItemData.setTitle(article.getTitle())
            shareItemData.setUrl(article.get_links().getSelf())

            GeneralAppEventAction.getInstance().setBaseEvent(ArticleShareEvent(shareItemData))
        }

        /**
         * Posts a bookmark request event carrying blog ID, post ID and article link; a null
         * article is logged and ignored.
         */
        internal fun tappedBookmarkButton(article: ArticleData?, position: Int) {
            if (article == null) {
                Log.e(TAG, "dropItem is not set; ignore bookmark button tapping")
                return
            }

            val bookmarkRequest = BookmarkRequest()
            bookmarkRequest.setBlogId(article.getBlogId())
            bookmarkRequest.setPostId(article.getId())

            val articleStatusChangeEvent = BookmarkRequestEvent(bookmarkRequest)
            articleStatusChangeEvent.setArticleUrl(article._links.getSelf())

            GeneralAppEventAction.getInstance().setBaseEvent(articleStatusChangeEvent)
        }
    }

    /**
     * The compact setting wins over the tablet check, so a compact tablet uses the compact row
     * too.
     */
    fun getItemViewLayout(): Int {
        return if (userConfigHelper.useCompactLayout) {
            R.layout.item_drops_compact
        } else {
            if (isTablet) {
                R.layout.item_drops_tablet
            } else {
                R.layout.item_drops
            }
        }
    }

    /**
     * Fills the shared analytics bundle with feed and drop-feed labels and this feed's "ARG_URL"
     * just before the product page starts; open so subclasses can label other sources.
     */
    open fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.apply {
            source1 = Source1Label.Feed.label
            source2 = Source2Label.DropFeed.label
            source3 = arguments.getNonNullString("ARG_URL")
        }
    }

    /**
     * Holds the spinner shown in the trailing load-more row.
     */
    inner class LoadMoreItemViewHolder internal constructor(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val progressBar: ProgressBar

        init {
            progressBar = itemView.findViewById<View>(R.id.progressbar_loadmore) as ProgressBar
        }
    }

    /**
     * False when the activity is gone, finishing or destroyed; the callback checks it before
     * touching any views.
     */
    protected fun activityIsActive(): Boolean {
        val activity = activity
        return !(activity == null || activity.isFinishing || activity.isDestroyed)
    }

    inner class BaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Any type other than loading and header, including ADVIEW, gets an article row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == VIEW_TYPE.NORMAL) {
                viewHolder = ArticleItemViewHolder(layoutInflater.inflate(getItemViewLayout(), parent, false))
            } else if (viewType == VIEW_TYPE.LOADING) {
                viewHolder = LoadMoreItemViewHolder(layoutInflater.inflate(R.layout.loadmore_layout, parent, false))
            } else if (viewType == VIEW_TYPE.HEADER) {
                viewHolder = HeaderItemViewHolder(layoutInflater.inflate(R.layout.item_drop_header, parent, false))
            } else {
                viewHolder = ArticleItemViewHolder(layoutInflater.inflate(getItemViewLayout(), parent, false))
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemViewType.let { viewType ->
                if (viewType == VIEW_TYPE.NORMAL) {
                    val articleItemViewHolder = holder as ArticleItemViewHolder
                    // Only bind when the list has an item at this position
                    if (dropList.size != 0 && dropList[position] != null) {
                        // array list is filled in
                        val dropItem = dropList[position]
                        articleItemViewHolder.setArticle(dropItem, position)
                    }
                } else if (viewType == VIEW_TYPE.LOADING) {
                    // The bound holder is kept so hideAllProgressBar and the scroll listener can
                    // reach its spinner, and visibility follows isLoading so a rebound row shows
                    // the current state.
                    loadMoreItemViewHolder = holder as LoadMoreItemViewHolder
                    if (isLoading) {
                        loadMoreItemViewHolder?.progressBar?.visibility = View.VISIBLE
                    } else {
                        loadMoreItemViewHolder?.progressBar?.visibility = View.GONE
                    }
                } else if (viewType == VIEW_TYPE.HEADER) {
                    //article drop header implementation
                    val headerItemViewHolder = holder as HeaderItemViewHolder
                    // Header entries carry only a date, which becomes the header text.
                    val headerItem = dropList[position]
                    val headerItemDate = headerItem.expectedReleaseDate
                    headerItemViewHolder?.setHeaderText(headerItemDate)
                }
            }
        }

        override fun getItemCount(): Int {
            // An empty list yields no rows at all, not even the load-more row; otherwise one row
            // is added after the list.
            return if (dropList.size == 0) 0 else dropList.size + 1
        }

        // Distinguishes normal, load more, ad and header views
        override fun getItemViewType(position: Int): Int {
            // With 5 list entries there are 6 rows: position 5 is LOADING, and positions 0 to 4
            // are HEADER when the entry's title is null, ADVIEW when the entry is null, otherwise
            // NORMAL.
            return if (dropList.size < 1) {
                VIEW_TYPE.NORMAL
            } else if (position == itemCount - 1) {
                // Last item = load more view
                VIEW_TYPE.LOADING
            } else {
                val dropItem = if (position < dropList.size) dropList[position] else dropList[dropList.size - 1]
                if (dropItem == null) {
                    VIEW_TYPE.ADVIEW
                    //Specific implementations for Drops Big Header types
                } else if (dropItem.title == null) {
                    VIEW_TYPE.HEADER
                } else {
                    VIEW_TYPE.NORMAL
                }
            }
        }
    }

    /**
     * Tablets pad headers with the article spacing on left, top and bottom; phones use the compact
     * spacing on left and top, adding bottom padding only in the compact layout.
     */
    inner class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var headerText: TextView

        init {
            headerText = itemView.findViewById(R.id.header) as TextView
            val activity = activity
            if (activity != null) {
                if (isTablet) {
                    headerText.setPadding(
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                        0, activity.resources.getDimension(R.dimen.article_item_spacing).toInt()
                    )
                } else {
                    headerText.setPadding(
                        activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(),
                        activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt(),
                        0, if (userConfigHelper.useCompactLayout)
                            activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt() else 0
                    )
                }
            }
        }

        internal fun setHeaderText(headerItem: String?) {
            headerText.text = headerItem
        }
    }

    companion object {
        /**
         * The key's presence alone, whatever its value, turns the date headers off.
         */
        const val ARG_NO_SECTION = "ARG_NO_SECTION"
        private val TAG: String = DropListFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(bundle: Bundle) = DropListFragment().apply {
            arguments = bundle
        }
    }
}
