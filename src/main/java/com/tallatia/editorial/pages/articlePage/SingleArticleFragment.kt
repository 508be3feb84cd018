/*
 * Shows one article held in an activity-scoped GenericViewModel. The header shows a video embed,
 * an image gallery or a thumbnail; below it come the title, metadata, an optional ad, action
 * buttons, related posts, widget-break rows and the article body, which a WebView renders inside
 * an HTML template stored in preferences. onAttach reads the region's mobile config and builds the
 * link helper and Glide manager. onViewCreated then renders everything, or hands the tab name to
 * the in-app browser and finishes the host activity when no article is loaded or rendering throws.
 * Every link tapped in the body, source label, category, widget rows or related posts goes through
 * openLink, which picks a destination activity by link type. Two publish subjects are subscribed
 * in onResume and cleared in onDestroyView; they turn repeated scroll-visibility signals into
 * one-time widget-break and related-list work.
 */
package com.tallatia.editorial.pages.articlePage

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.Credentials
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.welredor.android.ads.AdManagerAdRequestUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.jsoup.Jsoup
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second
import unnamed.MobileConfigUtils as AdDisplayRules
import unnamed.InterstitialAdLoader as AdTargetingTracker
import unnamed.AnalyticsReporter
import unnamed.AccountFeature
import unnamed.AnalyticsUserTracker
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.AuthPreferences
import unnamed.AppEvents
import unnamed.ArticleBinding
import unnamed.PageUrlTracker
import unnamed.ArticleWidgetBreakTagsListingAdapter
import unnamed.BaseFragment
import unnamed.SaveImageClickListener
import unnamed.BookmarkCache
import unnamed.FullscreenVideoChromeClient
import com.tallatia.editorial.life.HBUtil
import unnamed.LinkHelper
import unnamed.LinkHelper.LinkType
import unnamed.LocaleManager
import unnamed.LoggingEvent
import unnamed.LoggingManager
import unnamed.MobileConfigCache as MobileConfig
import unnamed.Language as Region
import unnamed.RelatedArticleItemDecoration
import unnamed.ScreenViewParams
import unnamed.ScreenViewEvent
import unnamed.WidgetBreakHelper
import unnamed.logEvent
import unnamed.logItemList
import unnamed.pairListOf
import unnamed.WidgetBreakItem
import unnamed.WidgetBreakLinkListener
import unnamed.WidgetBreakTagClickListener

/**
 * Expects onAttach, onCreateView and onViewCreated to run in that order before onResume. onResume
 * and most handlers read binding, viewModel and mobileConfig, which only those earlier callbacks
 * assign.
 */
class SingleArticleFragment : BaseFragment() {
    /**
     * Config for the user's content region, looked up in onAttach. It is null when the cache has
     * no foundation. Logging checks later read it with !!, so it must be set by then.
     */
    private var mobileConfig: HBMobileConfig? = null
    lateinit var binding: ArticleBinding
    /**
     * True whenever the arguments contain the ARG_DROP key, whatever its value. It hides the
     * related section and is passed to openLink as its shouldSendGA flag.
     */
    private var isDrop: Boolean = false
    private var isLandscape: Boolean = false
    val logTag = SingleArticleFragment::class.java.simpleName
    private var breaksLoaded: Boolean = false
    /**
     * Filled in onViewCreated from default SharedPreferences, with its theme attribute swapped.
     * setupVideoEmbed also wraps its player page in this template, so the template must be read
     * before the header-media branch runs, as onViewCreated does.
     */
    private var templateHtml: String = ""
    /**
     * Set up at most once from the breaks observer. It also supplies the item click listeners
     * handed to the widget-break adapter.
     */
    val breakWidgetHelper = WidgetBreakHelper()
    /**
     * Every emission is 0, so the distinct() in onResume lets only the first one through per
     * subscription. For example, three scroll events emitting 0, 0, 0 reach the subscriber once.
     */
    private var widgetBreakSubject: Subject<Int> = PublishSubject.create<Int>()
    /**
     * Same one-shot pattern as widgetBreakSubject, driving the related-posts list logging.
     */
    private var relatedPostsSubject: Subject<Int> = PublishSubject.create<Int>()
    /**
     * Holds both subject subscriptions. onResume only subscribes while it is empty, and
     * onDestroyView clears it, so each view lifetime gets exactly one pair of subscriptions.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var loggingManager: LoggingManager

    @Inject
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    @Inject
    lateinit var gaHelper: AnalyticsReporter
    /**
     * Assigned in onAttach. setupActionButtons compares its locale with simplified Chinese to
     * decide whether comments are offered.
     */
    private lateinit var languageHelper: LocaleManager

    @Inject
    lateinit var eventLoggingClient: EventLoggingClient

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfig
    /**
     * Bound to the context given to onAttach. It loads every image in the fragment and clears
     * recycled related-article thumbnails.
     */
    lateinit var glideRequestManager: RequestManager
    private lateinit var linkHelper: LinkHelper
    /**
     * Activity-scoped, so it shares state with the host activity. It is assigned in onViewCreated,
     * which runs before onResume reads it.
     */
    lateinit var viewModel: GenericViewModel

    @Inject
    lateinit var bookmarkCache: BookmarkCache

    @Inject
    lateinit var userConfigHelper: AuthPreferences

