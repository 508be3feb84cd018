/*
 * Shows a paged, pull-to-refresh grid of articles, either as a standalone screen with its own back
 * toolbar or inside a tabbed host. onCreate reads the tab and feed arguments and loads
 * related-content settings from mobile config into the view model. onCreateView binds the required
 * views, and onViewCreated wires up the adapter, grid, scroll tracking and logging flows. Paging
 * is started only when the view model holds no menu items yet. Pages arrive through
 * menuItemsLiveData and are handed on from the view's lifecycle scope. While the fragment is
 * started, an event-bus subscription redraws the last clicked article's row.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallatia.editorial.EventBus as RxEventBus
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.life.HBUtil
import com.zensatix.editorial.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

/**
 * onCreate reads mobileConfigCacheManager and userConfigHelper, so these injected fields must be
 * filled before onCreate runs.
 */
class GenericListFragment : BaseFragment() {

    @Inject
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    @Inject
    lateinit var bookmarkCache: BookmarkCache

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCache

    @Inject
    lateinit var userConfigHelper: AuthPreferences

    /**
     * Assigned only in onViewCreated. trackVisiblePosition and the event-bus observer read it, so
     * neither may run before the view exists.
     */
    internal lateinit var adapter: ArticleAdapter2

    // Fragments opened with their own URL keep their own view model; others share the activity's.
    internal val viewModel: GenericViewModel by viewModels(
        ownerProducer = { if (arguments?.containsKey("ARG_URL") == true) this else requireActivity() }
    )

    /**
     * Set only in onCreateView, and only when all eight views are found; otherwise onCreateView
     * throws before this is assigned.
     */
    private lateinit var binding: SettingsLayoutBinding
    /**
     * Set in onAttach. It chooses the related-content config values in onCreate and the item
     * spacing in onViewCreated.
     */
    private var isLargeScreen = false
    /**
     * Holds the event-bus subscription. onResume adds one only while this is empty, and onStop
     * clears it, so at most one subscription is live at a time.
     */
    private val disposables = CompositeDisposable()
    /**
     * Copied into viewModel.url in onCreate when non-empty, so it must be set before onCreate. It
     * is also the paging URL when no ARG_URL argument is given.
     */
    var listApiUrl: String = ""
    /**
     * onCreate passes tabName and feedName through toEventListName, while tabLabel is kept as
     * given. All three stay null when there are no arguments.
     */
    private var tabName: String? = null
    private var tabLabel: String? = null
    private var feedName: String? = null
    /**
     * Chooses the formats of cacheKey and trackingTabName, and suppresses the screen-view event in
     * onResume.
     */
    var isTabPage = false
    /**
     * Rebuilt on every read, so the result depends on feedName, tabName and the loaded term at
     * that moment. With feedName "news" on a tab page, it gives "news_" + the slugged tab name
     * + "_feature_banner". Off a tab page it gives "news_feature_banner". An empty feedName
     * drops the prefix.
     */
    private val cacheKey: String
        get() {
            val prefix = if (feedName.isNullOrEmpty()) "" else "${feedName}_"
            val featureBannerTabName = if (isTabPage) {
                val slug = if (!tabName.isNullOrEmpty()) {
                    tabName ?: ""
                } else {
                    // Before any posts have loaded, the value is null and the slug becomes empty,
                    // giving "news__feature_banner" for feedName "news".
                    viewModel.postsLiveData.value?.term?.slug ?: ""
                }
                String.format("%s_%s", slug.toEventListName(), "feature_banner")
            } else {
                "feature_banner"
            }
            return "${prefix}${featureBannerTabName}"
        }

    /**
     * On a tab page, feedName "news" and tabName "latest" give "news_tabs_latest". Null parts
     * become empty, so both null gives "_tabs_".
     */
    private fun trackingTabName(): String? =
        if (isTabPage) "${feedName ?: ""}_tabs_${tabName ?: ""}" else tabName

