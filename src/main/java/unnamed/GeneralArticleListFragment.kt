/*
 * Shows a paged article feed in a RecyclerView that mixes article cards, ad slots, feature
 * banners, widget breaks and a trailing load-more row, all driven by the `items` list. fetchPosts
 * requests a page, and appendArticles turns the returned articles into typed `items` entries. It
 * records the index of each widget break in widgetBreakPositions and then loads their content off
 * the main thread. ArticleListAdapter inflates and binds a holder for each entry by its view type.
 * Lifecycle callbacks reset widget-break tracking, subscribe to RxBus events and collect
 * view-model flows only while resumed, and pull-to-refresh clears everything and refetches from
 * the first page.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.RxBus
import com.tallatia.editorial.pages.catelog.viewholder.MainFeatureBannerViewHolder
import com.tallatia.editorial.search.SearchScreen
import com.tallatia.editorial.viewmodel.GeneralListViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Slide
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Reads `items`, `articles`, `pageNumber`, `_binding` and the injected helpers from
 * HiltFragmentBase, so most of its state lives in the base class and is only mutated here.
 */
class GeneralArticleListFragment : HiltFragmentBase() {
    /**
     * Scoped to this fragment by the `viewModels()` delegate, so it survives view re-creation
     * while the fragment instance lives.
     */
    val viewModel: GeneralListViewModel by viewModels()
    /**
     * Sent as `itemType` on each event from the view model's logging flow.
     */
    var analyticsScreen: String = ""


    /**
     * Error and end-of-loading path: turns off `adsEnabled`, hides the loading and no-result
     * layouts and the load-more footer, and stops the swipe-refresh spinner.
     */
    fun hideLoadingState(){
        adsEnabled = false
        _binding?.loadingCircleLayout?.visibility = View.GONE
        _binding?.noResultLayout?.visibility = View.GONE
        _binding?.swipeRefreshLayout?.setRefreshing(false)
        _binding?.lytBaseLoadMore?.visibility = View.GONE
    }

    /**
     * Kept so onDestroyView can detach the listener that onViewCreated added.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null
    lateinit var adTargetingListObject: AdTargetingListObject
    var adapter: ArticleListAdapter? = null
    /**
     * Page size sent with each posts request; filled in onAttach, so it is 0 until the fragment is
     * attached.
     */
    var fetchCount: Int = 0
    var title: String? = null
    var tabName: String? = null
    /**
     * When true, appendArticles adds an ad item (view type 1) at each ad slot.
     */
    var showAds = false



    /**
     * Handles RxJava instances that will be disposed
     */
    val disposables = CompositeDisposable()

    /**
     * Manages widget break items
     */
    val widgetBreakHelper = WidgetBreakHelper()

    /**
     * List of [Integer]s representing the positions of the widget break items in the list
     */
    var widgetBreakPositions = CopyOnWriteArrayList<Int>()

    /**
     * Track positions that have already been requested for fetching.
     */
    var fetchedPositions = CopyOnWriteArrayList<Int>()

    /**
     * Keeps track of seen article ids
     */
    val seenArticleIds: MutableSet<String> = LinkedHashSet()

    /**
     * The tab name read here is the last fallback for `screenName` in the logging flow collector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        tabName =  arguments?.getString("ARG_TAB_NAME")
    }



    /**
     * Removes the scroll listener before the view goes away, so a re-created view does not receive
     * a second listener on top of the old one.
     */
    override fun onDestroyView() {
        if (scrollListener != null) _binding?.incBaseRecyclerView?.let {
            (it.root as RecyclerView?)?.removeOnScrollListener(
                scrollListener!!
            ) }
        super.onDestroyView()
    }

