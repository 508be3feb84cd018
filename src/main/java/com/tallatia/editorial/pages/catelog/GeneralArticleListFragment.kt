/*
 * Shows a paged, endlessly scrolling grid of articles, with optional inline ad rows and rows that
 * can be shared, bookmarked or opened. getPostResponse asks for a page: first the ARG_URL
 * argument, then each response's next link. getCallback adds the articles to articleList and
 * copies them as typed rows into viewList. BaseRecyclerViewAdapter draws viewList, and
 * getGridLayoutManager sizes the rows on a six-column grid. Scrolling to the last fully visible
 * row asks for the next page, guarded by isLoading and canLoadMore; row taps go out as
 * GeneralAppEventAction events, and the onResume subscriptions bring bookmark and comment updates
 * back in until onStop clears them.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.CommentEntry
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.AdViewItemHolder
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.FeaturedBannerAdView
import com.quarelix.android.common.views.RecyclerViewDecoration.GeneralItemDecorationTablet
import com.quarelix.android.common.views.RecyclerViewDecoration.PageBreakItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.disqus.api.ThreadDetails
import com.tallatia.disqus.application.DisqusClientV2
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.GeneralFeedListActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.SearchScreen
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.LinkPages
import com.zensatix.sdk.api.model.hbeditorial.PostsObject
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody

/**
 * Open so feed screens can replace the row layout, the first-row holder, the callback, the
 * decoration count and the tracking hooks. The paging state it uses (articleList, viewList,
 * currentPage, nextPageUrl, isLoading, canLoadMore) is inherited, not declared here.
 */
open class GeneralArticleListFragment : BaseListFragment() {

    /**
     * Holds the two event subscriptions made in onResume. onStop clears it, and an empty container
     * is the signal for onResume to subscribe again; clear() rather than dispose() keeps the
     * container reusable.
     */
    val disposable = CompositeDisposable()
    /**
     * Passed unchanged to each AdViewItemHolder the adapter creates; this class never assigns it.
     */
    var listAdView: PublisherAdView? = null
    /**
     * Adapter position of the most recent bookmark tap; the BookmarkUpdated handler redraws only
     * this row.
     */
    var bookmarkPosition: Int = 0
    /**
     * Assigned only in getCallback, on page one when ads are shown; the ad-row bind checks
     * isInitialized before reading it.
     */
    lateinit var adTargetingListObject: AdTargetingListObject
    /**
     * Created only for LatestNewsFeedFragment, on page one with ads enabled: 970x250 on tablets,
     * 400x200 on phones.
     */
    var featureBannerAdView: PublisherAdView? = null
    /**
     * True when the response's showAd flag and mobileConfig.isEnableAd both allow ads;
     * putAdViewToList uses it to decide whether to insert ad rows.
     */
    var shouldShowFeedAd: Boolean = false

    /**
     * Replaced by each initBaseRecyclerView call; the span lookup and the response callback both
     * reach the adapter through this field.
     */
    var recyclerViewAdapter: BaseRecyclerViewAdapter? = null
    /**
     * Created in onAttach; it receives comment counts published by getLatestCommentCount, through
     * the subscription made in onResume.
     */
    lateinit var commentCountCache: CommentCountCache

    /**
     * Page size sent with every posts request, read from resources in onAttach.
     */
    var itemsPerPage: Int = 0

    var generalAppEventAction = GeneralAppEventAction.getInstance()

    /**
     * Set to false after the first decoration is added, so a later initBaseRecyclerView call on
     * this fragment does not stack a second spacing decoration.
     */
    var shouldAddItemDecoration = true
    lateinit var disqusClientV2: DisqusClientV2

    companion object {

        /**
         * Uses the bundle as given; with a null bundle getPostResponse returns at once, so the
         * list never loads.
         */
        @JvmStatic
        fun newInstance(b: Bundle?): GeneralArticleListFragment {
            val fragment = GeneralArticleListFragment()
            fragment.arguments = b
            return fragment
        }

        val TAG: String = GeneralArticleListFragment::class.java.simpleName
    }

