/*
 * Shows a paged article feed in a grid RecyclerView with pull-to-refresh, backed by a
 * NewsFeedViewModel that may live in a host fragment's or activity's store and so be shared.
 * onCreateView binds the required views by hand, and onViewCreated wires the adapter, the layout,
 * the ad settings and the observers, building a Pager only when the view model has no feed state
 * yet. Section, subsection and term name, set through setters, decide the slug and label attached
 * to logged events. onResume subscribes to the event bus and onStop clears that subscription,
 * while the analytics flows are collected only while the view is resumed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.tallatia.editorial.EventBus
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.editorial.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch
import unnamed.AnalyticsUserTracker as LoggingHelper
import unnamed.AuthPreferences as UserConfigHelper
import unnamed.MobileConfigCache as FoundationProvider

class NewsFeedFragment : BaseFragment() {

    /**
     * The first read creates the view model or fetches it from owner's store, which also fixes
     * owner for good, so isEmbedded and the arguments must already be set by then.
     */
    internal val viewModel: NewsFeedViewModel get() = viewModelLazy.value
    /**
     * The store, creation extras and factory all come from owner; if owner supplies no default
     * factory, this fragment's own factory is used.
     */
    private val viewModelLazy = createViewModelLazy(
        NewsFeedViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * When set before onCreate, this URL is loaded there; it is also the feed URL whenever there
     * is no ARG_URL argument.
     */
    var listApiUrl = ""
    private var isTablet = false
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: ScreenHolder? = null
    private val disposables = CompositeDisposable()
    internal var adapter: ArticleAdapter2? = null

    /**
     * Every one of these must be assigned before onViewCreated, which reads them; reading one
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var userConfigHelper: UserConfigHelper
    lateinit var loggingManagerHelper: LoggingHelper
    lateinit var mobileConfigCacheManager: FoundationProvider
    lateinit var bookmarkCache: BookmarkCache
    lateinit var loginManager: LoginManager

    /**
     * Read once by the owner lazy; it also turns off screen tracking and limits logging to while
     * this fragment is resumed.
     */
    var isEmbedded = false
    /**
     * -1 means no pending item; any other value is rebound on every resume, as this class never
     * resets it.
     */
    var pendingPosition = -1

    /**
     * Returns quietly when there is no view, layout manager or adapter. The first visible index
     * goes to the view model with its page and offset in that page; forcePage1Top adds the page of
     * item 0, otherwise null. An empty list yields RecyclerView.NO_POSITION (-1), which is passed
     * on as is.
     */
    internal fun reportVisibleRange(forcePage1Top: Boolean) {
        val lm = binding?.listener?.recyclerView?.layoutManager as GridLayoutManager?
            ?: return
        val a = adapter ?: return
        val first = lm.findFirstVisibleItemPosition()
        viewModel.updateScrollPosition(first, a.getPage(first), a.getPositionInPage(first), if (forcePage1Top) a.getPage(0) else null)
    }


    // Store owner of the shared view model: the host fragment where there is one, else the
    // hosting GenericResponseActivity or this fragment
    private val owner: ViewModelStoreOwner by lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) {
        // An embedded instance shares the "hostfragment" found beside its parent, but keeps its
        // own store if that fragment is absent or if it was given its own ARG_URL.
        if (isEmbedded) {
            val parent = parentFragment?.parentFragmentManager?.findFragmentByTag("hostfragment")
                ?: return@lazy this
            if (arguments?.containsKey("ARG_URL") == true) {
                return@lazy this
            }
            return@lazy parent
        }
        // A plain instance inside GenericResponseActivity shares the activity's store; otherwise a
        // "hostfragment" among the parent's children is used, falling back to this fragment.
        if (activity != null && activity is GenericResponseActivity) return@lazy requireActivity()
        val parent = parentFragment ?: return@lazy this
        val childFragmentManager = parent.childFragmentManager
        childFragmentManager.findFragmentByTag("hostfragment") ?: this
    }

    /**
     * Cleared at the end of onViewCreated, so the first resume after a new view skips tracking and
     * only later resumes track again.
     */
    private var resumedOnce = false
    private var isResumed = false

    private val loadedKeys = mutableSetOf<String>()
    /**
     * While section is empty, slugs and labels come from the term in the view model's posts
     * response.
     */
    private var section = ""
    private var subsection = ""
    private var termName = ""

    /**
     * For section "news" and subsection "world" this normalizes "news_tabs_world"; unlike
     * buildFeatureBannerKey it keeps "_tabs_" and has no homepage case.
     */
    internal fun resolveSlug(): String {
        if (section.isNotEmpty()) return SlugUtils.normalize("${section}_tabs_$subsection")
        return viewModel.postsResponse.value?.term?.slug ?: ""
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Computed at attach so it is ready before the views are built and spacing or ad settings
        // are chosen.
        isTablet = HBUtil.isTablet(context)
        HBUtil.isLandscape(context)
    }


    /**
     * Calling loadUrl here creates the view model, so the owner lookup happens at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listApiUrl.isNotEmpty()) {
            viewModel.loadUrl(listApiUrl)
        }

    }


    /**
     * Each required child is looked up in turn, and missingId always holds the ID being looked up.
     * The first one that is absent ends up in the NullPointerException message, for example the
     * loading circle's resource name when only that view is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutId = R.layout.newsfeed_fragment
        val inflated = inflater.inflate(layoutId, container, false)
        val errorLayoutId = R.id.errorLayout
        var missingId = errorLayoutId
        val errorLayout = ViewBindings.findChildViewById<View>(inflated, errorLayoutId)
        val newsfeedHeaderBinding: GenericResponseBinding?
        if (errorLayout != null) {
            newsfeedHeaderBinding = GenericResponseBinding.bind(errorLayout)
            val incBaseRecyclerViewId = R.id.incBaseRecyclerView
            missingId = incBaseRecyclerViewId
            val incBaseRecyclerView = ViewBindings.findChildViewById<View>(inflated, incBaseRecyclerViewId)
            if (incBaseRecyclerView != null) {
                val recyclerViewBinding = Callback3.bind(incBaseRecyclerView)
                val loadingCircleLayoutId = R.id.loadingCircleLayout
                missingId = loadingCircleLayoutId
                val loadingCircleLayout = ViewBindings.findChildViewById<RelativeLayout>(inflated, loadingCircleLayoutId)
                if (loadingCircleLayout != null) {
                    val loadingCircleId = R.id.lylib_ui_loading_circle
                    missingId = loadingCircleId
                    val loadingCircle = ViewBindings.findChildViewById<ProgressBar>(inflated, loadingCircleId)
                    if (loadingCircle != null) {
                        val swipeRefreshLayoutId = R.id.swipeRefreshLayout
                        missingId = swipeRefreshLayoutId
                        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(inflated, swipeRefreshLayoutId)
                        if (swipeRefreshLayout != null) {
                            // The cast assumes the layout's root is a RelativeLayout; any other
                            // root throws ClassCastException.
                            val rootView = inflated as RelativeLayout
                            binding = ScreenHolder(rootView, newsfeedHeaderBinding, recyclerViewBinding, loadingCircleLayout, loadingCircle, swipeRefreshLayout)
                            return rootView
                        }
                    }
                }
            }
        }
        val resourceName = inflated.resources.getResourceName(missingId)
        val message = "Missing required view with ID: ".plus(resourceName)
        throw NullPointerException(message)
    }


    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The scroll listener is removed while binding still reaches the RecyclerView; binding and
     * adapter are then dropped so neither outlives the view.
     */
    override fun onDestroyView() {
        val listener = scrollListener
        if (listener != null) {
            binding?.listener?.recyclerView?.removeOnScrollListener(listener)
        }
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // onViewCreated already tracks each new view, so only later resumes of it track it again.
        // Embedded instances are not tracked here.
        if (resumedOnce && !isEmbedded) trackFeedView()
        resumedOnce = true
        // Subscribes only when the set is empty; onStop clears it, so each start gets one
        // subscription and a pause and resume without a stop adds none.
        if (disposables.size() == 0) {
            disposables.addAll(
                EventBus.userEventSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableObserver<ParcelableEvent>() {
                        override fun onNext(baseEvent: ParcelableEvent) {
                            when (baseEvent.eventType) {
                                // Only UPDATE_NOTIFICATION rebinds the clicked item; other event
                                // types, completion and errors are ignored.
                                EventType.UPDATE_NOTIFICATION ->
                                    adapter?.notifyItemChanged(EventBus.clickedArticlePosition)
                                else -> {}
                            }
                        }

                        override fun onComplete() {}
                        override fun onError(e: Throwable) {}
                    })
            )
        }
        if (pendingPosition != -1) {
            adapter?.notifyItemChanged(pendingPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscription and empties the set, so the next onResume subscribes
        // again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginManager.registerFragmentLauncher(this)
        // The feature banner key is computed once here, so setSection and setSubsection must
        // already have been called for it to include them.
        adapter = ArticleAdapter2(
            userConfigHelper,
            loggingManagerHelper,
            isTablet,
            bookmarkCache,
            arguments,
            ArticleClickHandler(this),
            BannerClickHandler(this),
            viewModel.analyticsHelper.getItemClickListener(activity),
            viewModel.analyticsHelper.getMoreClickListener(activity),
            SelectedArticles(this),
            buildFeatureBannerKey(),
            NewsFeedCollector(this)
        )
        viewModel.analyticsHelper.getMoreClickListener(activity)
        val a = adapter
        var layoutManager: GridLayoutManager? = null
        if (a != null) {
            layoutManager = GridLayoutFactory.createGridLayoutManager(a, requireContext())
        }
        adapter?.addLoadStateListener(LoadStateHandler2(this))
        val binding = binding
        run {
            if (binding != null) {
                // refresh() makes the adapter reload from a new paging source.
                binding.refreshLayout.setOnRefreshListener { adapter?.refresh() }
                val recyclerView = binding.listener.recyclerView
                recyclerView.layoutManager = layoutManager
                val spacing = if (isTablet) resources.getDimension(R.dimen.article_item_spacing).toInt() else resources.getDimension(R.dimen.general_layout_margin).toInt()
                recyclerView.addItemDecoration(SpacingItemDecoration(spacing, adapter))
                // The RecyclerView gets the adapter wrapped with a load-state footer, not the bare
                // adapter.
                recyclerView.setAdapter(adapter?.withLoadStateFooter(LoadMoreFooterAdapter()))
            }
        }
        // Ad settings are recomputed from config, content region, tablet and compact layout each
        // time a view is created.
        viewModel.adsEnabled = ExceptionUtils.resolveAdsEnabled(mobileConfigCacheManager, userConfigHelper.getContentRegion(), isTablet)
        viewModel.adInterval = ExceptionUtils.resolveAdInterval(mobileConfigCacheManager, userConfigHelper.getContentRegion(), isTablet, userConfigHelper.isCompactLayout())
        viewModel.firstAdPosition = ExceptionUtils.resolveAdStartPosition(mobileConfigCacheManager, userConfigHelper.getContentRegion(), isTablet, userConfigHelper.isCompactLayout())
        // Each feed state launches its own coroutine in the view's scope, and these are cancelled
        // when the view is destroyed.
        viewModel.feedState.observe(viewLifecycleOwner) { vs ->
            val ownerScope = viewLifecycleOwner.lifecycleScope
            ownerScope.launch { NewsFeedCoroutine(vs, this@NewsFeedFragment).run() }
        }
        val bannerEventsFlow = WidgetBreakEvents.getEvents()
        val ownerLifeCycle = viewLifecycleOwner.lifecycle
        val ownerLifecycleScope = viewLifecycleOwner.lifecycleScope
        ownerLifecycleScope.launch {
            // flowWithLifecycle collects only while RESUMED and starts collecting again on each
            // resume.
            bannerEventsFlow.flowWithLifecycle(ownerLifeCycle, Lifecycle.State.RESUMED).collect { event ->
                viewModel.analyticsHelper.handleWidgetBreakItemLogging(event)
            }
        }
        val secondaryFlow = viewModel.getSecondaryStateFlow()
        val ownerLifeCycle2 = viewLifecycleOwner.lifecycle
        val ownerLifecycleScope2 = viewLifecycleOwner.lifecycleScope
        ownerLifecycleScope2.launch {
            // Feature banner events are relabelled with the banner key and the fixed label
            // "Feature Banner" before logging.
            secondaryFlow.flowWithLifecycle(ownerLifeCycle2, Lifecycle.State.RESUMED).collect { data ->
                if (!isEmbedded || isResumed) viewModel.onLogEvent(data.copy(listName = buildFeatureBannerKey(), label = "Feature Banner"))
            }
        }
        val loggingFlow = viewModel.getLoggingFlow()
        val ownerLifeCycle3 = viewLifecycleOwner.lifecycle
        val ownerLifecycleScope3 = viewLifecycleOwner.lifecycleScope
        ownerLifecycleScope3.launch {
            loggingFlow.flowWithLifecycle(ownerLifeCycle3, Lifecycle.State.RESUMED).collect { data ->
                if (!isEmbedded || isResumed) {
                    // The label is termName when a section is set, else the response's term name,
                    // else "".
                    fun resolveLabel(): String = if (section.isNotEmpty()) termName else (viewModel.postsResponse.value?.term?.name ?: "")
                    viewModel.onLogEvent(data.copy(listName = resolveSlug(), label = resolveLabel()))
                }
            }
        }
        // The break's height is measured before that position is rebound.
        viewModel.widgetBreakPosition.observe(viewLifecycleOwner) { position: Int ->
            adapter?.let { a2 ->
                viewModel.analyticsHelper.measureWidgetBreakHeight(requireContext(), a2, position)
            }
            adapter?.notifyItemChanged(position)
        }
        // Tracks the first display here; the resumedOnce reset below keeps the onResume that
        // follows from tracking it a second time.
        if (!isEmbedded) trackFeedView()
        resumedOnce = false
        // Both flags default to true when the argument is absent or there are no arguments.
        fun resolveShowTopWidgetBreaks(): Boolean {
            return arguments?.getBoolean("ARG_SHOW_TOP_WIDGET_BREAKS", true) ?: true
        }
        fun resolveShowFeatureBanner(): Boolean {
            return arguments?.getBoolean("ARG_SHOW_FEATURE_BANNER", true) ?: true
        }
        fun resolveUrl(): String {
            return arguments?.getString("ARG_URL") ?: listApiUrl
        }
        // A Pager is built only while the possibly shared view model has no feed state, so a
        // recreated view with existing state reuses it. currentUrl changes only for a non-empty
        // URL, pages hold one item each, and the data is cached in viewModelScope and observed
        // with no lifecycle owner, feeding FeedRefreshHandler.
        val state = viewModel.feedState.value
        if (state == null) {
            val model = viewModel
            val url = resolveUrl()
            val showFeatureBanner = resolveShowFeatureBanner()
            val showTopWidgetBreaks = resolveShowTopWidgetBreaks()
            val tablet = isTablet
            if (url.isNotEmpty()) {
                model.currentUrl = url
            }
            val pager = Pager(
                PagingConfig(pageSize = 1),
                pagingSourceFactory = FeedPagingSourceFactory(model, url, showFeatureBanner, showTopWidgetBreaks, tablet)
            )
            val data = pager.flow.asLiveData().cachedIn(model.viewModelScope)
            data.observeForever(Observer(FeedRefreshHandler(model)))
        }
        // Reports the visible range on every scroll without forcing page 1; it is kept in a field
        // so onDestroyView can remove it.
        val scrollListener2 = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                rv: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                reportVisibleRange(forcePage1Top = false)
            }
        }
        scrollListener = scrollListener2
        binding?.listener?.recyclerView?.let { r ->
            r.addOnScrollListener(scrollListener2)
        }
    }

    /**
     * Logs a feed screen view with the current URL and the term name, which is "" before any
     * response arrives.
     */
    fun trackFeedView() {
        loggingManagerHelper.analyticsHub.track(
            ScreenViewParams(
                "categories_feed",
                "feed",
                viewModel.currentUrl,
                viewModel.postsResponse.value?.term?.name ?: ""
            )
        )
    }



    companion object {
        const val EMPTY_INDEX = 0
    }


    /**
     * With section "homepage" and subsection "top" this gives normalize("top") +
     * "_feature_banner"; with "sports" and "nba" it gives normalize("sports_nba") +
     * "_feature_banner". With no section the term slug is used, and the suffix is added after
     * normalizing.
     */
    private fun buildFeatureBannerKey(): String {
        val slug = when {
            section.isNotEmpty() ->
                "${if (section == "homepage") "" else "${section}_"}${subsection}"
            else -> viewModel.postsResponse.value?.term?.slug ?: ""
        }
        return SlugUtils.normalize(slug).let { "%s_%s".format(it, "feature_banner") }
    }

    /**
     * Slug and label are resolved again for each logged event, so a later change affects logging
     * but not the key the adapter already holds.
     */
    fun setSection(section: String) {
        this.section = section
    }

    fun setTermName(termName: String) {
        this.termName = termName
    }

    fun setSubsection(subsection: String) {
        this.subsection = subsection
    }

}