    /**
     * Runs after super.onAttach and reads injected fields, so those must already be injected when
     * super.onAttach returns.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isDrop = arguments?.containsKey("ARG_DROP") ?: false
        Connectivity.isConnectedWifi(context)
        languageHelper = LocaleManager.from(context)
        mobileConfig = mobileConfigCacheManager.getFoundation()?.getMobileConfigByRegion(
            Region.fromKey(userConfigHelper.getContentRegion()),
        )
        // Throws if the cache has no foundation; openLink relies on this helper for every
        // non-store link.
        linkHelper = LinkHelper(mobileConfigCacheManager.getFoundation()!!)
        glideRequestManager = Glide.with(context)
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }


    /**
     * binding is lateinit, so every later callback depends on this inflation having run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The page view is logged only on a fresh visit. The article view is then logged only if the
     * page view was logged in this same call.
     */
    override fun onResume() {
        super.onResume()
        var isScreenLogged = false
        // For example, if lastLoggedUrl equals currentUrl and currentPage is already
        // "article_details", neither the page view nor the observer's article view is logged.
        if (PageUrlTracker.lastLoggedUrl != PageUrlTracker.currentUrl || LoggingManager.currentPage != "article_details") {
            loggingManager.logPageView(
                ScreenViewParams(
                    "article_details",
                    "article",
                    viewModel.tabName,
                    null,
                )
            )
            isScreenLogged = true
        }

        // LiveData hands its current value to a new active observer straight away, so an already
        // loaded article is logged right after the page view.
        viewModel.articleLiveData.observe(viewLifecycleOwner) { article ->
            if (isScreenLogged && article != null) {
                logArticleView(article)
            }
        }

        // The empty check stops a second pair of subscriptions on later resumes of the same view.
        // After onDestroyView clears the composite, a new subscription also restarts distinct().
        if (disposables.size() == 0) disposables.addAll(
            widgetBreakSubject.distinct().subscribe {
                var index = -1
                val adapter =
                    binding.articleFragment.articleWidgetRecycler.adapter as ArticleWidgetBreakTagsListingAdapter
                // Keeps only widget-break rows that carry products; index keeps the first matching
                // row's position.
                val firstWidgetBreak = adapter.items.filterIndexed { i, item ->
                    val hasProducts = item.isWidgetBreak() && !item.widgetBreak?.productItems.isNullOrEmpty()
                    if (hasProducts && index == -1) {
                        index = i
                    }
                    hasProducts
                }.firstOrNull()
                val widgetBreaks = firstWidgetBreak?.widgetBreak
                // Marked true even when no row has products.
                breaksLoaded = true
                if (widgetBreaks != null) {
                    // Runs on the fragment's lifecycleScope, passing the row position and its
                    // break into SaveWidgetBreakCoroutine.
                    lifecycleScope.launch {
                        binding.articleFragment.articleWidgetRecycler.adapter?.notifyItemChanged(index)
                        SaveWidgetBreakCoroutine(this@SingleArticleFragment, index, widgetBreaks).run()
                    }
                }
            },
            relatedPostsSubject.distinct().subscribe {
                // Logs the related list from position 0 under the tab name. The list id joins the
                // current article id, so article 42 gives "related_posts_42".
                loggingManagerHelper.analyticsHub.logItemList(
                    viewModel.relatedArticleList,
                    0,
                    viewModel.tabName,
                    "Related Posts",
                    "related_posts_${viewModel.articleLiveData.value?.getArticleId()}",
                )
            },
        )
    }