    override fun onResume() {

        // Widget break positions and fetched positions are cleared on resume, and again on stop,
        // so any positions recorded earlier are dropped before tracking starts again.
        super.onResume()

        // Widget break tracking restarts on every resume; the helper keeps its state.
        widgetBreakPositions.clear()
        fetchedPositions.clear()

        // Log the feed view event
        if (mobileConfig.isLoggingEnabled) {

            // Sends one FEED_VIEW event per resume, carrying the region code, the current time and
            // the ARG_URL argument, but only when logging is enabled in the mobile config.
            LoggingHelper.logEvent(eventLoggingClient,
                ShareEventPayload().apply {
                    regionCode = configHelper.getRegionCode()
                    eventType = "FEED_VIEW"
                    eventTime = Date()
                    url = LoggingHelper.getArgument(arguments, "ARG_URL")
                })
        }

        // Subscribe to app events
        if (disposables.size() == 0) disposables.addAll(RxBus.userEventSubject.subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
            DisposableObserver<Any>() {
            // The RxBus subscription above is created only when `disposables` is empty. onStop
            // clears the composite, so each stop/resume cycle subscribes exactly once. When the
            // event type equals the fourth entry of AppEvent, only the row at
            // RxBus.changedPosition is redrawn. Errors and completion are ignored.
            override fun onNext(`object`: Any) {
                val appEvent = `object` as ParcelableEvent

                val eventType = appEvent.eventType
                if (eventType == AppEvent.entries.toTypedArray().get(3)) {
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(RxBus.changedPosition)
                    }
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        }))
        // Rebinds every visible row on resume, so state that changed while paused, such as
        // bookmarks, is shown.
        val rvListArticles: RecyclerView? = _binding?.incBaseRecyclerView?.root as RecyclerView?
        rvListArticles?.adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        widgetBreakPositions.clear()
        fetchedPositions.clear()
        disposables.clear()


    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is SearchScreen) {
            _binding?.loadingIndicator?.visibility = View.GONE
        }



        // The adapter, layout manager, spacing decoration and scroll listener are only set up when
        // isAtStart() is true. Otherwise the RecyclerView keeps its earlier setup.
        if (this.isAtStart()) {
            val articleListAdapter = ArticleListAdapter()
            // The two numeric arguments are passed through to the grid layout manager factory as
            // given.
            val mGridLayoutManager = createGridLayoutManager(
                articleListAdapter, requireContext(), 0, 2
            )
            adapter = articleListAdapter
            setupRefresh()
            (_binding?.incBaseRecyclerView?.root as RecyclerView?)?.addItemDecoration(FeatureSpacing(if (isTablet)
                resources.getDimension(R.dimen.article_item_spacing).toInt()
            else
                resources.getDimension(R.dimen.general_layout_margin).toInt())
            )
            // The new grid manager is installed only if the RecyclerView has none yet. The scroll
            // listener is still built with mGridLayoutManager either way.
            val layoutManager: RecyclerView.LayoutManager? = (_binding?.incBaseRecyclerView?.root as RecyclerView?)?.layoutManager
            if (layoutManager == null) {
                (_binding?.incBaseRecyclerView?.root as RecyclerView?)?.layoutManager = mGridLayoutManager
            }
            (_binding?.incBaseRecyclerView?.root as RecyclerView?)?.adapter = adapter
            // The listener gets this fragment and the layout manager, so it can read scroll
            // position and trigger paging.
            val listener =
                ScrollListener(
                    this,
                    mGridLayoutManager
                )
            (_binding?.incBaseRecyclerView?.root as RecyclerView?)?.addOnScrollListener(listener)
            scrollListener = listener
        }

        // Fetch data if no articles are loaded yet
        if (articles.isEmpty()) {
            // Starts both the view model's fetch and the fragment's own posts request, but only
            // when no articles are loaded yet, so re-creating the view keeps the list already
            // held.
            viewModel.fetchPosts()
            fetchPosts()
        }


        val widgetBreaks = NavigationFlows.flow()
        val widgetBreaksOwner = viewLifecycleOwner

        // flowWithLifecycle collects only while the view is at least RESUMED. Collection stops
        // when the view is paused and starts again on resume, so logging never runs for a hidden
        // feed.
        widgetBreaksOwner.lifecycleScope.launch {
            widgetBreaks.flowWithLifecycle(widgetBreaksOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                widgetBreakHelper.handleWidgetBreakItemLogging(it)
            }
        }