    /**
     * Logs the last item that is even partly visible. The item is passed only when its viewObject
     * is Loggable; otherwise null is passed along with the view type.
     */
    fun trackVisiblePosition(layoutManager: GridLayoutManager, includeFirstItem: Boolean) {
        val position = layoutManager.findLastVisibleItemPosition()
        viewModel.emitBatchLoggingData(
            position,
            adapter.getItemAt(position)?.viewObject as? Loggable,
            adapter.getItemViewType(position)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read once per attach, before onCreate uses it for the config lookups.
        isLargeScreen = HBUtil.isTablet(context)
        HBUtil.isLandscape(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments is null, all three fields keep their previous values, which start as
        // null.
        arguments?.apply {
            tabLabel = getString("ARG_TAB_LABEL")
            feedName = getString("ARG_FEED_NAME")?.toEventListName()
            tabName = getString("ARG_TAB_NAME")?.toEventListName()
        }

        // An empty listApiUrl leaves whatever URL the view model already has, which matters when
        // the view model is shared with the activity.
        if (listApiUrl.isNotEmpty()) {
            viewModel.url = listApiUrl
        }

        // Enablement depends on content region and screen size; page index and count also depend
        // on content language. The values are recomputed on every onCreate.
        viewModel.isRelatedEnabled = MobileConfigUtils.isRelatedEnabled(
            mobileConfigCacheManager, userConfigHelper.getContentRegion(),
            isLargeScreen
        )
        viewModel.relatedPageIndex = MobileConfigUtils.getRelatedPageIndex(
            mobileConfigCacheManager, userConfigHelper.getContentRegion(),
            isLargeScreen,
            userConfigHelper.contentLanguage
        )
        viewModel.relatedPageCount = MobileConfigUtils.getRelatedPageCount(
            mobileConfigCacheManager, userConfigHelper.getContentRegion(),
            isLargeScreen,
            userConfigHelper.contentLanguage
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view to the
        // container.
        val view = inflater.inflate(R.layout.generic_list_fragment, container, false)
        // Tracks the ID being looked up, so the exception names the first view not found. For
        // example, with the title present but no recycler view, it reports baseRecyclerView.
        var missingId = R.id.activityToolbarTitle
        val toolbarTitle = view.findViewById<TextView>(R.id.activityToolbarTitle)
        if (toolbarTitle != null) {
            missingId = R.id.baseRecyclerView
            val recyclerView = view.findViewById<RecyclerView>(R.id.baseRecyclerView)
            if (recyclerView != null) {
                missingId = R.id.errorLayout
                val errorView = view.findViewById<View>(R.id.errorLayout)
                if (errorView != null) {
                    val errorLayout = GenericResponseBinding.bind(errorView)
                    missingId = R.id.loadingCircleLayout
                    val loadingCircleLayout = view.findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                    if (loadingCircleLayout != null) {
                        missingId = R.id.lylib_ui_loading_circle
                        val loadingCircle = view.findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
                        if (loadingCircle != null) {
                            missingId = R.id.swipeRefreshLayout
                            val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                            if (swipeRefreshLayout != null) {
                                missingId = R.id.toolbar
                                val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                                if (toolbar != null) {
                                    // The layout root must be a RelativeLayout; any other root
                                    // type fails here with a ClassCastException.
                                    val rootView = view as RelativeLayout
                                    binding = SettingsLayoutBinding(
                                        rootView,
                                        toolbarTitle,
                                        recyclerView,
                                        errorLayout,
                                        loadingCircleLayout,
                                        loadingCircle,
                                        swipeRefreshLayout,
                                        toolbar
                                    )
                                    return rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // Detaches the listener added in onViewCreated, so scrolling no longer calls
        // trackVisiblePosition once the view is gone.
        scrollListener?.let { (binding.toggle as RecyclerView).removeOnScrollListener(it) }
        super.onDestroyView()
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onResume() {
        super.onResume()
        // Standalone lists send one screen view on each resume; tab pages send none.
        if (!isTabPage) {
            loggingManagerHelper.analyticsHub.track(
                ScreenViewParams(
                    screenName = "categories_feed",
                    pageType = "feed",
                    url = viewModel.url,
                    label = tabLabel
                )
            )
        }

        // After a pause without a stop, the subscription is still held, so resuming does not add a
        // second one.
        if (disposables.size() == 0) {
            // The subject is subscribed on the io scheduler and observed on the main thread, so
            // the adapter is only touched on the main thread.
            val disposable = RxEventBus.userEventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ParcelableEvent>() {
                    override fun onNext(baseEvent: ParcelableEvent) {
                        when (baseEvent.eventType) {
                            EventType.UPDATE_NOTIFICATION -> {
                                // Redraws only the row at the bus's last clicked position; every
                                // other event type is ignored.
                                adapter.notifyItemChanged(RxEventBus.clickedArticlePosition)
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
            disposables.addAll(disposable)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscription and empties the set, so the next onResume subscribes
        // again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered again each time a view is created.
        loginManager.registerFragmentLauncher(this)

        val fragmentActivity = activity
        // The toolbar is set up only when the activity holds no fragment tagged
        // "genericlisttabbedfragment", which is the standalone case.
        if (fragmentActivity != null &&
            fragmentActivity.supportFragmentManager.findFragmentByTag("genericlisttabbedfragment") == null
        ) {
            activity?.let { hostActivity ->
                (binding.rootView as Toolbar).visibility = View.VISIBLE
                HBUtil.applyDarkThemeOverlay(
                    hostActivity,
                    binding.rootView as Toolbar
                )
                (binding.rootView as Toolbar).navigationIcon = hostActivity.getDrawable(R.drawable.ic_back)
                (binding.rootView as Toolbar).setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }

            // The title comes from a response that has already loaded, preferring the term name,
            // then the title, then the keyword. Jsoup reduces HTML to text, so "Tom &amp; Jerry"
            // shows as "Tom & Jerry". With no response yet, no title is set.
            viewModel.genericResponseLiveData.value?.let { response ->
                val title = response.term?.name ?: response.title ?: response.keyword
                title?.let {
                    (binding.rootView as Toolbar).title = Jsoup.parse(it).text()
                }
            }
        }

        // cacheKey is evaluated once here. A term slug that loads later does not change the key
        // the adapter holds.
        adapter = ArticleAdapter2(
            userConfigHelper,
            loggingManagerHelper,
            isLargeScreen,
            bookmarkCache,
            arguments,
            { loginManager.launchLogin(this) },
            IgnoreIntAction,
            viewModel.featureConfig.getItemClickListener(activity),
            viewModel.featureConfig.getMoreClickListener(activity),
            { article ->
                activity?.let {
                    // Opens the article screen, passing the article's self link and blog ID as
                    // extras.
                    it.startActivity(Intent(it, ArticleActivity::class.java)
                        .putExtra("arg_article_url", article._links?.getSelf())
                        .putExtra("arg_article_blogid", article.blogId))
                }
            },
            cacheKey,
            DataChangeHandler(this)
        )

        val layoutManager = GridLayoutFactory.createGridLayoutManager(adapter, requireContext())

        (binding.subtitleText as SwipeRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh reloads the list from its first page through the paging adapter.
            adapter.refresh()
        }
        (binding.toggle as RecyclerView).layoutManager = layoutManager
        (binding.toggle as RecyclerView).addItemDecoration(
            SpacingItemDecoration(
                if (isLargeScreen) {
                    // Tablets use the article item spacing; other screens use the general layout
                    // margin.
                    resources.getDimension(R.dimen.article_item_spacing).toInt()
                } else {
                    resources.getDimension(R.dimen.general_layout_margin).toInt()
                },
                adapter
            )
        )
        (binding.toggle as RecyclerView).adapter = adapter.withLoadStateFooter(LoadMoreFooterAdapter())
        (binding.toggle as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll callback, so a single fling can log many positions.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                trackVisiblePosition(layoutManager, false)
            }
        }.apply { scrollListener = this })

        // Each new PagingData is passed on inside the view's lifecycle scope, which is cancelled
        // when the view is destroyed.
        viewModel.menuItemsLiveData.observe(viewLifecycleOwner) { pagingData ->
            viewLifecycleOwner.lifecycleScope.launch {
                GenericListViewCoroutine(pagingData, this@GenericListFragment)
            }
        }

        viewModel.widgetBreakPosition.observe(viewLifecycleOwner) { position ->
            adapter.notifyItemChanged(position)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is resumed and restarts collection on
            // the next resume.
            WidgetBreakEvents.getEvents().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { event ->
                viewModel.featureConfig.handleWidgetBreakItemLogging(event)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // cacheKey is read when each event arrives, so the list name reflects the term slug
            // loaded by then.
            viewModel.getSecondaryStateFlow().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { logData ->
                viewModel.onLogEvent(
                    logData.copy(
                        listName = cacheKey,
                        label = "Feature Banner"
                    )
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Tab pages log under the combined feed and tab name; standalone lists log under the
            // bare tabName.
            viewModel.getLoggingFlow().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { logData ->
                viewModel.onLogEvent(
                    logData.copy(
                        listName = trackingTabName(),
                        label = tabLabel
                    )
                )
            }
        }

        // When the view is recreated and the view model already holds data, no second Pager is
        // built.
        if (viewModel.menuItemsLiveData.value == null) {
            val url = arguments?.getString("ARG_URL") ?: listApiUrl
            // The feature banner is allowed by default, both when the flag is absent and when
            // there are no arguments.
            val allowFeatureBanner = arguments?.getBoolean("ARG_SHOW_FEATURE_BANNER", true) ?: true
            // Each page load requests a page size of 1.
            Pager(PagingConfig(pageSize = 1),
                pagingSourceFactory = GenericPagingSource(viewModel, url, allowFeatureBanner, isLargeScreen)
            ).flow
                .asLiveData()
                .cachedIn(viewModel.viewModelScope)
                .observeForever(Observer(GenericViewModelUpdater(viewModel)))
        }
    }
}
