/*
 * Shows paged search results in a recycler grid and keeps them in step with the view model, the
 * event bus and analytics. onAttach decides the tablet layout, onCreateView builds the binding by
 * hand, and onViewCreated creates the adapter and recycler in getLoadStates before bindViewModel
 * resolves feed configuration and starts observing. The helper properties are lateinit, so each
 * must be assigned before onViewCreated runs or access throws
 * UninitializedPropertyAccessException. Event-bus subscriptions live from onResume to onStop, and
 * the two flows are collected only while the view is resumed.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.tallatia.editorial.EventBus
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.ArrayList
import unnamed.AnalyticsUserTracker as LoggingManagerHelper
import unnamed.AuthPreferences as UserConfigHelper
import unnamed.MobileConfigCache as MobileConfigCacheManager

class SearchListFragment : BaseFragment() {

    //region Property
    val viewModel: NewsFeedViewModel by viewModels()
    /**
     * onStop empties this container with clear(), which keeps it usable, so the size check in
     * onResume subscribes again after each stop.
     */
    val subscriptions = CompositeDisposable()
    /**
     * -1 means no saved position; any other value is re-posted to widgetBreakPosition in onResume,
     * whose observer refreshes that row.
     */
    var savedPosition = -1
    /**
     * Set in bindViewModel from the search endpoint of the current content region's mobile config.
     */
    lateinit var searchUrl: String
    lateinit var binding: SearchListFragmentBinding
    lateinit var adapter: ArticleAdapter2
    lateinit var bookmarkCache: BookmarkCache
    lateinit var userConfigHelper: UserConfigHelper
    lateinit var loggingManagerHelper: LoggingManagerHelper
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    lateinit var loginManager: LoginManager
    /**
     * True on tablets, as set in onAttach; it picks the item spacing and is passed to the adapter
     * and to every feed config lookup.
     */
    var isArticleLayout = false
    /**
     * Kept so onDestroyView can detach the listener; it stays null until getLoadStates has run.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null
    //endregion

    //region Override method
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isArticleLayout = HBUtil.isTablet(context)
        HBUtil.isLandscape(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.search_list_fragment, container, false)
        // Id of the required child view that is currently being looked up
        var missingId = R.id.errorLayout
        // Required children are looked up one by one, and missingId is advanced before each
        // lookup. If, say, no_result_icon is absent, missingId already holds R.id.no_result_icon
        // and the exception below names it.
        val errorLayout = ViewBindings.findChildViewById<View>(view, R.id.errorLayout)
        if (errorLayout != null) {
            val errorLayoutBinding = GenericResponseBinding.bind(errorLayout)
            missingId = R.id.incBaseRecyclerView
            val incBaseRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.incBaseRecyclerView)
            if (incBaseRecyclerView != null) {
                val baseRecyclerViewBinding = Callback3.bind(incBaseRecyclerView)
                missingId = R.id.loadingCircleLayout
                val loadingCircleLayout =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.loadingCircleLayout)
                if (loadingCircleLayout != null) {
                    missingId = R.id.lylib_ui_loading_circle
                    val loadingCircle =
                        ViewBindings.findChildViewById<ProgressBar>(view, R.id.lylib_ui_loading_circle)
                    if (loadingCircle != null) {
                        missingId = R.id.no_result
                        val noResult = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.no_result)
                        if (noResult != null) {
                            missingId = R.id.no_result_icon
                            val noResultIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.no_result_icon)
                            if (noResultIcon != null) {
                                missingId = R.id.no_result_text
                                val noResultText =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.no_result_text)
                                if (noResultText != null) {
                                    missingId = R.id.swipeRefreshLayout
                                    val swipeRefreshLayout =
                                        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
                                    if (swipeRefreshLayout != null) {
                                        // The cast assumes the layout root is a RelativeLayout;
                                        // any other root type throws ClassCastException here.
                                        binding = SearchListFragmentBinding(
                                            view as RelativeLayout,
                                            errorLayoutBinding,
                                            baseRecyclerViewBinding,
                                            loadingCircleLayout,
                                            loadingCircle,
                                            noResult,
                                            noResultIcon,
                                            noResultText,
                                            swipeRefreshLayout
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Removes the listener added in getLoadStates so it gets no scroll callbacks once the
        // fragment's view is gone.
        scrollListener?.let {
            binding.baseRecyclerView.recyclerView.removeOnScrollListener(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The size check stops a second subscription when onResume runs again without an onStop in
        // between, for example after a pause.
        if (subscriptions.size() == 0) {
            // The subscription runs on the io scheduler but delivers on the main thread, so
            // adapter updates happen on the UI thread.
            subscriptions.addAll(
                EventBus.userEventSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ParcelableEvent>() {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(baseEvent: ParcelableEvent) {
                            // Only UPDATE_NOTIFICATION events refresh a row, the one at
                            // EventBus.clickedArticlePosition; every other event type is ignored.
                            val isUpdateAll = baseEvent.eventType == EventType.UPDATE_NOTIFICATION
                            if (isUpdateAll)
                                adapter.notifyItemChanged(EventBus.clickedArticlePosition)
                        }

                    })
            )
        }
        // Re-posting the saved position makes the widgetBreakPosition observer in bindViewModel
        // call notifyItemChanged for it.
        if (savedPosition != -1)
            viewModel.widgetBreakPosition.setValue(savedPosition)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the event-bus subscription but keeps the container reusable for the
        // next onResume, unlike dispose().
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is registered with the login manager before the adapter, which gets a
        // LoginCallback wrapping this fragment, is created.
        loginManager.registerFragmentLauncher(this@SearchListFragment)

        // getLoadStates must run first: it assigns the lateinit adapter that the observers in
        // bindViewModel call.
        getLoadStates()
        bindViewModel()
    }

    private fun getLoadStates() {
        // Starts empty and is handed to LoadStateObserver, which gets it together with the layout
        // manager.
        val list: ArrayList<LoadState> = ArrayList()
        adapter = ArticleAdapter2(
            userConfigHelper,
            loggingManagerHelper,
            isArticleLayout,
            bookmarkCache,
            arguments,
            LoginCallback(this),
            ArticleWidgetListener(this),
            viewModel.analyticsHelper.getItemClickListener(activity),
            viewModel.analyticsHelper.getMoreClickListener(activity),
            ArticleSelectedHandler(this),
            null
        )

        // The same manager is given to the recycler, the load-state observer and the scroll
        // listener, so all three act on one layout.
        val manager = GridLayoutFactory.createGridLayoutManager(
            adapter,
            requireContext()
        )

        adapter.addLoadStateListener(LoadStateObserver(list, this, manager))
        // A swipe calls adapter.refresh(), which makes Paging reload the data from the first page.
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
        binding.baseRecyclerView.recyclerView.layoutManager = manager
        // getDimension returns pixels as a float and toInt truncates them, so 12.75 px becomes 12;
        // tablets use article_item_spacing and phones use general_layout_margin.
        val appliedDimen = if (isArticleLayout) {
            resources.getDimension(R.dimen.article_item_spacing)
        } else {
            resources.getDimension(R.dimen.general_layout_margin)
        }.toInt()
        binding.baseRecyclerView.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                appliedDimen,
                adapter
            )
        )
        // The recycler view shows the adapter returned by withLoadStateFooter, not adapter itself.
        binding.baseRecyclerView.recyclerView.adapter =
            adapter.withLoadStateFooter(LoadMoreFooterAdapter())

        // Stored in scrollListener below so onDestroyView can remove it.
        val onScrollListener = GridScrollListener(manager, this)
        binding.baseRecyclerView.recyclerView.addOnScrollListener(onScrollListener)
        scrollListener = onScrollListener
    }

    private fun bindViewModel() {
        // The !! throws NullPointerException if the config cache has no Foundation yet.
        val foundation: Foundation = mobileConfigCacheManager.getFoundation()!!
        // The stored region key is converted with Language.fromKey to choose the region's mobile
        // config.
        searchUrl = foundation.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))
            .serviceEndpoints.searchUrl
        // The page config depends on region and layout; the list and grid configs below also take
        // the content language.
        viewModel.pageConfig =
            FeedConfigs.pageConfig(mobileConfigCacheManager, userConfigHelper.getContentRegion(), isArticleLayout)
        viewModel.listConfig = FeedConfigs.listConfig(
            mobileConfigCacheManager,
            userConfigHelper.getContentRegion(),
            isArticleLayout,
            userConfigHelper.contentLanguage
        )
        viewModel.gridConfig = FeedConfigs.gridConfig(
            mobileConfigCacheManager,
            userConfigHelper.getContentRegion(),
            isArticleLayout,
            userConfigHelper.contentLanguage
        )
        // The results' ads and widget-break interval, as the home feed resolves them.
        viewModel.adsEnabled = ExceptionUtils.resolveAdsEnabled(mobileConfigCacheManager, userConfigHelper.getContentRegion(), isArticleLayout)
        // Unlike the ads flag, the interval also depends on whether the compact layout is on.
        viewModel.adInterval = ExceptionUtils.resolveAdInterval(mobileConfigCacheManager, userConfigHelper.getContentRegion(), isArticleLayout, userConfigHelper.isCompactLayout())

        // submitData is a suspend call, so each new feed is submitted from a coroutine in the
        // view's lifecycle scope, which is cancelled when the view is destroyed.
        viewModel.feedState.observe(viewLifecycleOwner) { feed ->
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.submitData(feed)
            }
        }
        // Each new break position refreshes only that single adapter row.
        viewModel.widgetBreakPosition.observe(viewLifecycleOwner) {
            adapter.notifyItemChanged(it)
        }

        // Both flows are only collected while the view is resumed
        val menuFlow = viewModel.searchParams
        val menuOwner = viewLifecycleOwner
        val state = Lifecycle.State.RESUMED
        menuOwner.lifecycleScope.launch {
            // A result is logged only when resultCount is non-null, with the count converted to
            // Int together with the keyword and search type.
            menuFlow.flowWithLifecycle(menuOwner.lifecycle, state).collect { menu ->
                menu.resultCount?.let { count ->
                    logSearchResult(
                        loggingManagerHelper.analyticsHub,
                        menu.keyword,
                        count.toInt(),
                        menu.searchType
                    )
                }
            }
        }

        val requestFlow = viewModel.getRequestFlow()
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            // Each incoming request is re-sent with the current filter, the normalized search keyword
            // as query, and the raw title as keyword.
            requestFlow.flowWithLifecycle(requestOwner.lifecycle, state).collect { request ->
                val title = viewModel.searchParams.value.keyword
                // Filter and keyword are read when each request arrives, so the copy reflects
                // their values at that moment, not when the flow was started.
                viewModel.updateRequest(
                    request.copy(
                        filter = viewModel.filter,
                        query = SearchText.normalize(title),
                        keyword = title
                    )
                )
            }
        }
    }

    /** Opens the article screen for a tapped search result. */
    fun openArticle(article: ArticleData) {
        // Returns without doing anything when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        // The article is identified by its self link, which is null when _links is null, and by
        // its blog id.
        activity.startActivity(Intent(activity, ArticleActivity::class.java)
            .putExtra("arg_article_url", article._links?.getSelf())
            .putExtra("arg_article_blogid", article.blogId))
    }

    /**
     * Logs a screen view with fixed "categories_feed" and "feed" values, the view model's section
     * and the resolved title.
     */
    fun trackFeedEvent(listName: String?) {
        // A null listName falls back to the current search keyword.
        val feedTitle = listName ?: viewModel.searchParams.value.keyword
        loggingManagerHelper.analyticsHub.logEvent(
            ScreenViewParams(
                "categories_feed",
                "feed",
                viewModel.section,
                feedTitle
            )
        )
    }
}