        val items = viewModel.items
        val itemsOwner = viewLifecycleOwner

        // Each emitted item is logged with fixed feature-banner item type and screen name,
        // overriding the values it arrived with.
        itemsOwner.lifecycleScope.launch {
            items.flowWithLifecycle(itemsOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                viewModel.onLogEvent(loggingModel = it.copy(itemType = "homepage_feature_banner", screenName = "Homepage Feature Banner"))
            }
        }

        val loggingFlow = viewModel.loggingFlow
        val loggingOwner = viewLifecycleOwner

        loggingOwner.lifecycleScope.launch {
            loggingFlow.flowWithLifecycle(loggingOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                // The screen name falls back from title to tabName to an empty string. For
                // example, with no title and tab "News", "News" is sent.
                viewModel.onLogEvent(loggingModel = it.copy(itemType = analyticsScreen, screenName = title ?: tabName?: ""))
            }
        }





    }


    /**
     * Method to add a widget break item
     */
    fun addWidgetBreakItem() {
        // Appends a widget break placeholder (view type 21) and records its index. With 10 items
        // already present, the new item sits at index 10 and 10 is added to widgetBreakPositions.
        items.add(ItemViewObject(21))
        widgetBreakPositions.add(items.size - 1)
    }

    /**
     * Loads the content of every widget break position that has not been fetched yet
     */
    suspend fun loadWidgetBreaks(helper: WidgetBreakHelper, positions: List<Int>) {
        // Awaits each async call before moving to the next position, so the fetches run one at a
        // time on the IO dispatcher. Positions already in fetchedPositions are skipped. The list
        // of results from `map` is discarded.
        positions.map { position ->
            if (!fetchedPositions.contains(position)) {
                CoroutineScope(Dispatchers.IO).async {
                    helper.fetchWidgetBreak(position, positions, this@GeneralArticleListFragment)
                }.await()
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Asks subscribers to refresh the feature banner after a rotation or other configuration
        // change.
        RxBus.emitHtml(RxBus.UiEvent.updateFeatureBanner)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach, so the page size is known before onViewCreated's first fetchPosts
        // call.
        fetchCount = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
    }

    open fun getArticleListLayout(): Int {
        // The compact layout wins over the tablet layout. The phone layout is used only when
        // neither applies.
        return if (configHelper.isCompactLayout()) R.layout.item_newsfeed_compact
        else if (isTablet) R.layout.item_newsfeed_tab
        else R.layout.item_newsfeed
    }

    open fun fetchPosts() {

        // Returns without a request when arguments or the activity are missing, for example after
        // the fragment is detached.
        if (arguments == null) {
            return
        }
        if (activity == null) return
        // The first page uses the ARG_URL argument. Every later page uses searchKeyword as the
        // request URL.
        val url = if (pageNumber == 1)
            arguments?.getString("ARG_URL")
        else
            searchKeyword
        // sectionName is set even when url is null, just before the null check returns.
        sectionName = url

        if (url == null) return
        // The callback receives this fragment, so results and errors come back into it on
        // response.
        apiClient.getPostsResponse(url, fetchCount, PostsResponseCallback(this))


    }







        /**
         * Reads `items` and `articles` directly from the fragment. Each entry's viewType selects
         * both the holder created and the binding branch.
         */
        inner class ArticleListAdapter
            : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
            ViewTypeProvider {
            // Measured heights by adapter position. Widget break rows read their entry to size
            // themselves, and unknown positions default to 0.
            var tallestPostHeights = HashMap<Int, Int>()

            override fun onItemHeightMeasured(position: Int, itemHeight: Int) {
                tallestPostHeights[position] = itemHeight
            }

            // Reports zero rows until at least one article has arrived, so placeholder items
            // already in `items` are not shown before the first page loads.
            override fun getItemCount(): Int {
                return if (articles.size == 0) 0 else items.size
            }

            override fun getItemViewType(position: Int): Int {
                return items.get(position).viewType
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): RecyclerView.ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Branches on view type: 3 is the feature banner, 7 feature slides, 0 an article,
                // 1 an ad, 2 load-more and 21 a widget break. Any other type falls back to an
                // article card whose click does nothing.
                if (viewType == 3) {
                    // Feature banner
                    val view = layoutInflater
                        .inflate(R.layout.main_feature_banner, parent, false)
                    // The ads flag for the banner holder is computed once at creation from region
                    // and tablet state. Clicks are logged against the slide's index in the
                    // configured banners.
                    return MainFeatureBannerViewHolder(view, linkHelper, ExceptionUtils.shouldReEnableAds(safeContext, configHelper.getRegionCode(), isTablet)) { selectedSlide ->
                        val featureBanners = mobileConfig.featureBanners
                        // Matches the clicked slide by text, so when two banners share the same
                        // text, the first one's index is logged.
                        val index = featureBanners.indexOfFirst { it.text == selectedSlide.text }
                        // No analytics event is sent when the clicked slide is not in the current
                        // config.
                        if (index != -1) {
                            FeatureBannerAnalytics.logSlideClick(analyticsUserTracker.analytics, selectedSlide, index, "homepage_feature_banner")
                        }
                    }
                } else if (viewType == 7) {
                    // Feature slides
                    val featureSlideViewHolder2 = FeatureSlideViewHolder(
                        ArticleCardBinding.inflateFeatureSlide(LayoutInflater.from(parent.context), parent, false), configHelper, analyticsUserTracker)
                    return featureSlideViewHolder2
                } else if (viewType == 0) {
                    // Article
                    val view: View = layoutInflater.inflate(getArticleListLayout(), parent, false)
                    // Article clicks hand the selected article to the view model on an
                    // IO-dispatcher coroutine, off the main thread.
                    val articleViewHolder2 =
                        ArticleViewHolder(view, bookmarkCache, configHelper = configHelper, onItemClicked = { selectedArticle ->
                            CoroutineScope(Dispatchers.IO).launch {
                                viewModel.selectArticle(selectedArticle)
                    } })
                    return articleViewHolder2
                } else if (viewType == 1) {
                    // Ad
                    val view = layoutInflater.inflate(R.layout.adholder_300x250, parent, false)
                    val adViewHolder = AdViewHolder(view)
                    return adViewHolder
                } else if (viewType == 2) {
                    // Load more
                    val view = layoutInflater.inflate(R.layout.loadmore_layout, parent, false)
                    val loadMoreViewHolder = LoadMoreViewHolder(view)
                    return loadMoreViewHolder
                } else if (viewType == 21) {
                    // Widget break
                    val viewBinding: ArticleCardBinding = ArticleCardBinding.inflateWidgetBreak(LayoutInflater.from(parent.context), parent, false)
                    val widgetBreakViewHolder = WidgetBreakViewHolder(viewBinding)
                    return widgetBreakViewHolder
                } else {
                    // Unrecognised view types still get an article layout, so an unexpected type
                    // renders as a card instead of failing to create a holder.
                    val view: View = layoutInflater.inflate(
                        getArticleListLayout(),
                        parent,
                        false
                    )
                    val articleViewHolder2: RecyclerView.ViewHolder =
                        ArticleViewHolder(view, bookmarkCache, configHelper = configHelper, onItemClicked = { })
                    return articleViewHolder2
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val itemViewType = holder.itemViewType
                if (itemViewType == 3) {
                    val featureViewHolder = holder as MainFeatureBannerViewHolder
                    // Uses adTargetingListObject without an isInitialized check, unlike the ad
                    // branch below.
                    val adRequest = buildAdRequest(adTargetingListObject)
                    featureViewHolder.adLayout.let {
                        // The banner's ad is requested only when no ad view exists yet and ads are
                        // allowed, so rebinding the banner does not reload the ad.
                        if (it.adView == null && featureViewHolder.showAds) {
                            it.loadAd(adRequest)
                        }
                    }
                    val linkUrl = LoggingHelper.getArgument(arguments, "ARG_URL")

                    val featureBanners = mobileConfig.featureBanners

                    val hypenetArticles = HypenetSlideCache.articles

                    // The extra section is filled only when the slide cache has articles and the
                    // first one has a non-empty title. Otherwise it is hidden.
                    if (hypenetArticles.isNotEmpty() && hypenetArticles[0].title?.isNotEmpty() == true ) {
                        val bitmapRequest = featureViewHolder.glide.asBitmap()
                            .let {
                                // Loads an empty string when the cache holds no slides, so an
                                // image load is still issued even without a source.
                                if(HypenetSlideCache.getSlideCache().slides.isEmpty())
                                    it.load("")
                                else it.load(HypenetSlideCache.getSlideCache().slides[0].post.backgroundImage?.mediumDetail?.sizes?.largeSize?.sourceUrl?:"")
                            }
                            .apply(RequestOptions().e(rp0.d))
                        bitmapRequest.into(
                                CircularBitmapTarget(),
                                null,
                                bitmapRequest,
                                ImageLoaderHelper.callbackExecutor
                            )
                    } else {
                        featureViewHolder.hypenetSection.visibility = View.GONE
                    }

                    val displayMetrics = featureViewHolder.context.resources.displayMetrics
                    val width = displayMetrics.widthPixels
                    // The screen width and Wi-Fi state decide which image size each banner slide
                    // loads below.
                    val isConnectedWifi = Connectivity.isConnectedWifi(featureViewHolder.context)
                    val imageViews = arrayListOf(
                        featureViewHolder.mainFeatureSection, featureViewHolder.secondFeatureSection, featureViewHolder.thirdFeatureSection
                    )

                    // The ad container and its label are shown or hidden together, following the
                    // holder's showAds flag.
                    featureViewHolder.adLayout.visibility = if(featureViewHolder.showAds) View.VISIBLE else View.GONE
                    featureViewHolder.adLabel.visibility =  if(featureViewHolder.showAds) View.VISIBLE else View.GONE


                    // Binds at most maxItems configured banners, and the i-th banner fills the
                    // i-th of the three section views.
                    featureBanners.take(featureViewHolder.maxItems).forEachIndexed { i, slide ->


                            imageViews[i].apply {

                                visibility = View.VISIBLE
                                val featureImage = findViewById<ImageView>(R.id.featurePostImage)
                                val featureTitle = findViewById<TextView>(R.id.featurePostTitle)
                                val featureExcerpt = findViewById<TextView>(R.id.featurePostExcerpt)
                                val featurePresentedBy = findViewById<TextView>(R.id.featurePostPresentedBy)

                                // Picks the image size. On Wi-Fi with a width of 1440 px it takes
                                // xlarge. On Wi-Fi at exactly 1080 px it takes large, because the
                                // test is strictly greater than 1080. Off Wi-Fi it always takes
                                // medium.
                                val imageUrl = when{isConnectedWifi && width > 1080 -> slide?.image?.xlarge
                                    isConnectedWifi -> slide?.image?.large
                                    else -> slide?.image?.medium}

                                featureViewHolder.glide
                                    .k().load(imageUrl ?: "")
                                    .apply(
                                        (RequestOptions().b().e(rp0.a) as RequestOptions)
                                            .l(featureViewHolder.context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                                            .f(featureViewHolder.context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                                    )
                                    .into(featureImage)

                                featureTitle.text = slide.text


                                if(!slide.presentedBy.isNullOrEmpty())
                                {
                                    // The "Presented by" line appears only when the slide has a
                                    // non-empty presentedBy value.
                                    featurePresentedBy.text = "Presented by ".plus(slide.presentedBy)
                                    featurePresentedBy.visibility = View.VISIBLE
                                } else {
                                    featurePresentedBy.visibility = View.GONE
                                }


                                // Shows the excerpt only on the first banner (i == 0) and only
                                // when the excerpt is non-empty. It also needs either the excerpt
                                // flag to be on or dark mode. For example, with the flag off, it
                                // shows only in dark mode.
                                if(!slide.excerpt.isNullOrEmpty() &&
                                    (FeatureFlags.showFeatureExcerpt  || (!FeatureFlags.showFeatureExcerpt && featureViewHolder.isDarkMode) ) && i==0){

                                    featureExcerpt.text = slide.excerpt
                                    featureExcerpt.visibility = View.VISIBLE
                                } else {
                                    featureExcerpt.visibility = View.GONE
                                }

                                // Each section's click passes its own slide and the ARG_URL
                                // argument to the holder.
                                this.setOnClickListener {
                                    featureViewHolder.onSlideClicked(slide, linkUrl)
                                }
                            }

                    }
                } else if (itemViewType == 7) {
                    val featureSlideViewHolder = holder as FeatureSlideViewHolder
                    // A safe cast: if the entry's data is not a slide list, null is passed to
                    // bindSlides.
                    val slides = items[position].data as? ArrayList<Slide>
                    val linkUrl = LoggingHelper.getArgument(arguments, "ARG_URL")
                    featureSlideViewHolder.bindSlides(slides, linkUrl, "feature_banner")
                } else if (itemViewType == 0) {
                    val articleViewHolder = holder as ArticleViewHolder
                    val article = items.get(position).data as? ArticleData


                    // Binds the article with a click handler that defers to navigationHelper. The
                    // trailing lambda is empty.
                    articleViewHolder.bind(
                        article,
                        isTablet,
                        { navigationHelper.onArticleClicked(this@GeneralArticleListFragment) },
                        arguments,
                        isHomeFeed,
                        LoggingHelper.getArgument(arguments, "ARG_URL")
                    ) {
                    }
                } else if (itemViewType == 2) {
                    val loadMoreViewHolder = holder as LoadMoreViewHolder
                    // The load-more spinner is visible only while `ready` is true. INVISIBLE keeps
                    // the row's space when it is hidden.
                    if (ready) {
                        loadMoreViewHolder.mProgressBar.visibility = View.VISIBLE
                    } else {
                        loadMoreViewHolder.mProgressBar.visibility = View.INVISIBLE
                    }
                } else if (itemViewType == 1) {
                    // The ad branch skips loading when the fragment is detached or the targeting
                    // data is not set yet. It loads a fresh ad on every bind.
                    if (activity != null && this@GeneralArticleListFragment::adTargetingListObject.isInitialized) {
                        val adViewHolder = holder as AdViewHolder
                        val adRequest = buildAdRequest(adTargetingListObject)
                        adViewHolder.adLayout.loadAd(adRequest)
                    }
                } else if (itemViewType == 21) {
                    val widgetBreakViewHolder = holder as WidgetBreakViewHolder
                    val items1 = items.get(position).data as? WidgetBreaks

                    // Uses the height recorded for this position, or 0 when none has been
                    // measured.
                    val tallestPostHeight =
                        tallestPostHeights[position]?:0
                    widgetBreakViewHolder.bind(content = items1,
                        position = position,
                        tallestPostHeight = tallestPostHeight,
                        onVisible = { item ->
                            if (widgetBreakHelper.shouldLogImpression(item)) {
                                // Impressions are logged in the view lifecycle scope, and only
                                // when the helper reports the item should be logged.
                                val owner = viewLifecycleOwner
                                owner.lifecycleScope.launch {
                                    widgetBreakHelper.logImpression(item)
                                }
                            }
                        })


                    widgetBreakViewHolder.setOnItemClickListener(
                        widgetBreakHelper.createItemClickListener(
                            activity
                        )
                    )
                    widgetBreakViewHolder.setOnMoreClickListener(
                        widgetBreakHelper.createMoreClickListener(
                            activity
                        )
                    )
                }
            }
        }

    /**
     * Builds list entries for one page of articles, then queues widget break loading.
     */
    open fun appendArticles(newArticles: ArrayList<ArticleData>) {
        // Index within this page where the first ad or widget break slot goes, taken from region,
        // device and layout settings.
        val mAppendingIndex: Int =
            ExceptionUtils.getFirstAdPosition(
                safeContext,
                configHelper.getRegionCode(),
                isTablet,
                configHelper.isCompactLayout()
            )
        // Drops the trailing load-more row from the previous page, so only one load-more row
        // exists after this page is added.
        if (!items.isEmpty()) {
            if (items.get(items.size - 1).viewType == 2) {
                items.removeAt(items.size - 1)
            }
        }
        // On the first append after a reset, adds `offset` widget break items before any articles
        // and marks the helper finished, so later pages skip this step.
        if (!widgetBreakHelper.finished) {
            for (j in 0 until widgetBreakHelper.offset) {
                addWidgetBreakItem()
            }
            widgetBreakHelper.finished = true
        }
        for (i in newArticles.indices) {
            // With a first position of 3 and an interval of 5, slots fall before articles 3, 8 and
            // 13. Kotlin's `%` gives -3 for i = 0, and `&&` binds tighter than `||`, so no slot
            // appears before index 3.
            if ((i - mAppendingIndex) % ExceptionUtils.getAdInterval(
                    safeContext, configHelper.getRegionCode(),
                    isTablet,
                    configHelper.isCompactLayout()
                ) == 0 && i > mAppendingIndex || i == mAppendingIndex
            ) {
                // A widget break is added at a slot only when the helper has more break positions
                // than its offset.
                if (!widgetBreakHelper.widgetBreakPositionsList.isEmpty() && widgetBreakHelper.widgetBreakPositionsList.size - widgetBreakHelper.offset > 0) {
                    addWidgetBreakItem()
                    items.size
                }
                // An ad item follows the widget break at the same slot when showAds is true.
                if (showAds) {
                    val adItemObject = ItemViewObject(1, null)
                    items.add(adItemObject)
                }
            }
            items.add(ItemViewObject(0, newArticles[i]))
        }
        // Each page ends with a load-more row, which the next append removes.
        items.add(ItemViewObject(2, null))

        // Load content for widget break items
        CoroutineScope(Dispatchers.IO).launch {
            // Loads every recorded widget break on the IO dispatcher. This runs in a coroutine
            // scope not tied to the fragment's lifecycle.
            loadWidgetBreaks(widgetBreakHelper, widgetBreakPositions)
        }
    }




    open fun showAdsPlaceholder() {
        // Refresh path: detaches the adapter, shows the loading views and clears seen articles,
        // widget break items and positions.
        adsEnabled = true
        (_binding?.incBaseRecyclerView?.root as RecyclerView?)?.adapter = null
        _binding?.loadingCircleLayout?.visibility = View.VISIBLE
        _binding?.loadingIndicator?.visibility = View.VISIBLE
        seenArticleIds.clear()
        widgetBreakHelper.widgetBreakItems.clear()
        clearLists()
        viewModel.fetchPosts()
        // resetPaging runs before fetchPosts, which chooses between ARG_URL and searchKeyword from
        // pageNumber.
        resetPaging()
        fetchPosts()
    }


    fun clearLists() {
        // Clears both position lists and resets the helper, so the next appendArticles inserts the
        // leading widget breaks again.
        widgetBreakPositions.clear()
        fetchedPositions.clear()
        widgetBreakHelper.reset()
    }

    open fun setupRefresh() {
        // A pull-to-refresh runs the same reset-and-refetch path as showAdsPlaceholder.
        _binding?.swipeRefreshLayout?.setOnRefreshListener { showAdsPlaceholder() }
    }

    fun showError() {
        // Does nothing when detached, because the dialog needs the activity.
        if (activity == null) {
            return
        }
        // Stops all loading indicators before showing the dialog.
        hideLoadingState()
        val dialogBuilder = CustomDialogBuilder(activity!!)
        dialogBuilder.setPositiveLabel(R.string.retry)
        // Retry reissues the posts request without clearing the list.
        dialogBuilder.setOnPositiveListener {
            fetchPosts()
        }
        dialogBuilder.showDialog("ERROR", resources.getString(R.string.web_request_failed))
    }


    companion object {
        /**
         * The simple class name, exposed as a static field to Java callers.
         */
        @JvmField
        val TAG: String = GeneralArticleListFragment::class.java.getSimpleName()
    }
}