    /**
     * Flushes queued logging whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        loggingManager.flush()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes both subscriptions but leaves the composite reusable, which the size
        // check in onResume relies on.
        disposables.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shares the host activity's view model, which already holds the article, its breaks and
        // the related list.
        this.activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(GenericViewModel::class.java)
        }

        // With no article loaded, the tab name is passed as the URL, the activity finishes, and no
        // observers or back handler are registered.
        if (viewModel.articleLiveData.value == null) {
            openInAppBrowser(viewModel.tabName)
            return
        }
        setupToolbar()
        val input = viewModel.articleLiveData.value
        input?.let { article ->
            try {
                // Action buttons are set up before the in-app-browser check, so they are
                // configured even for articles that are then handed off.
                setupActionButtons(article)
                // Throws if onAttach found no config for the region.
                if (mobileConfig!!.isLoggingEnabled) {
                    val postViewEvent = LoggingEvent()
                    postViewEvent.setRegion(userConfigHelper.getContentRegion())
                    postViewEvent.setEventType("POST_VIEW")
                    postViewEvent.setCreatedAt(Date())
                    postViewEvent.setPostId(article.getArticleId())
                    // The page view gets the article's date string, self link and title before the
                    // screen view is logged.
                    gaHelper.reportPageView(
                        article.single_article_date,
                        article._links.getSelf(),
                        article.single_article_title,
                    )
                    logArticleView(article)
                }
                // This return leaves onViewCreated itself, because let is inline. The breaks
                // observer, back handler and flow collectors below are then never registered.
                if (article._embedded.isOpenInAppBrowser) {
                    openInAppBrowser(viewModel.tabName)
                    return
                }
                // All view population is skipped while detached; only the loading indicator at the
                // end still changes.
                activity?.let { activity ->
                    binding.loadingIndicator.visibility = View.GONE
                    // Starts interstitial loading with the content region and the article's
                    // targeting pairs, whether or not the inline ad shows.
                    AdTargetingTracker.loadInterstitial(
                        activity,
                        userConfigHelper.getContentRegion(),
                        article._embedded.adTargetingList,
                        loggingManagerHelper,
                    )
                    // The inline ad needs both the article's own flag and the config rule for this
                    // region and device class, phone or tablet.
                    val showAd = article._embedded.isShowAd && AdDisplayRules.isAdEnabled(
                        mobileConfigCacheManager,
                        userConfigHelper.getContentRegion(),
                        HBUtil.isTablet(activity),
                    )
                    if (showAd) {
                        val adLayout = binding.articleFragment.adLayout
                        // When the ad layout calls back through this listener, it collapses
                        // itself.
                        adLayout.setListener { adLayout.visibility = View.GONE }
                        // Targeting is built from the region under the resource key (an empty
                        // string if there is no region), the tracker's targeting when present,
                        // each article key/value pair, and an app version key.
                        val adManagerRequest = AdManagerAdRequest
                            .Builder()
                            .addCustomTargeting(
                                activity.getString(R.string.custom_target_key),
                                userConfigHelper.getContentRegion() ?: "",
                            )
                        loggingManagerHelper.getWelredor()?.let {
                            AdManagerAdRequestUtils.addWelredorTargeting(adManagerRequest, it)
                        }
                        // A null or empty targeting list adds nothing.
                        if (article._embedded.adTargetingList != null && article._embedded.adTargetingList.isNotEmpty()) {
                            for (ad in article._embedded.adTargetingList) {
                                adManagerRequest.addCustomTargeting(ad.key, ad.value)
                            }
                        }
                        adManagerRequest.addCustomTargeting("HBAndroidVer", "3.7.0")
                        val request = adManagerRequest.build()
                        adLayout.loadAd(request)
                    } else {
                        binding.articleFragment.adLayout.visibility = View.GONE
                    }
                    // Relative links and resources in the body resolve against this base; it is an
                    // empty string when the client has no current URL.
                    val baseUrl = viewModel.zensatixClient.currentBaseUrl ?: ""
                    // Reads the stored template; it is an empty string when no template is saved.
                    templateHtml = PreferenceManager.getDefaultSharedPreferences(activity).getString(viewModel.zensatixClient.TEMPLATE_FILE_HTML, "") ?: ""
                    // For example, in night mode data-theme="default" becomes data-theme="dark". A
                    // template with neither attribute is left unchanged.
                    templateHtml = if (HBUtil.isNighMode(activity)) {
                        templateHtml.replace("data-theme=\"default\"", "data-theme=\"dark\"")
                    } else {
                        templateHtml.replace("data-theme=\"dark\"", "data-theme=\"default\"")
                    }

                    when {
                        // Header media priority: a video embed code first, then a non-empty media
                        // list as a gallery, otherwise the thumbnail.
                        article._embedded == null -> showThumbnail(article)
                        !TextUtils.isEmpty(article._embedded.getVideoEmbedCode()) -> setupVideoEmbed(article)
                        article._embedded.media != null && article._embedded.media.isNotEmpty() -> {
                            setupImageGallery(article._embedded.media)
                        }
                        else -> showThumbnail(article)
                    }
                    binding.articleFragment.title.text = article.single_article_title
                    // Uses the first category's name. It falls back to "Uncategorized" when the
                    // list is null or empty or that name is null.
                    val category =
                        article._links.categories?.takeIf { it.isNotEmpty() }?.get(0)?.name ?: "Uncategorized"
                    // The source row appears only when both the source name and URL are non-empty.
                    // The span covers the whole name, so any tap on it goes through
                    // ArticleLinkSpan.
                    if (article._links.src != null &&
                        article._links.src?.name.isNullOrEmpty().not() &&
                        article._links.src?.url.isNullOrEmpty().not()
                    ) {
                        val spannableString = SpannableString(article._links.src?.name)
                        spannableString.setSpan(
                            ArticleLinkSpan(article._links.src?.url ?: ""),
                            0,
                            article._links.src?.name?.length!!,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        binding.articleFragment.sourceLink.text = spannableString
                        // Without LinkLinkMovementMethod the TextView would not deliver taps to
                        // the span.
                        binding.articleFragment.sourceLink.movementMethod = LinkMovementMethod.getInstance()
                        binding.articleFragment.sourceContainer.visibility = View.VISIBLE
                    }

                    binding.articleFragment.category.text = category
                    // Opens the first category's URL; the tap does nothing when there is no
                    // category or it has no URL.
                    binding.articleFragment.category.setOnClickListener {
                        article._links.categories?.firstOrNull()?.url?.let { url ->
                            openLink(Uri.parse(url), isDrop)
                        }
                    }
                    // Gives an empty date label when the date string does not parse.
                    binding.articleFragment.date.text = formatRelativeDate(article.single_article_date)
                    // A presenter takes precedence over an author; at most one of the two rows
                    // becomes visible.
                    if (!article._embedded.presentedBy.isNullOrEmpty()) {
                        binding.articleFragment.presentedBy.text = "Presented by ${article._embedded.presentedBy}"
                        binding.articleFragment.presentedBy.visibility = View.VISIBLE
                    } else if (!article._embedded.author.isNullOrEmpty()) {
                        binding.articleFragment.author.text = "By ${article._embedded.author}"
                        binding.articleFragment.authorContainer.visibility = View.VISIBLE
                    }
                    if (article._embedded.hypes?.display != null) {
                        binding.articleFragment.hypes.text = article._embedded.hypes?.display
                        // The trend icon is drawn onto an ARGB_8888 bitmap at the drawable's
                        // intrinsic size, and that bitmap is set on the ImageView.
                        val drawable = ResourcesCompat.getDrawable(
                            activity.resources,
                            R.drawable.ic_trend_16,
                            null,
                        )

                        if (drawable != null) {
                            val bitmap = Bitmap.createBitmap(
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888,
                            )
                            val canvas = Canvas(bitmap)
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            drawable.draw(canvas)
                            binding.articleFragment.hypesIcon.setImageBitmap(bitmap)
                        }
                        binding.articleFragment.hypes.visibility = View.VISIBLE
                        binding.articleFragment.hypesIcon.visibility = View.VISIBLE
                    }

                    // The comment count needs four things: comments allowed, a blog whose mapped
                    // region is not CJK, bookmarks enabled and a comment plugin. A null count
                    // shows as 0.
                    if (article.allowComment()) {
                        if (!Region.fromKey(AppConfig.blogIdMap[article.getBlogId()]).isCjk &&
                            AppConfig.isBookmarkEnabled &&
                            article._embedded.commentPlugin != null
                        ) {
                            binding.articleFragment.commentIcon?.visibility = View.VISIBLE
                            binding.articleFragment.commentCount?.let {
                                it.text = (article._embedded.getCommentCount() ?: 0).toString()
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                    binding.articleFragment.excerpt.text = article.single_article_excerpt
                    // Drop pages and articles without related posts hide the section instead of
                    // building the grid.
                    if (!viewModel.hasRelatedArticles() || isDrop) {
                        binding.articleFragment.relatedContainer?.visibility = View.GONE
                    } else {
                        initRelatedArticleSection()
                    }
                    // Only a non-null, non-empty credentials list adds rows.
                    if (article._embedded.credentials != null && !article._embedded.credentials.isEmpty()) {
                        showCredentials(article._embedded.credentials)
                    }
                    // The article body is appended into the template's body. The trailing style
                    // makes the page background transparent so the WebView's own transparent
                    // background (set below) shows the layout behind it.
                    val soup = Jsoup.parse(templateHtml)
                    // The content is appended as raw HTML to the template's body, after whatever
                    // the template already contains.
                    soup.body().append(article.single_article_content)
                    soup.body().append("<style> body { background-color: transparent;} </style>")
                    val articleHtml = soup.outerHtml()
                    // JavaScript and DOM storage are on and caching is off. The page is loaded as
                    // data with baseUrl, and ArticleWebViewClient takes every navigation out of
                    // the WebView.
                    binding.articleFragment.webView.apply {
                        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        webChromeClient = WebChromeClient()
                        setBackgroundColor(Color.TRANSPARENT)
                        webViewClient = ArticleWebViewClient()
                        loadDataWithBaseURL(baseUrl, articleHtml, "text/html", "UTF-8", "")
                    }
                }
                // Also covers the detached case, where the branch above that hides it did not run.
                binding.loadingIndicator.visibility = View.GONE
            } catch (exception: Exception) {
                // Any exception while rendering falls back to the in-app browser with the tab
                // name, which also finishes the activity.
                openInAppBrowser(viewModel.tabName)
            }
        }

        // The pair holds the article and its widget breaks. Tag links come from the article itself
        // and form the single tag row.
        viewModel.articleBreaksLiveData.observe(
            viewLifecycleOwner,
            Observer { article ->
                val widgetBreaks = article.first._links.tags
                val summary = article.first.getArticleId()
                // The helper is set up only before its breaks have loaded and when the breaks list exists.
                if (breakWidgetHelper.canSetUp() && article.second != null) {
                    breakWidgetHelper.setup(article.second!!, viewModel.zensatixClient, loggingManagerHelper, viewModel.tabName)
                }

                // The container hides only when there are no breaks and no tags.
                if (article.second.isNullOrEmpty() && widgetBreaks.isNullOrEmpty()) {
                    binding.articleFragment.articleWidgetContainer.visibility = View.GONE
                } else {
                    binding.articleFragment.articleWidgetContainer.visibility = View.VISIBLE
                    val itemList = arrayListOf<WidgetBreakItem>()
                    // Tag rows have view type 1 and break rows type 2. For breaks [Products,
                    // Brands, Other] the rows are Products, Brands, tags, Other. Without a Brands
                    // break, tags come first; with no breaks at all there is only the tags row.
                    if (article.second.isNullOrEmpty()) {
                        itemList.add(WidgetBreakItem(null, widgetBreaks, 1))
                    } else {
                        if (article.second?.find { it.type == WidgetBreaks.WidgetBreakType.Brands.type } == null) {
                            // A tag row is added here even if the tag list itself is null or
                            // empty.
                            itemList.add(WidgetBreakItem(null, widgetBreaks, 1))
                        }
                        article.second?.forEach { widgetBreak ->
                            itemList.add(WidgetBreakItem(widgetBreak, null, 2))
                            if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                                itemList.add(WidgetBreakItem(null, widgetBreaks, 1))
                            }
                        }
                    }
                    // The layout manager and adapter are rebuilt each time the breaks LiveData
                    // emits, replacing earlier rows.
                    binding.articleFragment.articleWidgetRecycler.layoutManager = LinearLayoutManager(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false,
                    )
                    // Both item listeners come from the helper. Tag and link taps go through
                    // openLink, and the article id is passed as a string.
                    binding.articleFragment.articleWidgetRecycler.adapter = ArticleWidgetBreakTagsListingAdapter(
                        itemList,
                        breakWidgetHelper.ActivityItemClickListener(activity, true),
                        breakWidgetHelper.ActivityItemClickListener(activity, true),
                        WidgetBreakTagClickListener { uri: Uri -> openLink(uri, isDrop) },
                        summary.toString(),
                        WidgetBreakLinkListener { uri: Uri -> openLink(uri, isDrop) },
                    )
                    // The rect starts as the scroll view's hit rect but is only reused as the
                    // output of getLocalVisibleRect. That call returns true when any part of the
                    // child is on screen.
                    val scrollBounds = Rect()
                    binding.articleFragment.scrollView.getHitRect(scrollBounds)
                    // Emit once the widget list or the related posts scroll into view
                    binding.articleFragment.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                        if (binding.articleFragment.articleWidgetRecycler.getLocalVisibleRect(scrollBounds)) {
                            widgetBreakSubject.onNext(0)
                        }
                        if (binding.articleFragment.relatedRecycler.getLocalVisibleRect(scrollBounds)) {
                            relatedPostsSubject.onNext(0)
                        }
                    }
                    // Fires the widget-break refresh once without waiting for a scroll. The
                    // emission is posted to the main thread, like the scroll listener's, so
                    // onResume has subscribed by then.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        widgetBreakSubject.onNext(0)
                    }
                }
            },
        )

        // Updates the URL tracker to the tab name before leaving. Clearing entryUrl when it equals
        // the tab name keeps the entry marker from pointing at the page being left.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.tabName.isNotEmpty()) {
                        val tabId = viewModel.tabName
                        if (tabId == PageUrlTracker.entryUrl) {
                            PageUrlTracker.entryUrl = ""
                        }

                        PageUrlTracker.currentUrl = tabId
                    }

                    // Disabling the callback first lets the activity's back press reach the next
                    // handler instead of re-entering this one.
                    this.isEnabled = false
                    activity?.onBackPressed()
                }
            },
        )

        // Both collectors keep their flows collected only while the lifecycle is in the given
        // state; the collected items are discarded.
        collectWhileResumed()
        val uiState = viewModel.sharedFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { }
            }
        }
    }


    /**
     * repeatOnLifecycle cancels collection on pause and restarts it on each resume.
     */
    fun collectWhileResumed() {
        val events = AppEvents.events
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                events.collect { }
            }
        }
    }

    /**
     * Shows the related posts in a three-span grid backed by the view model's related list.
     */
    fun initRelatedArticleSection() {
        binding.articleFragment.relatedContainer.visibility = View.VISIBLE
        // The container is made visible before this early return, so a detached call still shows
        // an empty section.
        val activityContext = activity ?: return
        val gridLayoutManager = object : GridLayoutManager(activityContext, 3) {}

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // On a three-span grid a span size of 2 or 3 leaves too little room for a second item,
            // so each related post takes its own row on both tablets and phones.
            override fun getSpanSize(position: Int): Int {
                return if (viewModel.isTablet) {
                    2
                } else {
                    3
                }
            }
        }
        binding.articleFragment.relatedRecycler.addItemDecoration(RelatedArticleItemDecoration())

        // On tablets the header gets a start margin and a pixel text size from dimension
        // resources, and the list's side margins are zeroed.
        if (viewModel.isTablet) {
            val relatedHeaderLayoutParams =
                binding.articleFragment.relatedHeader.layoutParams as LinearLayout.LayoutParams
            relatedHeaderLayoutParams.marginStart =
                activityContext.resources.getDimension(R.dimen.article_item_spacing).toInt()
            binding.articleFragment.relatedHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activityContext.resources.getDimension(R.dimen.related_article_header),
            )
            val relatedRecyclerLayoutParams =
                binding.articleFragment.relatedRecycler.layoutParams as LinearLayout.LayoutParams
            relatedRecyclerLayoutParams.marginStart = 0
            relatedRecyclerLayoutParams.marginEnd = 0
        }

        binding.articleFragment.relatedRecycler.layoutManager = gridLayoutManager
        binding.articleFragment.relatedRecycler.apply {
            // The adapter reads viewModel.relatedArticleList directly, so the list must be filled
            // before this runs.
            adapter = RelatedArticleAdapter()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Skipped while detached. The navigation tap calls the activity's back press, which reaches
     * the callback registered in onViewCreated.
     */
    fun setupToolbar() {
        val activity = activity ?: return
        AppUtils.adjustToolbar(activity, binding.toolbar)
        binding.toolbar.navigationIcon =
            activity.getDrawable(R.drawable.ic_back)

        binding.toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    /**
     * Shows only the video player and hides the thumbnail and gallery. An empty or missing embed
     * code returns before anything changes.
     */
    fun setupVideoEmbed(article: SingleArticle) {
        val videoEmbedCode = article._embedded?.videoEmbedCode
        if (videoEmbedCode.isNullOrEmpty()) return
        val videoEmbed = article._embedded?.videoEmbedCode
        binding.articleFragment.thumbnail.visibility = View.GONE
        binding.articleFragment.imageGallery.root.visibility = View.GONE
        binding.articleFragment.videoPlayer.visibility = View.VISIBLE
        binding.articleFragment.videoPlayer.apply {
            val webView = this
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            settings.apply {
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Playback still waits for a user tap.
                mediaPlaybackRequiresUserGesture = true
            }
            try {
                // Wraps the embed in a 16:9 responsive div. Only an embed containing an iframe is
                // placed inside the template body; anything else loads an empty page.
                val fixUpVideo = "<div class=\"embed-responsive embed-responsive-16by9\">\n$videoEmbed\n</div>"
                val parsed = Jsoup.parse(fixUpVideo)
                // Only embeds that contain an iframe are shown
                val videoHtml = if (parsed.select("div").select("iframe").firstOrNull() != null) {
                    val base = Jsoup.parse(templateHtml)
                    base.body().append(parsed.outerHtml())
                    base.outerHtml()
                } else {
                    ""
                }
                binding.articleFragment.videoPlayer.loadDataWithBaseURL(
                    "",
                    videoHtml,
                    "text/html",
                    "UTF-8",
                    "",
                )
                // VideoWebViewClient keeps the player on this page by refusing every navigation.
                binding.articleFragment.videoPlayer.webViewClient = VideoWebViewClient()
                // The fullscreen client shows video in the separate fullscreen container and
                // reports changes through the listener below.
                val fullscreenClient = FullscreenVideoChromeClient(
                    webView,
                    binding.videoPlayerFullscreen,
                )
                fullscreenClient.fullscreenListener =
                    object : FullscreenVideoChromeClient.OnFullscreenChangeListener {
                        override fun onFullscreenChanged(isFullscreen: Boolean) {
                            // Entering fullscreen flattens the toolbar, hides system bars in
                            // sticky immersive mode, forces sensor landscape and, on Android P and
                            // up, extends into short-edge cutouts.
                            if (isFullscreen) {
                                binding.toolbar.elevation = 0F
                                activity?.window?.decorView.apply {
                                    this?.systemUiVisibility =
                                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                }
                                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    activity?.window?.attributes?.apply {
                                        layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                                    }
                                }
                            } else {
                                // Leaving fullscreen restores the toolbar elevation and system
                                // bars. Tablets get an unspecified orientation and phones are
                                // locked to portrait, and the cutout mode returns to default.
                                binding.toolbar.elevation =
                                    this@SingleArticleFragment.resources.getDimension(R.dimen.topbar_elevation)
                                activity?.window?.decorView.apply {
                                    this?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                                }

                                activity?.apply {
                                    if (HBUtil.isTablet(this)) {
                                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                    } else {
                                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    }
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    activity?.window?.attributes?.apply {
                                        layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                                    }
                                }
                            }
                        }
                    }
                webView.webChromeClient = fullscreenClient
                // Resumes the player WebView after its clients are attached.
                webView.onResume()
            } catch (error: Exception) {
            }
        }
    }

    /**
     * Builds the screen-view event from the title (an empty string if null), the tab name as
     * origin and the current tracked URL as state, then sends it at once.
     */
    fun logArticleView(article: SingleArticle) {
        val title = article.single_article_title ?: ""
        val origin = viewModel.tabName
        val state = PageUrlTracker.currentUrl
        // Writes the blog's language onto the shared article object, so later readers of the
        // LiveData value see it too.
        val articleLanguage = mobileConfigCacheManager.getFoundation()?.getArticleLanguage(article.getBlogId())
        if (articleLanguage != null) {
            article.articleLanguage = articleLanguage
        }
        val properties = pairListOf(article, "article")
        loggingManager.setScreen(
            ScreenViewEvent(
                title,
                origin,
                state,
                properties,
            ),
        )
        loggingManager.send()
    }

    /**
     * Does nothing while detached or for a null URL. In every other case the host activity
     * finishes after the launch, including for image links tapped in the body.
     */
    fun openInAppBrowser(url: String?) {
        val activity = activity
        if (activity != null && url != null) {
            try {
                val intent = Intent(activity, ZensatixInAppBrowserActivity::class.java)
                intent.putExtra("ARG_URL", url)
                activity.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                // Without an in-app browser activity the URL goes to AppUtils.openExternalLink
                // instead.
                AppUtils.openExternalLink(url, activity)
            }
            activity.finish()
        }
    }

    /**
     * Shows only the thumbnail view, or hides it too when the article has no thumbnail URL.
     */
    fun showThumbnail(article: SingleArticle) {
        val activity = activity ?: return
        binding.articleFragment.imageGallery.root.visibility = View.GONE
        binding.articleFragment.videoPlayer.visibility = View.GONE
        binding.articleFragment.thumbnail.visibility = View.VISIBLE
        val thumbnailUrl = article._links.getThumbnail() ?: ""
        if (TextUtils.isEmpty(thumbnailUrl)) {
            binding.articleFragment.thumbnail.visibility = View.GONE
        } else {
            // Any URL containing ".gif", such as "a.gif?w=1", loads as an animated GIF at low
            // priority with source data cached. Others load as normal-priority drawables with
            // automatic caching.
            if (thumbnailUrl.contains(".gif")) {
                glideRequestManager
                    .asGif()
                    .load(thumbnailUrl)
                    .apply(
                        RequestOptions()
                            .priority(Priority.LOW)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(activity.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)),
                    )
                    .into(binding.articleFragment.thumbnail)
            } else {
                glideRequestManager
                    .asDrawable()
                    .load(thumbnailUrl)
                    .apply(
                        RequestOptions()
                            .priority(Priority.NORMAL)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(activity.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)),
                    )
                    .into(binding.articleFragment.thumbnail)
            }
            // The long press stores the URL in the view model first, because loadHeaderImage reads
            // the image URL from there after the permission check.
            binding.articleFragment.thumbnail.setOnLongClickListener {
                viewModel.imageUrl = thumbnailUrl
                ensureStoragePermission(this)
                true
            }
            val thumbnail = binding.articleFragment.thumbnail
            // Unlike openInAppBrowser, a tap here keeps the article activity open.
            thumbnail.setOnClickListener {
                val imageIntent = Intent(activity, ZensatixInAppBrowserActivity::class.java)
                imageIntent.putExtra("ARG_URL", thumbnailUrl)
                activity.startActivity(imageIntent)
            }
        }
    }

    /**
     * Routes a link by its destination. Only the TAG, BRAND and SEARCH branch uses shouldSendGA.
     */
    fun openLink(uri: Uri, shouldSendGA: Boolean) {
        activity?.apply {
            val hostAndExt = uri.authority ?: ""
            if (hostAndExt.endsWith("store.examplebrand.example")) {
                val storeAppIntent = packageManager.getLaunchIntentForPackage("com.examplebrand.store")
                if (storeAppIntent != null) {
                    storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val bundle = Bundle()
                    bundle.putString("uri", uri.toString())
                    bundle.putString("title", "shop in examplebrand")
                    storeAppIntent.putExtras(bundle)
                    startActivity(storeAppIntent)
                } else {
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    marketIntent.data = Uri.parse("market://details?id=com.examplebrand.store")
                    startActivity(marketIntent)
                }
                return
            }
            when (val linkType = linkHelper.getLinkType(uri)) {
                // should_send_ga is always true here. The tracker is moved to the current
                // article's own path, not the target's, before the next article opens with the
                // current blog id (-1 when none is loaded).
                LinkType.ARTICLE -> {
                    val bundle = Bundle()
                    bundle.putBoolean("should_send_ga", true)
                    bundle.putString("arg_article_url", uri.toString())
                    bundle.putInt("arg_article_blogid", viewModel.articleLiveData.value?.getBlogId() ?: -1)
                    val articlePath = viewModel.articleLiveData.value?._links?.getSelf() ?: ""
                    if (articlePath == PageUrlTracker.entryUrl) {
                        PageUrlTracker.entryUrl = ""
                    }

                    PageUrlTracker.currentUrl = articlePath
                    val intent = Intent(this, ArticleActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                // All three types open through AppUtils.openInternalLink with the caller's
                // shouldSendGA.
                LinkType.TAG, LinkType.BRAND, LinkType.SEARCH -> {
                    when (linkType) {
                        LinkType.TAG, LinkType.BRAND -> uri.lastPathSegment?.replace("-", " ")
                        else -> uri.getQueryParameter("s")
                    }
                    AppUtils.openInternalLink(uri.toString(), this, shouldSendGA)
                }
                LinkType.EXTERNAL, LinkType.OTHER -> {
                    // A case-insensitive "http" prefix covers both http and https and opens in the
                    // in-app browser; any other scheme goes to AppUtils.openExternalLink.
                    if (uri.toString().startsWith("http", true)) {
                        val externalIntent = Intent(context, ZensatixInAppBrowserActivity::class.java)
                        externalIntent.putExtra("ARG_URL", uri.toString())
                        startActivity(externalIntent)
                    } else {
                        AppUtils.openExternalLink(uri.toString(), this)
                    }
                }
                LinkType.DROP -> {
                    val intent = Intent(this, DropProductPageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("arg_article_url", uri.toString())
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                LinkType.GENERIC -> {
                    val intent = Intent(this, GenericResponseActivity::class.java)
                    intent.putExtra("ARG_URL", uri.toString())
                    startActivity(intent)
                }

                else -> {}
            }
        }
    }

    // Loads the image at viewModel.imageUrl and saves it in the background
    fun loadHeaderImage() {
        // Loads at original size, not the size of a view, so the full image is handed on for
        // saving.
        val bitmapRequest = glideRequestManager
            .asBitmap()
            .load(viewModel.imageUrl)

        // The target keeps no reference to the bitmap; onResourceReady passes it straight into the
        // saver.
        val target = object : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                // Recreate the job if it was cancelled
                if (viewModel.job.isCancelled) {
                    // A cancelled Job cancels any coroutine launched under it at once, so a fresh
                    // one is needed for the save to run.
                    viewModel.job = Job()
                }
                // Saves on the IO dispatcher as a child of the view model's job, so cancelling
                // that job also stops pending saves. Nothing is saved while detached.
                activity?.let { activity ->
                    CoroutineScope(Dispatchers.IO + viewModel.job).launch {
                        ArticleImageSaver(this@SingleArticleFragment, activity, resource).save(this)
                    }
                }
            }
        }

        bitmapRequest.into(target)
    }

    /**
     * titleView is nullable, so a layout without the title id still binds; the thumbnail must
     * exist in both layouts.
     */
    inner class RelatedArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumbnailView: ImageView = view
            .findViewById(R.id.related_article_thumbnail)
        var titleView: TextView? = view.findViewById(R.id.related_article_title)
    }

    /**
     * Item count and contents come straight from viewModel.relatedArticleList. The tablet and
     * phone item layouts are chosen by viewModel.isTablet.
     */
    inner class RelatedArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                if (viewModel.isTablet) R.layout.item_related_article_tablet else R.layout.item_related_article,
                parent,
                false,
            )
            return RelatedArticleViewHolder(view)
        }

        /**
         * Thumbnails follow the same GIF/non-GIF rule as showThumbnail. A tap opens the post's
         * self link through openLink.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val relatedArticleViewHolder = holder as RelatedArticleViewHolder
            viewModel.relatedArticleList[position].also { post ->
                val thumbnailUrl = post.thumbnail
                if (thumbnailUrl.contains(".gif")) {
                    glideRequestManager
                        .asGif()
                        .load(post.thumbnail)
                        .apply(
                            RequestOptions()
                                .priority(Priority.LOW)
                                .diskCacheStrategy(
                                    DiskCacheStrategy.DATA,
                                )
                                .placeholder(
                                    resources
                                        .getDrawable(R.drawable.ic_placeholder_3x2, null),
                                ),
                        )
                        .into(relatedArticleViewHolder.thumbnailView)
                } else {
                    glideRequestManager
                        .asDrawable()
                        .load(post.thumbnail ?: "")
                        .apply(
                            RequestOptions()
                                .priority(Priority.NORMAL)
                                .diskCacheStrategy(
                                    DiskCacheStrategy.AUTOMATIC,
                                )
                                .placeholder(
                                    resources
                                        .getDrawable(R.drawable.ic_placeholder_3x2, null),
                                ),
                        )
                        .into(relatedArticleViewHolder.thumbnailView)
                }
                relatedArticleViewHolder.titleView?.text = post.title
                relatedArticleViewHolder.itemView.setOnClickListener {
                    post._links?.getSelf()?.let { url -> openLink(Uri.parse(url), isDrop) }
                }
            }
        }

        override fun getItemCount(): Int {
            return viewModel.relatedArticleList.size
        }

        /**
         * Clearing the Glide request keeps a late image load from landing on a reused view.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            holder as RelatedArticleViewHolder
            if (holder.thumbnailView != null) glideRequestManager.clear(holder.thumbnailView)
        }
    }

    /**
     * Both overloads return true, so the WebView never navigates by itself. The String overload
     * covers older WebView callers and the request overload newer ones.
     */
    inner class ArticleWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean {
            if (url != null && url.isNotEmpty() && (url.substring(url.length - 4, url.length) == ".jpg" || url.substring(url.length - 4, url.length) == ".png")) {
                openInAppBrowser(url)
                return true
            }
            if (url != null && url.isNotEmpty()) {
                // When logging is enabled, each tapped link is recorded as a POST_OPEN_LINK event
                // with the region, time, URL and article id (0 when none is loaded).
                if (mobileConfig!!.isLoggingEnabled) {
                    val openLinkEvent = LoggingEvent()
                    openLinkEvent.setRegion(userConfigHelper.getContentRegion())
                    openLinkEvent.setEventType("POST_OPEN_LINK")
                    openLinkEvent.setCreatedAt(Date())
                    openLinkEvent.setPostId(viewModel.articleLiveData.value?.getArticleId() ?: 0L)
                    openLinkEvent.setUrl(url)
                    eventLoggingClient.logEvent(openLinkEvent)
                }
                openLink(Uri.parse(url), isDrop)
            }
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Same image check as the String overload, applied to the request URL.
            if (request.url.toString().isNotEmpty() && (request.url.toString().substring(request.url.toString().length - 4, request.url.toString().length) == ".jpg" || request.url.toString().substring(request.url.toString().length - 4, request.url.toString().length) == ".png")) {
                openInAppBrowser(request.url.toString())
                return true
            }
            val uri = request.url
            uri?.let {
                if (uri.toString().isNotEmpty()) {
                    if (mobileConfig!!.isLoggingEnabled) {
                        val openLinkEvent = LoggingEvent()
                        openLinkEvent.setRegion(userConfigHelper.getContentRegion())
                        openLinkEvent.setEventType("POST_OPEN_LINK")
                        openLinkEvent.setCreatedAt(Date())
                        openLinkEvent.setPostId(viewModel.articleLiveData.value?.getArticleId() ?: 0L)
                        openLinkEvent.setUrl(uri.toString())
                        eventLoggingClient.logEvent(openLinkEvent)
                    }
                    openLink(uri, isDrop)
                }
            }
            return true
        }
    }

    /**
     * Refuses every navigation in both overloads, so taps inside the embed never leave the loaded
     * page.
     */
    inner class VideoWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean {
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            return true
        }
    }

    /**
     * Builds one full-width page per medium, each showing its large-size image.
     */
    inner class GalleryPagerAdapter(private val mediaList: ArrayList<Medium>) :
        PagerAdapter() {
        override fun getPageWidth(position: Int): Float {
            return 1F
        }

        override fun getCount(): Int {
            return mediaList.size
        }

        override fun isViewFromObject(
            view: View,
            any: Any,
        ): Boolean {
            // instantiateItem returns the page's root view itself, so identity is the right match.
            return view === any
        }

        override fun instantiateItem(
            container: ViewGroup,
            position: Int,
        ): Any {
            // The inflated page must be added to the container here and returned, so that
            // destroyItem can remove the same view later.
            val rootView = LayoutInflater.from(container.context).inflate(R.layout.item_gallery_no_zoom, container, false)
            val imageView = rootView.findViewById<ImageView>(R.id.imageView)
            val medium = mediaList[position]
            // A missing large size loads an empty URL, which shows the error placeholder.
            glideRequestManager
                .asBitmap()
                .load(medium.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                .apply(
                    RequestOptions()
                        .priority(Priority.NORMAL)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null)),
                )
                .into(imageView)
            // A tap advances to the next page; on the last page it does nothing.
            imageView.setOnClickListener {
                if (position + 1 < count) {
                    binding.articleFragment.imageGallery.pager.currentItem = position + 1
                }
            }
            imageView.setOnLongClickListener(SaveImageClickListener(this@SingleArticleFragment, medium, 1))
            container.addView(rootView)
            return rootView
        }

        override fun destroyItem(
            container: ViewGroup,
            i: Int,
            `object`: Any,
        ) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Sets up the share, comment and bookmark buttons for the article. The bookmark tap calls this
     * method again to refresh the icon state and listeners.
     */
    fun setupActionButtons(item: SingleArticle) {
        val activity = activity ?: return
        // Comments need the article to allow them, a locale other than simplified Chinese and a
        // comment plugin. The block below also requires the account feature.
        val allowComment: Boolean = item.allowComment() &&
                languageHelper.locale !=
                Locale.SIMPLIFIED_CHINESE &&
                item._embedded.commentPlugin != null
        if (!item._embedded.isDisableSharing) {
            with(binding.shareButton) {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Shares the article's self link as plain text through a chooser titled with
                    // the article title.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, item._links.getSelf())
                    activity.startActivity(Intent.createChooser(shareIntent, item.single_article_title))
                }
            }
        }

        if (allowComment && AccountFeature.isEnabled) {
            with(binding.commentLayout) {
                visibility = View.VISIBLE
                binding.commentCount.text = (item._embedded.commentCount ?: 0).toString()
                setOnClickListener {
                    val commentsIntent = Intent(activity, ZensatixInAppBrowserActivity::class.java)
                    commentsIntent.putExtra("ARG_URL", item._links.getSelf())
                    activity.startActivity(commentsIntent)
                }
            }
        }
        if (AppConfig.isBookmarkEnabled && AccountFeature.isEnabled) {
            with(binding.bookmarkButton) {
                visibility = View.VISIBLE
                // The bookmark entry is keyed by blog id and post id. A new entry is built on each
                // call and compared through the cache.
                val bookmarkEntry = BookmarkEntry()
                bookmarkEntry.setBlogId(item.getBlogId())
                bookmarkEntry.setPostId(item.getArticleId())
                // Bookmarked articles show the filled icon without tint; the rest show the outline
                // icon tinted with the primary color.
                if (bookmarkCache.isBookmarked(bookmarkEntry)) {
                    binding.bookmarkButton.setImageResource(R.drawable.ic_bookmarks)
                    binding.bookmarkButton.colorFilter = null
                } else {
                    binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_outline)
                    ContextCompat.getColor(requireContext(), R.color.primary).let {
                        binding.bookmarkButton.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                    }
                }

                setOnClickListener {
                    if (bookmarkCache.isBookmarked(bookmarkEntry)) {
                        bookmarkCache.removeBookmark(bookmarkEntry)
                    } else {
                        bookmarkCache.addBookmark(bookmarkEntry)
                    }
                    setupActionButtons(item)
                }
            }
        }
    }

    /**
     * Sizes the gallery to its images and installs the pager with arrow tracking.
     */
    fun setupImageGallery(media: ArrayList<Medium>) {
        binding.articleFragment.videoPlayer.visibility = View.GONE
        binding.articleFragment.thumbnail.visibility = View.GONE

        var allVertical = true

        val galleryLayoutParam =
            binding.articleFragment.imageGallery.root.layoutParams as? ConstraintLayout.LayoutParams
        // A single image keeps its own ratio, so 1200x800 becomes "1200:800". Several images use
        // "2:3" only when each height is at least its width, so a square counts as vertical.
        // Otherwise they use "3:2"; for example [800x1200, 1200x800] gives "3:2".
        if (media.size == 1) {
            galleryLayoutParam?.dimensionRatio =
                media[0].mediumDetail.width.toString() +
                ":" + media[0].mediumDetail.height.toString()
        } else {
            for (item in media) {
                if ((item.mediumDetail.height ?: 0) < (item.mediumDetail.width ?: 0)) {
                    allVertical = false
                    break
                }
            }
            if (allVertical) {
                galleryLayoutParam?.dimensionRatio = "2:3"
            } else {
                galleryLayoutParam?.dimensionRatio = "3:2"
            }
        }
        binding.articleFragment.imageGallery.pager.adapter = GalleryPagerAdapter(media)
        binding.articleFragment.imageGallery.pager.adapter = GalleryPagerAdapter(media)
        // Sets the arrows for the starting page, because the listener below only fires on later
        // page changes.
        this.updateGalleryArrows(binding.articleFragment.imageGallery.pager.currentItem)
        binding.articleFragment.imageGallery.pager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    updateGalleryArrows(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            },
        )
    }

    /**
     * With three pages, page 0 hides previous, page 1 shows both and page 2 hides next. A single
     * page hides both by sliding them out and fading them.
     */
    fun updateGalleryArrows(position: Int?) {
        binding.articleFragment.imageGallery.pager.adapter?.let {
            with(binding.articleFragment.imageGallery) {
                if (it.count == 1) {
                    previous.animate().translationX(-previous.width.toFloat()).alpha(0.0f)
                    next.animate().translationX(next.width.toFloat()).alpha(0.0f)
                } else if (position == null || position != 0) {
                    if (position == null || position != (it.count - 1)) {
                        previous.animate().translationX(0.0f).alpha(1.0f)
                        next.animate().translationX(0.0f).alpha(1.0f)
                    } else {
                        next.animate().translationX(next.width.toFloat()).alpha(0.0f)
                        previous.animate().translationX(0.0f).alpha(1.0f)
                    }
                } else {
                    previous.animate().translationX(-previous.width.toFloat()).alpha(0.0f)
                    next.animate().translationX(0.0f).alpha(1.0f)
                }
                // The click listeners capture this position, so each page selection rebinds them;
                // with a null position they are left as they were.
                if (position != null) {
                    previous.setOnClickListener {
                        pager.currentItem = position - 1
                    }
                    next.setOnClickListener { _ ->
                        if (position + 1 < it.count) {
                            pager.currentItem = position + 1
                        }
                    }
                }
            }
        }
    }

    /**
     * A source-label link that logs its tap when logging is enabled and then routes through
     * openLink.
     */
    inner class ArticleLinkSpan(val url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            if (mobileConfig!!.isLoggingEnabled) {
                val openLinkEvent = LoggingEvent()
                openLinkEvent.setRegion(userConfigHelper.getContentRegion())
                openLinkEvent.setEventType("POST_OPEN_LINK")
                openLinkEvent.setCreatedAt(Date())
                openLinkEvent.setPostId(viewModel.articleLiveData.value?.getArticleId() ?: 0L)
                openLinkEvent.setUrl(url)
                eventLoggingClient.logEvent(openLinkEvent)
            }
            openLink(Uri.parse(url), isDrop)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the span's link color but removes its underline.
            ds.isUnderlineText = false
        }
    }

    /**
     * Shows the credentials container and appends one row per credential, holding its title and
     * name. Nothing is added while detached.
     */
    fun showCredentials(credentials: ArrayList<Credentials>) {
        binding.articleFragment.credentialsContainer.visibility = View.VISIBLE
        activity?.let { activityContext ->
            val inflater = LayoutInflater.from(activityContext)
            for (credential in credentials) {
                val credView = inflater.inflate(R.layout.article_credentials, null)
                val title = credView.findViewById<TextView>(R.id.tv_credentials_title)
                val name = credView.findViewById<TextView>(R.id.tv_credentials_name)
                title.text = credential.getCredentialTitle()
                name.text = credential.getCredentialName()
                binding.articleFragment.credentialsContainer.addView(credView)
            }
        }
    }

    /**
     * Gives an empty string for a date that does not match the pattern. Dates 24 hours old or more
     * show as a medium date; newer ones show a short relative label.
     */
    fun formatRelativeDate(dateString: String): String {
        val prettyTime = PrettyTime()
        val date: Date = try {
            // The pattern needs a numeric offset after the seconds. The parsed time becomes an
            // absolute Date, so the zone setting does not change the instant.
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
                .withZone(DateTimeZone.getDefault()).parseDateTime(dateString).toDate()
        } catch (e: IllegalArgumentException) {
            return ""
        }
        // For example, 90000 seconds old is at least 86400, so a calendar date is shown.
        if ((Date().time - date.time) / 1000 >= 24 * 60 * 60) { // show date if over 24 hours
            // French, France-French and Canadian-French regions format the date in their own
            // locale; all others use English.
            val dateFormat = if (viewModel.selectedRegion.locale == Locale.FRANCE ||
                viewModel.selectedRegion.locale == Locale.FRENCH ||
                viewModel.selectedRegion.locale == Locale.CANADA_FRENCH
            ) {
                DateFormat.getDateInstance(
                    DateFormat.MEDIUM,
                    viewModel.selectedRegion.locale,
                )
            } else {
                DateFormat.getDateInstance(
                    DateFormat.MEDIUM,
                    Locale.ENGLISH,
                )
            }
            return dateFormat.format(date)
        }
        // PrettyTime gives past durations a negative quantity, which the negations below turn
        // positive; five minutes ago becomes "5 m".
        val diffTime = prettyTime.approximateDuration(date)
        return when (diffTime.unit) {
            is JustNow -> {
                String.format("Just now")
            }
            is Second -> {
                String.format(
                    "%d s",
                    -diffTime.quantity,
                )
            }
            is Minute -> {
                String.format(
                    "%d m",
                    -diffTime.quantity,
                )
            }
            else -> { // Hour
                String.format(
                    "%d Hrs",
                    -diffTime.quantity,
                )
            }
        }
    }

    companion object {
        const val defaultIndex = 0

        /** The page for the article the given extras name (`arg_article_url`, `arg_article_blogid`, ...). */
        @JvmStatic
        fun newInstance(args: Bundle?) = SingleArticleFragment().apply { arguments = args }

        /**
         * On Android 13 and up, WRITE_EXTERNAL_STORAGE no longer applies, so the image loads at
         * once. Earlier versions load only when the permission is granted and otherwise request it
         * from the activity with request code 3, without loading here. Nothing happens while the
         * fragment is detached.
         */
        @JvmStatic
        fun ensureStoragePermission(fragment: SingleArticleFragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.loadHeaderImage()
            } else {
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                fragment.activity?.let { activity ->
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.loadHeaderImage()
                    } else {
                        activity.requestPermissions(permissions, 3)
                    }
                }
            }
        }
    }
}