    /**
     * Runs before any view exists, so itemsPerPage, commentCountCache and disqusClientV2 are ready
     * before onViewCreated builds the list and onResume fetches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        itemsPerPage =
            resources.getInteger(R.integer.num_articles_to_fetch_per_request)

        commentCountCache = CommentCountCache(context)
        disqusClientV2 = DisqusClientV2.getInstance()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside a SearchScreen the loading circle starts hidden; onResume also skips the
        // automatic fetch for SearchListFragment.
        if (activity != null && activity is SearchScreen) {
            val loadingCircle  = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
            loadingCircle.visibility = View.GONE
        }

        initBaseRecyclerView()


    }


    override fun onResume() {
        super.onResume()

        // Fetches the first page automatically only for a visible list that has no articles yet,
        // and never for the two named subclasses. A list that already holds pages keeps them when
        // the screen comes back.
        if (this !is YourFeedFragment && this !is SearchListFragment && userVisibleHint && articleList.isEmpty())
            getPostResponse()

        // Subscribes only when the container is empty, which is the first resume and each resume
        // after an onStop clear. Repeated resumes without a stop therefore never double the
        // handlers.
        if (disposable.size() == 0) {
            disposable.addAll(generalAppEventAction.baseEventObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseEvent>() {
                    override fun onNext(baseEvent: BaseEvent) {
                        when (baseEvent.eventType) {

                            // A bookmark change redraws only the row saved in bookmarkPosition by
                            // tappedBookmarkButton; the bind reads bookmarkCache again to pick the
                            // icon.
                            EventType.BookmarkUpdated -> {
                                recyclerViewAdapter?.notifyItemChanged(bookmarkPosition)
                            }
                            else -> {}
                        }
                    }

                    // Errors and completion are ignored. A terminated observer stays in the
                    // container, so a new one is attached only after the next onStop clear and
                    // onResume.
                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                }),
                generalAppEventAction.commentCountCacheEventSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>() {
                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}

                        // Stores each published comment count in the cache; an event whose
                        // commentEntry is null is skipped.
                        override fun onNext(t: GeneralAppEventAction.UpdateCommentCountEvent) {
                            t.commentEntry?.apply {
                                commentCountCache.addOrUpdateComment(this)
                            }
                        }
                    })
            )

        }

        // Rebinds every row on return, so the values each bind reads (bookmarkCache,
        // selectedRegion, layout settings) show any changes made while the user was away.
        val view = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        if (view != null) {
            if (view.adapter != null) {
                view.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the size check in onResume, so each start gets exactly one set of
        // subscriptions.
        disposable.clear()
    }


    /**
     * Builds the adapter, the paging scroll listener, pull-to-refresh, the spacing decoration and
     * the layout manager. Does nothing when activityIsActive() is false.
     */
    open fun initBaseRecyclerView() {

        if (!activityIsActive()) {
            return
        }
        recyclerViewAdapter = BaseRecyclerViewAdapter()

        // Created first because the scroll listener below captures it. It is installed only if the
        // RecyclerView has no layout manager yet.
        val gridLayoutManager = getGridLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val totalItemCount = gridLayoutManager.itemCount
                    val lastCompletelyVisibleItem =
                        gridLayoutManager.findLastCompletelyVisibleItemPosition()
                    // No paging happens before the first page has produced articles.
                    if (articleList.size == 0) {
                        return
                    }
                    if (totalItemCount != 0) {
                        // Requests the next page when the final row, normally the LOADING footer,
                        // is fully visible. Example: with 31 rows, last fully visible index 30
                        // triggers. showLoadMoreItemView sets isLoading, which blocks the repeated
                        // scroll callbacks until hideAllProgressBar clears it.
                        if (totalItemCount - 1 == lastCompletelyVisibleItem &&
                            canLoadMore &&
                            !isLoading
                        ) {

                            showLoadMoreItemView()
                            getPostResponse()
                        }
                    }
                }
            })
        setupSwipeRefreshLayout()
        if (shouldAddItemDecoration) {
            // Tablets use article_item_spacing and phones use general_layout_margin.
            // featuredBannerCount is passed so subclasses can report leading banners; this class
            // reports 0.
            requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(
                GeneralItemDecorationTablet(
                    if (isTablet) (resources.getDimension(R.dimen.article_item_spacing)).toInt()
                    else (resources.getDimension(R.dimen.general_layout_margin)).toInt(),
                    featuredBannerCount()
                )
            )
            shouldAddItemDecoration = false
        }

        val baseRecyclerView = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        if (baseRecyclerView?.layoutManager == null) {
            baseRecyclerView?.layoutManager = gridLayoutManager
        }
        baseRecyclerView?.adapter = recyclerViewAdapter
    }

    /**
     * Pull-to-refresh throws away the loaded list and starts over through reloadPostResponse.
     */
    open fun setupSwipeRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {

                    reloadPostResponse()
                }
            })
    }

    override fun featuredBannerCount(): Int {
        return 0
    }

    /**
     * Marks a load as in progress before the request goes out. It then scrolls one row past the
     * last visible one so the loading footer comes into view. The cast holds because
     * GridLayoutManager extends LinearLayoutManager.
     */
    protected fun showLoadMoreItemView() {

        isLoading = true
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        val currentLastItem =
            (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        recyclerView?.smoothScrollToPosition(currentLastItem + 1)
    }

    /**
     * Chooses the page URL: the ARG_URL argument while currentPage is 1, otherwise the next link
     * saved by the previous response. The chosen URL is kept in url. A null URL (no argument, or
     * no next link) sends nothing. The build flag decides which client runs the request; both
     * report to getCallback.
     */
    override fun getPostResponse() {

        if (arguments == null) {
            return
        }
        if (activity != null) {
            val url =
                if (currentPage == 1) arguments?.getString("ARG_URL") else nextPageUrl
            this.url = url
            if (url != null) {

                if (AppConfig.isZensatix()) {
                    zensatixClient.getPostsResponse(url, itemsPerPage, getCallback())
                } else
                    hypebaeClientV2.getPostsResponse(url, itemsPerPage, getCallback())

                // Tracked on every request, including the first page and retries from the error
                // dialog.
                gaHelper.trackLoadNextPage(url)
            }
        }
    }

    /**
     * Hides the list by detaching the adapter and shows the full-screen spinner; updateVideoList
     * attaches the adapter again when the new page arrives. isLoading stays set so scroll paging
     * is quiet meanwhile. initLoadingConfig runs before getPostResponse reads currentPage to
     * choose the URL.
     */
    override fun reloadPostResponse() {

        isLoading = true
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        recyclerView?.adapter = null

        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE

        val bar = requireView().findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
        bar.visibility = View.VISIBLE

        initLoadingConfig()
        getPostResponse()
    }


    /**
     * Six columns in total, and each row takes a share of them. Normal and first rows take 6 on
     * phones (one per line), 3 on portrait tablets (two per line) and 2 on landscape tablets
     * (three per line). Ad, loading and page-break rows take all 6, and any other type takes 1.
     * These figures assume span stays 6.
     */
    open fun getGridLayoutManager(context: Context?, span: Int = 6): GridLayoutManager {
        val manager = CustomGridLayoutManager(activity, span)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter's type for the position, so the sizes follow viewList as it
                // grows.
                val viewType = recyclerViewAdapter?.getItemViewType(position)
                when (viewType) {
                    VIEW_TYPE.FIRST_POSITION, VIEW_TYPE.NORMAL -> {
                        return if (isTablet)
                            if (isLandscape)
                                2
                            else
                                3
                        else
                            6
                    }
                    VIEW_TYPE.ADVIEW, VIEW_TYPE.LOADING, VIEW_TYPE.PAGE_BREAK -> {
                        return 6
                    }
                }
                return 1
            }
        }

        return manager
    }

    /**
     * populate post and adapter with responses
     */
    open fun getCallback(): Callback<PostsResponse> {

        // One callback object per request. It adds the page to the list and also publishes the app
        // bar title.
        return object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>?, response: Response<PostsResponse>) {
                view ?: return // the page was left (another tab) before the answer came
                // Hides the spinners and clears isLoading before any other check, so even an error
                // or an early return leaves the list able to load again.
                hideAllProgressBar()
                initialized = true
                when {
                    // A non-2xx answer shows the retry dialog; an answer that arrives after the
                    // activity stops being active is dropped.
                    !response.isSuccessful -> {
                        showAlertDialog()
                        return
                    }
                    !activityIsActive() -> return
                }
                // An empty body ends here, without touching the list or the app bar.
                val body = response.body() ?: return

                val posts: PostsObject? = body.posts
                if (posts != null) {

                    // A page with no articles shows the no-result layout and stops; canLoadMore
                    // and currentPage keep their earlier values.
                    if (posts.articles.size == 0) {
                        val noResultLayout = requireView().findViewById<RelativeLayout>(R.id.no_result)
                        noResultLayout?.visibility = View.VISIBLE
                        hideAllProgressBar()
                        return
                    }

                    val links: LinkPages? = posts.links
                    // A next link both enables paging and supplies the URL getPostResponse uses
                    // for the following page. Without one, canLoadMore becomes false and the
                    // footer's spinner turns invisible.
                    canLoadMore = links?.next != null
                    val nextPageUrl = links?.next?.url
                    this@GeneralArticleListFragment.nextPageUrl = nextPageUrl

                    val target = body.adTargetingListObject
                    // The ad flags are read from every page, but the targeting object and the
                    // featured banner are taken only from page one. Later pages can still change
                    // shouldShowFeedAd, which only putAdViewToList reads.
                    if (target?.showAd != null) {
                        // showAd was checked for null just above, so the !! cannot throw here.
                        shouldShowFeedAd = target.showAd!! && mobileConfig.isEnableAd
                        if (currentPage == 1 && shouldShowFeedAd) {
                            val activity = activity
                            if (activity != null) {
                                adTargetingListObject = target
                                if (this@GeneralArticleListFragment is LatestNewsFeedFragment) { // 1st Featured Banner Ad view
                                    val adSize =
                                        if (isTablet) AdSize(
                                            970,
                                            250
                                        ) else AdSize(400, 200)
                                    featureBannerAdView = FeaturedBannerAdView.createAdView(
                                        activity,
                                        adSize,
                                        adTargetingListObject.toAdRequest(),
                                        isLandscape
                                    )
                                }
                            }
                        }
                    }

                    // Counted before anything is added. getItemCount reports 0 while articleList
                    // is empty, so this is 0 on page one; on later pages it includes the trailing
                    // loading row.
                    val itemCountBeforeAppend = recyclerViewAdapter!!.itemCount

                    // Only the articles that pageTracker returns are added, to both articleList
                    // and viewList, which keeps the two in step.
                    val filteredList =
                        pageTracker.filterOutExistingArticlesFromPostsObject(posts.articles)
                    articleList.addAll(filteredList.toList())

                    putAdViewToList(filteredList)

                    // Reports the net growth of viewList as the inserted range, starting at the
                    // count taken before the append.
                    updateVideoList(itemCountBeforeAppend, viewList.size - itemCountBeforeAppend)

                    hideAllProgressBar()
                    // currentPage moves on only after a page has been added, which switches
                    // getPostResponse from ARG_URL to nextPageUrl.
                    ++currentPage
                } else
                    showAlertDialog()


                // The title comes from the response's term name, else from the arg_title or
                // ARG_TAG_TITLE argument; tappedCategoryLabel supplies ARG_TAG_TITLE for the list
                // it opens. With no title, the main logo and the top-right icon are shown instead.
                // This also runs after a null posts object.
                val event = GeneralAppEventAction.AppBarUpdateEvent()
                if (body.term != null) {
                    val title: String? = body.term?.name
                    event.title = title
                } else {
                    val argument = arguments
                    if (argument != null) {
                        if (argument.containsKey("arg_title")) {
                            event.title = argument.getString("arg_title")
                        } else if (argument.containsKey("ARG_TAG_TITLE")) {
                            event.title = argument.getString("ARG_TAG_TITLE")
                        }
                    }
                }
                event.shouldShowMainLogo = event.title == null
                event.shouldShowTopRightIcon = event.title == null

                // Posted for nested lists outside HomePageFragment and for lists hosted in
                // GeneralFeedListActivity. When both are true, the event is posted twice.
                if (parentFragment != null
                    && parentFragment !is HomePageFragment
                ) {
                    generalAppEventAction.setAppBarUpdateEvent(event)
                }

                if (activity != null && activity is GeneralFeedListActivity) {
                    generalAppEventAction.setAppBarUpdateEvent(event)
                }
            }

            /**
             * With no view left, only isLoading is reset so a later visit can load. Otherwise the
             * retry dialog appears, and showAlertDialog clears isLoading through
             * hideAllProgressBar.
             */
            override fun onFailure(call: Call<PostsResponse>?, t: Throwable?) {
                if (view == null) {
                    isLoading = false
                    return
                }
                showAlertDialog()
            }
        }
    }

    /**
     * Turns a page of articles into rows. It drops the trailing LOADING footer, adds NORMAL rows
     * with an ADVIEW row after every 12 articles when ads are on, then adds a new footer. The ad
     * count carries over between pages from the last ad row, so the spacing stays even.
     */
    open fun putAdViewToList(list: ArrayList<ArticleData>) {
        if (viewList.isNotEmpty() && viewList[viewList.size - 1].viewType == VIEW_TYPE.LOADING) {
            // the last item must be loading, hide it if needed
            viewList.removeAt(viewList.size - 1)
        }

        // count the items already added after the last ad view
        var filledItems = 0
        if (shouldShowFeedAd) {
            // Counts the rows after the last ad. Example: page one of 30 articles gives 12
            // articles, ad, 12 articles, ad, 6 articles. With the footer removed that is 32 rows
            // with the last ad at 25, so filledItems = 32 - 1 - 25 = 6. With no ad row yet, the
            // count stays 0.
            for (index in viewList.size - 1 downTo 0) {
                if (viewList[index].viewType == VIEW_TYPE.ADVIEW) {
                    filledItems = viewList.size - 1 - index
                    break
                }
            }
        }
        var natureListLoop = 0
        // The ad branch does not advance the index, so an ad goes in before the next article
        // instead of replacing it. No ad follows the last article of a page: with 24 articles the
        // second ad waits and becomes the first row of the next page, where filledItems is already
        // 12.
        while (natureListLoop <= (list.size - 1)) {

            if (shouldShowFeedAd && filledItems == 12) {
                val viewObject = ItemViewObject(VIEW_TYPE.ADVIEW, null)
                viewList.add(viewObject)
                filledItems = 0
            } else {
                val viewObject = ItemViewObject(VIEW_TYPE.NORMAL, list[natureListLoop])
                viewList.add(viewObject)
                natureListLoop++
                filledItems++
            }
        }
        // Every page ends with exactly one footer, which the next call removes first.
        viewList.add(ItemViewObject(VIEW_TYPE.LOADING, null))
    }


    /**
     *  Update the GridView layout based on the modified Array List.
     */
    protected fun updateVideoList(previousSize: Int, insertedSize: Int) {
        // Attaches the adapter again if reloadPostResponse detached it, then announces only the
        // new range so existing rows are not rebound.
        var view = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        if (view?.adapter == null) {
            view?.adapter = recyclerViewAdapter
        }
        recyclerViewAdapter?.notifyItemRangeInserted(previousSize, insertedSize)
    }

    /**
     * Hides every spinner first, which also clears isLoading. Retry calls getPostResponse with
     * currentPage unchanged, so it asks for the same page again. Without an activity nothing is
     * shown.
     */
    protected fun showAlertDialog() {
        val activity = activity
        activity?.apply {
            hideAllProgressBar()
            CustomDialog(this)
                .setPositiveButtonText(R.string.retry)
                .setPositiveAction { getPostResponse() }
                .show("ERROR", "Failed to load articles")
        }
    }

    /**
     * Reached from every response, from showAlertDialog and from the retry paths, so scroll paging
     * can start again after any answer. Views missing from a subclass layout are skipped by the
     * safe calls.
     */
    protected fun hideAllProgressBar() {
        isLoading = false
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.overlayView)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            false
        requireView().findViewById<LinearLayout>(R.id.retry_button_container)?.visibility = View.GONE
    }

    /** Hands the image's URI to [onImageWritten] once the downloaded image is written to its file. */
    fun getImageUri(imageUrl: String, onImageWritten: (Uri) -> Unit) {
        // Stays null if FileProvider rejects the file. In that case the image is still written,
        // but the callback never runs.
        var uri: Uri? = null
        // Does nothing when the fragment has no context. The file goes in the app's external
        // pictures folder, with a millisecond timestamp in its name so each share gets a separate
        // file.
        context?.let { context ->
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "share_image" + System.currentTimeMillis() + ".png"
            )
            try {
                uri = FileProvider.getUriForFile(context, "com.zensatix.editorial.ZoomedImageActivity", file)
            } catch (e: IllegalArgumentException) {
            }
            // Glide downloads the image asynchronously. The PNG is written in onResourceReady and
            // only then is the URI handed on; PNG is lossless, so the quality value 100 has no
            // effect.
            Glide.with(context).asBitmap().load(imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        FileOutputStream(file).use { resource.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        uri?.let(onImageWritten)
                    }
                })
        }
    }

    /**
     * Looks up the article's comment thread and writes the count, or "0", into the label. It then
     * publishes the count so the onResume subscription stores it in commentCountCache. The API key
     * and forum name follow the build flag. A failure sets "0" and caches nothing.
     */
    fun getLatestCommentCount(article: ArticleData, numCommentsLabel: TextView?) {
        disqusClientV2.setApiKey(
            if (AppConfig.isZensatix()) "YOUR_ZENSATIX_DISQUS_API_KEY"
            else "YOUR_HYPEBAE_DISQUS_API_KEY"
        )
        disqusClientV2.getThreadDetail(
            article._embedded.commentPlugin.id,
            if (AppConfig.isZensatix()) "zensatix" else "hypebae",
            object : Callback<ThreadDetails> {
                override fun onResponse(call: Call<ThreadDetails>?, response: Response<ThreadDetails>?) {
                    val details = response?.body()
                    val threadResponse = details?.threadResponse
                    numCommentsLabel?.text =
                        if (threadResponse == null) "0" else threadResponse.posts.toString()
                    // Built even when the thread is missing, in which case the cache entry carries
                    // a null count.
                    val entry = CommentEntry(article.id, commentCount = details?.threadResponse?.posts)
                    generalAppEventAction.commentCountCacheEventSubject
                        .onNext(GeneralAppEventAction.UpdateCommentCountEvent(entry))
                }

                override fun onFailure(call: Call<ThreadDetails>?, t: Throwable?) {
                    numCommentsLabel?.text = "0"
                }
            })
    }

    /**
     * Draws viewList by its VIEW_TYPE values; articleList only decides whether anything is shown
     * at all.
     */
    inner class BaseRecyclerViewAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val inflater: LayoutInflater = LayoutInflater.from(parent.context)

            return when (viewType) {

                // FIRST_POSITION uses the same article layout but lets subclasses supply their own
                // holder.
                VIEW_TYPE.FIRST_POSITION -> {

                    val view: View = inflater.inflate(
                        getArticleListLayout(),
                        parent,
                        false
                    )
                    getFirstPositionViewHolder(view)
                }
                VIEW_TYPE.NORMAL -> {

                    val view: View = inflater.inflate(
                        getArticleListLayout(),
                        parent,
                        false
                    )
                    ArticleItemViewHolder(view)

                }
                // Every ad row receives the same listAdView field, which may be null.
                VIEW_TYPE.ADVIEW -> {
                    val view: View =
                        inflater.inflate(R.layout.adholder_300x250, parent, false)
                    return AdViewItemHolder(
                        view,
                        listAdView,
                        isTablet
                    )
                }
                VIEW_TYPE.LOADING -> {

                    val view: View = inflater.inflate(
                        R.layout.loadmore_layout,
                        parent,
                        false
                    )
                    LoadMoreItemViewHolder(view)
                }
                VIEW_TYPE.PAGE_BREAK -> {
                    val view: View = inflater.inflate(
                        R.layout.pagebreak_layout,
                        parent,
                        false
                    )
                    PageBreakViewHolder(view)
                }
                else -> {
                    // Unknown view types fall back to a plain article row.
                    val view: View = inflater.inflate(
                        getArticleListLayout(),
                        parent,
                        false
                    )
                    ArticleItemViewHolder(view)
                }

            }
        }

        /**
         * Dispatches on the holder's view type; each cast matches the holder that
         * onCreateViewHolder builds for that type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {

                VIEW_TYPE.FIRST_POSITION -> {

                    onBindFirstPositionViewHolder(holder, position)
                }

                VIEW_TYPE.NORMAL -> {

                    val viewHolder: ArticleItemViewHolder = holder as ArticleItemViewHolder
                    val item = viewList[position]
                    // The safe cast gives null for a row without an article, and setArticle then
                    // leaves the row as it was.
                    viewHolder.setArticle(item.viewObject as? ArticleData, position)
                }

                VIEW_TYPE.LOADING -> {

                    val loadingViewHolder: LoadMoreItemViewHolder =
                        holder as LoadMoreItemViewHolder
                    // INVISIBLE rather than GONE keeps the footer's height after paging ends.
                    loadingViewHolder.progressBar.visibility =
                            if (canLoadMore) View.VISIBLE else View.INVISIBLE
                }

                VIEW_TYPE.PAGE_BREAK -> {
                    val pageBreakViewHolder: PageBreakViewHolder =
                        holder as PageBreakViewHolder
                    pageBreakViewHolder.setPageBreak()
                }
                VIEW_TYPE.ADVIEW -> {
                    val activity = activity
                    // The targeting object exists only after page one arrived with ads on; without
                    // it the ad row stays empty. This return leaves onBindViewHolder.
                    if (activity == null || !this@GeneralArticleListFragment::adTargetingListObject.isInitialized) return
                    if (holder is AdViewItemHolder) {
                        holder.setAdView(
                            activity,
                            adTargetingListObject.toAdRequest()
                        )
                    }
                }
            }
        }

        override fun getItemCount(): Int {

            // Returns 0 until the first articles arrive, so a footer in viewList is never shown on
            // its own.
            return if (articleList.size == 0) 0 else viewList.size
        }

        override fun getItemViewType(position: Int): Int {
            return viewList[position].viewType
        }
    }

    /**
     * The compact layout, when the user has chosen it, takes priority over the tablet layout.
     */
    open fun getArticleListLayout(): Int {
        return if (userConfigHelper.useCompactLayout)
            R.layout.item_newsfeed_compact
        else if (isTablet)
            R.layout.item_newsfeed_tab
        else
            R.layout.item_newsfeed
    }

    inner class LoadMoreItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The only view of the footer row; the adapter sets its visibility on each bind.
         */
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar_loadmore)

    }

    /**
     * Binds one article row and handles its taps. The listener objects created in setArticle each
     * receive this holder and the article.
     */
    inner class ArticleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fragment get() = this@GeneralArticleListFragment

        private val thumbnailImageView: ImageView = itemView.findViewById(R.id.thumbnail_image)
        private val titleLabel: TextView = itemView.findViewById(R.id.article_title_label)
        private val timestampLabel: TextView = itemView.findViewById(R.id.timeStampLabel)

        private val categoryLabel: TextView = itemView.findViewById(R.id.category_label)
        private val shareButton: ImageButton = itemView.findViewById(R.id.share_button)
        private val bookmarkButton: ImageButton = itemView.findViewById(R.id.bookmark_button)
        val numCommentsLabel: TextView = itemView.findViewById(R.id.article_num_comments_label)
        private val numCommentsIcon: ImageView = itemView.findViewById(R.id.article_num_comments_icon)

        private val hypeIcon: AppCompatImageView = itemView.findViewById(R.id.hypeIcon)

        private val hypeCount: TextView = itemView.findViewById(R.id.hypeCount)


        /**
         * A null article binds nothing. Holders are reused for other articles, so each bind sets
         * every view state again and resets the comment label to "0". The time line comes from
         * getFormattedTime, and the !! throws if getDate returns null.
         */
        fun setArticle(article: ArticleData?, position: Int) {
            article?.let {

                titleLabel.text = it.title
                numCommentsLabel.text = "0"

                if (isTablet) {
                    titleLabel.setLines(3)
                }
                activity?.apply {
                    if (!AppConfig.isZensatix()) {
                        titleLabel.typeface = ResourcesCompat.getFont(this, R.font.hypebae_josefinsans_semibold)
                    }
                }


                val postTimeString = it.getDate()

                timestampLabel.text = getFormattedTime(postTimeString!!)

                // A sponsor name replaces the category, in grey and with no category click
                // listener. Otherwise the category text is coloured by build and opens that
                // category's list.
                if (it._embedded.presentedBy != null && it._embedded.presentedBy.isNotEmpty()) {

                    categoryLabel.text =
                        String.format("Presented by %s", it._embedded.presentedBy)
                    activity?.apply {

                        categoryLabel.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.zensatix_grey
                            )
                        )
                    }
                } else {

                    categoryLabel.text = it.cate


                    activity?.apply {
                        if (AppConfig.isZensatix())
                            categoryLabel.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.categoryLinkColor
                                )
                            )
                        else
                            categoryLabel.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.hypebae_primary_pref
                                )
                            )

                    }
                    categoryLabel.setOnClickListener(ArticleCategoryClickListener(this, it))
                }

                // A missing thumbnail URL loads an empty string, and the placeholder drawable
                // covers both loading and failure. Both listener methods return false, so Glide
                // still puts the result or the error drawable into the view.
                glideRequestManager
                    .load(it.get_links().thumbnail ?: "")
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_teaser_placeholder)
                            .error(R.drawable.ic_teaser_placeholder)
                    )
                    .into(thumbnailImageView)

                // Hypes show only when a colour is present, because setupHypes tints the icon with
                // it.
                if (it._embedded.hypes != null && !it._embedded.hypes.color.isNullOrEmpty()) {
                    setupHypes(it)
                } else {
                    hypeCount.visibility = View.GONE
                    hypeIcon.visibility = View.GONE
                }


                // Bookmarks appear only when AppConfig.isZensatix() is true. The icon shows
                // whether bookmarkCache already holds this article, and the row position goes to
                // the click listener for the refresh after the request.
                if (AppConfig.isZensatix()) {

                    bookmarkButton?.apply {
                        //bookmark outline , active...
                        if (bookmarkCache.exists(BookmarkEntry(it))) {

                            this.setImageResource(R.drawable.ic_bookmarks_active_black)
                        } else {

                            this.setImageResource(R.drawable.ic_bookmark_outline)
                        }
                    }


                    bookmarkButton.setOnClickListener(ArticleBookmarkClickListener(this@ArticleItemViewHolder, it, position))
                } else
                    bookmarkButton.visibility = View.GONE


                // Articles that disable sharing hide the button; the other build swaps in its own
                // share icon.
                if (it._embedded.isDisableSharing) {

                    shareButton.visibility = View.GONE
                } else {
                    if(!AppConfig.isZensatix())
                        shareButton.setImageResource(R.drawable.ic_share_hypebae)

                    shareButton.setOnClickListener(ArticleShareClickListener(this, it))
                }
                itemView.setOnClickListener(ArticleItemClickListener(this, it))

                // Comments show only on the ZENSATIX build, outside East Asian regions, when the
                // article allows them and has a comment plugin.
                val showComment =
                    it.allowComment() && !selectedRegion.isEastAsianRegion() && AppConfig.isZensatix() && it._embedded.commentPlugin != null


                // Decides whether the comment count row is shown for this article.
                setupCommentsVisibility(showComment, it)
            }
        }


        /**
         * Opens the category as a new list in GeneralFeedListActivity. The link name travels as
         * ARG_TAG_TITLE, which getCallback then shows in the app bar. ARG_DROP carries whether
         * this list's arguments had it, and ARG_FEED_POSITION is copied only when present.
         */
        fun tappedCategoryLabel(link: Link) {
            activity?.apply {
                val intent = Intent(this, GeneralFeedListActivity::class.java)
                gaHelper.trackClickNewsFeedCategoryLabel(link.url)
                intent.putExtra("ARG_URL", link.url)
                intent.putExtra("ARG_TAG_TITLE", link.name)
                arguments?.apply {
                    intent.putExtra("ARG_DROP", containsKey("ARG_DROP"))
                    if (arguments!!.containsKey("ARG_FEED_POSITION"))
                        intent.putExtra(
                            "ARG_FEED_POSITION",
                            getInt("ARG_FEED_POSITION")
                        )
                }
                this@GeneralArticleListFragment.startActivity(intent)
            }
        }

        /**
         * Parses a timestamp with a numeric zone such as +0000; a parse failure is logged to
         * Crashlytics and returns an empty string. Times a day old or more show as a medium-length
         * date, in the region's French locale when it is one, otherwise in English. Newer times
         * show a short relative label.
         */
        fun getFormattedTime(postUpdatedTimeString: String): String {
            var result = ""

            val dateUtil = PrettyTime()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))

            lateinit var postedTime: Date
            val now = Date()
            try {
                postedTime = simpleDateFormat.parse(postUpdatedTimeString)
            } catch (e: ParseException) {
                Crashlytics.log(
                    Log.ERROR,
                    TAG,
                    String.format("failed to parse date: %s", postUpdatedTimeString)
                )
                Crashlytics.logException(e)
                return result
            }

            // Example: a post 2 days old gives 172800 seconds and takes the date branch; a post 40
            // minutes old gives 2400 and goes to PrettyTime.
            val secondsApart = (now.time - postedTime.time) / 1000

            if (secondsApart >= 86400) {
                //Show the actual date instead
                val articleItemDateFormat =
                    when (selectedRegion.locale) {
                        Locale.FRANCE, Locale.FRENCH, Locale.CANADA_FRENCH -> DateFormat.getDateInstance(
                            DateFormat.MEDIUM, selectedRegion.locale
                        )
                        else -> DateFormat.getDateInstance(
                            DateFormat.MEDIUM,
                            Locale.ENGLISH
                        )
                    }
                result = articleItemDateFormat.format(postedTime)
                return result
            }

            // PrettyTime gives past times a negative quantity, so each label negates it: 5 minutes
            // ago becomes "5 m". Units other than just-now, second and minute are labelled as
            // hours, which covers the rest of the under-a-day range.
            val duration = dateUtil.approximateDuration(postedTime)

            when {
                duration.unit is JustNow -> result = String.format("Just now")
                duration.unit is Second -> result =
                        String.format("%d s", -duration.quantity)
                duration.unit is Minute -> result =
                        String.format("%d m", -duration.quantity)
                else -> result =
                        String.format("%d Hrs", -duration.quantity)
            }

            return result
        }

        /**
         * Draws the hype icon into a bitmap tinted with the article's colour using SRC_IN, so only
         * the icon's own pixels take the colour. Color.parseColor throws IllegalArgumentException
         * on a colour string it cannot read. The count uses US grouping, so 12345 shows as 12,345.
         */
        private fun setupHypes(article: ArticleData) {

            context?.apply {


                val vectorDrawable = ResourcesCompat.getDrawable(
                    this@GeneralArticleListFragment.resources,
                    R.drawable.ic_hypes_16,
                    null
                )
                if (vectorDrawable != null) {
                    val w = vectorDrawable.intrinsicWidth
                    val h = vectorDrawable.intrinsicHeight
                    val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bm)

                    val color = article._embedded.hypes.color
                    vectorDrawable.setColorFilter(
                        Color.parseColor(color),
                        PorterDuff.Mode.SRC_IN
                    )
                    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
                    vectorDrawable.draw(canvas)
                    hypeIcon.setImageBitmap(bm)
                }


            }
            if (hypeCount != null) {
                hypeCount.text = NumberFormat.getNumberInstance(Locale.US)
                    .format(article._embedded.hypes.count)

            }
        }

        /**
         * Supported links open in ArticleActivity with the article URL, the blog id and, when
         * related news is off, ARG_DROP; other links go to HBUtil.openOtherUri. The analytics
         * sources are set just before the screen starts. A POST_VIEW event with region, time and
         * post id is sent in both cases.
         */
        fun tappedItemView(article: ArticleData) {
            activity?.apply {

                if (linkHelper.isSupportedBaseUrl(Uri.parse(article._links.getSelf()))) {
                    trackShowArticleInApp(article._links.getSelf())

                    val intent = Intent(this, ArticleActivity::class.java)
                    setFirebaseAnalyticsBundle()
                    val bundle = Bundle()
                    bundle.putString(
                        "arg_article_url",
                        article.get_links().getSelf()
                    )
                    bundle.putInt("arg_article_blogid", article.blogId)
                    if (!shouldShowRelatedNews) {
                        bundle.putBoolean("ARG_DROP", true)
                    }

                    intent.putExtras(bundle)
                    this@GeneralArticleListFragment.startActivity(intent)
                } else {
                    HBUtil.openOtherUri(article.get_links().getSelf(), this)
                }



                val eventSetRequest = EventSetRequest()
                val event = Event()

                event.regionCode = userConfigHelper.contentRegion
                event.eventTime = Date()
                event.eventType = "POST_VIEW"
                event.postId = article.getId()

                eventSetRequest.addEvent(event)

                eventLoggingClient.sendEvents(eventSetRequest, ArticleItemCallback(this@ArticleItemViewHolder, article))


            }
        }


        /**
         * Logged-out users get a login prompt and the method ends there; apply is inline, so the
         * return leaves tappedBookmarkButton itself. Otherwise a bookmark request event is posted
         * and the row position saved, so the BookmarkUpdated handler in onResume can redraw that
         * row.
         */
        fun tappedBookmarkButton(article: ArticleData?, position: Int) {
            article?.apply {
                activity?.apply {
                    if (!userConfigHelper.isAuthenticated()) {
                        context?.apply {
                            CustomDialog(this)
                                .setPositiveAction(BookmarkLoginListener(requireActivity(), this@ArticleItemViewHolder))
                                .show(message = getString(R.string.login_prompt))
                        }
                        return

                    }
                }

                val bookmarkRequest = BookmarkRequest()
                bookmarkRequest.setBlogId(blogId)
                bookmarkRequest.setPostId(getId())
                val requestEvent = BookmarkRequestEvent(bookmarkRequest)
                requestEvent.setArticleUrl(_links.getSelf())
                generalAppEventAction.setBaseEvent(requestEvent)

                bookmarkPosition = position
            }
        }

        /**
         * Only tracks the tap and posts the title and URL as an ArticleShareEvent; the listener of
         * that event does the sharing.
         */
        fun tappedShareButton(article: ArticleData?) {
            article?.apply {
                gaHelper.trackNewsFeedShare(_links.getSelf())

                val articleShareRequest = ArticleShareRequest()
                articleShareRequest.setTitle(getTitle())
                articleShareRequest.setUrl(get_links().getSelf())
                val shareEvent = ArticleShareEvent(articleShareRequest)
                generalAppEventAction.setBaseEvent(shareEvent)
            }
        }

        /**
         * When comments are allowed, the icon and label become visible only inside the
         * commentCountCache callback, which also passes the count to CommentsVisibilityCallback.
         * When they are not allowed, both are hidden at once.
         */
        fun setupCommentsVisibility(allowComment: Boolean, article: ArticleData) {
            if (allowComment) {
                commentCountCache.isCommentCountExist(article.id) { commentCount ->
                    numCommentsIcon.visibility = View.VISIBLE
                    numCommentsLabel.visibility = View.VISIBLE
                    CommentsVisibilityCallback(this, article)(commentCount)
                }
            } else {
                numCommentsIcon?.visibility = View.GONE
                numCommentsLabel?.visibility = View.GONE
            }
        }
    }

    /**
     * The default first row is an ordinary article holder; subclasses can return a different one
     * and bind it in onBindFirstPositionViewHolder.
     */
    open fun getFirstPositionViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ArticleItemViewHolder(
            itemView
        )
    }

    open fun onBindFirstPositionViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int
    ) {
        // Skips holders of other types, binds only once articles exist, and gives setArticle null
        // for a row without an article.
        if (holder !is ArticleItemViewHolder)
            return
        if (articleList.size == 0)
            return
        val viewObject = viewList[position].viewObject
        holder.setArticle(if (viewObject is ArticleData) viewObject else null, position)
    }

    /**
     * Open so subclasses can report article opens differently; it is called only for links opened
     * inside the app.
     */
    open fun trackShowArticleInApp(url: String) {
        gaHelper.trackClickArticle(url)
    }

    /**
     * Records where the article was opened from: the feed and news-feed labels plus this list's
     * ARG_URL.
     */
    open fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.NewsFeed.label
        FirebaseAnalyticsBundle.source3 = arguments.getNonNullString("ARG_URL")
    }

    /**
     * A fixed strip of five text items shown inside each page-break row.
     */
    inner class PageBreakAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: View =
                inflater.inflate(R.layout.item_page_break, parent, false)
            return PageBreakItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as PageBreakItemViewHolder).setPageBreakItem("this is a page break item")
        }

        override fun getItemCount(): Int {
            return 5
        }
    }

    /**
     * Stretches the page-break row to the full screen width and holds a horizontal list inside it.
     */
    inner class PageBreakViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val holder: RelativeLayout? = itemView.findViewById(R.id.pageBreakLayout)
        val root: LinearLayout? = itemView.findViewById(R.id.basicRecyclerViewHolder)

        val recyclerView: RecyclerView =
            itemView.findViewById(com.zensatix.editorial.R.id.basicRecyclerView)

        /**
         * The decoration is added once per holder here rather than in setPageBreak. setPageBreak
         * runs on every bind, and adding it there would pile up spacing.
         */
        init {

            recyclerView.addItemDecoration(
                PageBreakItemDecoration(
                    resources.getDimension(R.dimen.general_layout_margin).toInt()
                )
            )
        }

        /**
         * Each bind sets the three widths and attaches a new adapter and a single-row horizontal
         * layout manager; nothing happens without an activity.
         */
        fun setPageBreak() {

            activity?.apply {

                val width = this@GeneralArticleListFragment.resources.displayMetrics.widthPixels

                holder?.layoutParams?.width = width
                root?.layoutParams?.width = width

                recyclerView.layoutParams.width = width
                recyclerView.adapter = PageBreakAdapter()
                recyclerView.layoutManager = CustomGridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
            }
        }
    }

    inner class PageBreakItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.pageBreakText)

        fun setPageBreakItem(testingText: String) {
            textView.text = testingText
        }
    }
}
