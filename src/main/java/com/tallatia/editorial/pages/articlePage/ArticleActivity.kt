/*
 * Shows one editorial article. onCreate reads the intent extras to pick the region, locale and
 * article URL, sets up the related-articles grid and starts the article request with
 * ArticleResponseCallback. The setup methods then fill the screen from currentArticle: thumbnail,
 * gallery or video player, widget breaks, credentials and action buttons. In onResume, three
 * RxJava subjects are subscribed while the article is still missing, so analytics for the article,
 * product shelves and related posts fire when the setup code emits; onPause clears those
 * subscriptions. Link taps from spans and web views go through openLink, which also updates
 * PageUrlTracker before it navigates.
 */
package com.tallatia.editorial.pages.articlePage

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.jalritor.loginmodule.config.DisplayType
import com.zensatix.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.Credentials
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import com.zensatix.sdk.clients.ZensatixClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.jsoup.Jsoup
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

import unnamed.AccountFeature
import unnamed.ActivityArticleBinding
import unnamed.AddBookmarkCallback
import unnamed.AppConfig
import unnamed.AppEvents
import unnamed.Logger as AppLogger
import unnamed.AppUtils
import unnamed.ArticleWidgetBreakTagsListingAdapter
import unnamed.BaseActivity
import unnamed.BookmarkCache
import com.quarelix.android.common.eventLogging.EventLoggingClient
import unnamed.FullscreenToggleListener
import unnamed.AnalyticsReporter as GaHelper
import unnamed.GalleryImageClickListener
import unnamed.SaveImageLongClickListener
import unnamed.LocaleManager as LanguageHelper
import unnamed.LinkHelper
import unnamed.LinkHelper.LinkType
import unnamed.LoggingEvent
import unnamed.LoginResultContract
import unnamed.LoggingManager
import unnamed.AnalyticsUserTracker as LoggingManagerHelper
import unnamed.MobileConfigCache as MobileConfigCacheManager
import unnamed.PageUrlTracker
import unnamed.ScreenViewParams as PageViewEvent
import unnamed.Language as Region
import unnamed.RelatedArticleClickListener
import unnamed.RelatedArticleItemDecoration
import unnamed.RelatedArticleSpanSizeLookup
import unnamed.ArticleBookmarkCallback
import unnamed.ArticlePageChangeListener
import unnamed.ScreenViewEvent
import unnamed.ThumbnailClickListener
import unnamed.VideoEnabledWebChromeClient
import unnamed.WidgetBreakHelper
import unnamed.WidgetBreakItem
import unnamed.WidgetBreakLinkListener
import unnamed.WidgetBreakScrollListener
import unnamed.WidgetBreakTagClickListener
import unnamed.logArticle
import unnamed.logEvent
import unnamed.logItemList
import unnamed.pairListOf
import unnamed.requireString
import unnamed.shareArticle

class ArticleActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Holds the intent extras. It is assigned only when the intent carries extras, and onCreate
     * checks ::arguments.isInitialized before reading it.
     */
    lateinit var arguments: Bundle

    @Inject
    lateinit var bookmarkCache: BookmarkCache

    /**
     * languageHelper, mobileConfig, glideRequestManager and linkHelper are assigned only inside
     * onCreate's extras branch. If the activity starts without extras, any method that reads them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var languageHelper: LanguageHelper

    lateinit var selectedRegion: Region

    lateinit var mobileConfig: HBMobileConfig

    /**
     * Stays null until the article has been loaded. Most setup, menu and logging methods return
     * early or skip work while it is null. onResume uses it to choose between logging right away
     * and subscribing to articleSubject.
     */
    var currentArticle: SingleArticle? = null

    @Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var loggingManager: LoggingManager

    @Inject
    lateinit var loggingManagerHelper: LoggingManagerHelper

    @Inject
    lateinit var eventLoggingClient: EventLoggingClient

    lateinit var glideRequestManager: RequestManager

    /**
     * Backing list for RelatedArticleAdapter. The adapter reads this same list instance, and
     * relatedPostsSubject logs the whole list as one item list.
     */
    lateinit var relatedArticleList: ArrayList<RelatedPost>

    lateinit var binding: ActivityArticleBinding

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    @Inject
    lateinit var gaHelper: GaHelper

    lateinit var linkHelper: LinkHelper

    /**
     * Passed on to every openLink call so that internal links keep the drop context.
     */
    var isDropArticle = false
    var isTablet = false
    var isLandscape = false
    var hasLoaded = false
    /**
     * Set to true each time the widget-break subscription in onResume receives a count, even when
     * no product shelf is found.
     */
    var isBreaksShown = false
    var logTag = "ArticleActivity"
    val widgetBreakHelper = WidgetBreakHelper()

    var articleUrl = ""
    /**
     * The URL that saveImage loads. Callers must assign it before checkPermissionAndSaveImage; the
     * thumbnail long-press dialog does this.
     */
    var imageUrlToSave = ""

    /**
     * The page handed to the video WebView. It is rebuilt only when the embed contains an iframe;
     * otherwise it keeps its earlier value.
     */
    var embedHtml = ""

    /**
     * Parent job for image-save coroutines. saveImage replaces it with a fresh Job once it is
     * cancelled, because a cancelled parent cancels every child launched under it straight away.
     */
    var imageJob: CompletableJob = Job()
    /**
     * Parsed by Jsoup as the page whose body receives the wrapped video embed in setupVideoPlayer.
     */
    var pageHtml = ""

    /**
     * Emissions are logged as article views only while onResume's subscription is active. A
     * PublishSubject drops values sent when no observer is subscribed.
     */
    val articleSubject: PublishSubject<SingleArticle> = PublishSubject.create()
    /**
     * Receives the number of widget-break rows from setupWidgetBreaks. The subscriber ignores the
     * value and scans the adapter for the first product shelf.
     */
    var widgetBreakSubject: Subject<Int> = PublishSubject.create()
    /**
     * Any emission logs relatedArticleList. The emitted Int is not read.
     */
    var relatedPostsSubject: Subject<Int> = PublishSubject.create()

    /**
     * Filled in onResume and emptied in onPause. clear() disposes the members but keeps the
     * container usable, so a later onResume can add to it again.
     */
    val disposables = CompositeDisposable()
    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED. Login results go to yourfeedHelper.handleLoginResult.
     */
    val loginLauncher = registerForActivityResult(LoginResultContract()) { yourfeedHelper.handleLoginResult(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityArticleBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Cached for RelatedArticleAdapter, which picks the tablet item layout from it.
        isTablet = AppUtils.isTablet(this)

        // Tablets follow any orientation; phones are locked to portrait.
        if (AppUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The user's content region is the default. A blog-id extra replaces it below.
        selectedRegion = Region.fromKey(userConfigHelper.getContentRegion())
        intent?.extras?.let { extras ->
            arguments = extras
            // The blog id is mapped through AppConfig.blogIdMap to a region key. The default
            // locale and the resource configuration are then switched, so strings and dates follow
            // the article's region rather than the user's.
            if (extras.containsKey("arg_article_blogid")) {
                selectedRegion = Region.fromKey(AppConfig.blogIdMap[extras.getInt("arg_article_blogid", 0)])
                Locale.setDefault(selectedRegion.locale)

                val config = Configuration(
                    resources.configuration
                )
                // API 24 and later use setLocale; older releases assign the config.locale field
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocale(selectedRegion.locale)
                } else {
                    config.locale = selectedRegion.locale
                }
                resources.updateConfiguration(
                    config,
                    resources.displayMetrics
                )
            }
        }

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""

        // Everything below needs the extras. Without them articleUrl stays empty and no article
        // request is made.
        if (::arguments.isInitialized) {
            isDropArticle = arguments.containsKey("ARG_DROP")
            val isNetworkAvailable = Connectivity.isConnectedWifi(this)
            val deviceWidth = resources.displayMetrics.widthPixels

            languageHelper = LanguageHelper.from(this)
            // The non-null assertions require the foundation config to be cached already; if it is
            // not, onCreate throws a NullPointerException here.
            mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)
            linkHelper = LinkHelper(mobileConfigCacheManager.getFoundation()!!)
            glideRequestManager = Glide.with(this@ArticleActivity)

            isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            // A deep link in arg_intent_link takes precedence over arg_article_url.
            val url = if (arguments.containsKey("arg_intent_link")) {
                arguments.requireString("arg_intent_link")
            } else {
                val rawUrl = arguments.requireString("arg_article_url")
                // A URL containing a space is reported to Crashlytics as a non-fatal exception,
                // with the URL as a custom key, and is still used. trim() removes only the outer
                // whitespace, so " a b " becomes "a b".
                if (rawUrl.contains(' ')) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val keys = CustomKeysAndValues.Builder()
                    keys.putString("info", "Invalid URL")
                    keys.putString("url", rawUrl)
                    crashlytics.setCustomKeys(keys.build())
                    crashlytics.recordException(Exception("Invalid URL $rawUrl"))
                    AppLogger.tag("ApiResponseErrorHandler")
                    AppLogger.log("Invalid URL")
                }
                rawUrl.trim()
            }
            articleUrl = url
            // Marks the screen the user entered with. onBackPressed and openLink clear it once
            // they move on from that same URL.
            PageUrlTracker.entryUrl = url
        }

        relatedArticleList = ArrayList()
        // Two-column grid. RelatedArticleSpanSizeLookup decides how many columns each item takes.
        val mobileChildLayout = object : GridLayoutManager(this, 2) {
            // the related list is laid out inside the page's scroll view
            override fun canScrollVertically(): Boolean = false
        }
        mobileChildLayout.spanSizeLookup = RelatedArticleSpanSizeLookup(this)

        binding.content.relatedArticles.addItemDecoration(RelatedArticleItemDecoration())

        // On tablets the header is indented by article_item_spacing and the list margins are
        // zeroed. getDimension returns pixels, which is why the text size uses COMPLEX_UNIT_PX.
        if (isTablet) {
            val headerParams = binding.content.relatedArticlesHeader.layoutParams as LinearLayout.LayoutParams
            headerParams.marginStart = resources.getDimension(R.dimen.article_item_spacing).toInt()
            binding.content.relatedArticlesHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.related_article_header)
            )
            val listParams = binding.content.relatedArticles.layoutParams as LinearLayout.LayoutParams
            listParams.marginStart = 0
            listParams.marginEnd = 0
        }

        binding.content.relatedArticles.layoutManager = mobileChildLayout
        binding.content.relatedArticles.adapter = RelatedArticleAdapter()

        // The response is handled by ArticleResponseCallback, which holds this activity.
        if (articleUrl.isNotEmpty()) {
            zensatixClient.getSingleArticle(
                articleUrl,
                ArticleResponseCallback(this)
            )
        }

        // repeatOnLifecycle runs the collector only while the activity is resumed and restarts it
        // on every resume. Each AppEvents emission rebuilds the action buttons, for example to
        // refresh the bookmark icon.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                AppEvents.events.collect {
                    setupArticleActions()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A page view is logged when the last logged URL differs from the current one, or when the
        // logging manager's current page is not article_details. Resuming the same article a
        // second time therefore logs nothing new, once lastLoggedUrl has been set.
        var shouldLogArticle = false
        if (PageUrlTracker.lastLoggedUrl != PageUrlTracker.currentUrl ||
            loggingManager.run { LoggingManager.currentPage } != "article_details"
        ) {
            loggingManagerHelper.analyticsHub.logPageView(
                PageViewEvent("article_details", "article", articleUrl, null)
            )
            shouldLogArticle = true
        }

        // An article that is already loaded is logged right away. Otherwise logging waits for
        // articleSubject, using the shouldLogArticle value captured on this resume.
        val loadedArticle = currentArticle
        if (loadedArticle != null) {
            if (shouldLogArticle) {
                loggingManagerHelper.analyticsHub.logArticle(loadedArticle, mobileConfigCacheManager.getFoundation())
                PageUrlTracker.lastLoggedUrl = PageUrlTracker.currentUrl
            }
        } else {
            // The subscriptions are made only while the article is missing. onPause clears them,
            // and a later resume adds them again only if the article is still null.
            disposables.addAll(
                articleSubject
                    .distinct()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<SingleArticle>() {
                        override fun onNext(t: SingleArticle) {
                            if (shouldLogArticle) {
                                loggingManagerHelper.analyticsHub.logArticle(t, mobileConfigCacheManager.getFoundation())
                                PageUrlTracker.lastLoggedUrl = PageUrlTracker.currentUrl
                            }
                        }

                        override fun onComplete() {}

                        override fun onError(e: Throwable) {}
                    }),
                widgetBreakSubject.distinct().subscribe {
                    // filterIndexed visits every item; productShelfIndex keeps the first
                    // product shelf in the list. The row refresh runs only when at least one shelf
                    // exists.
                    var productShelfIndex = -1
                    // The cast relies on setupWidgetBreaks having installed this adapter type; it
                    // emits only after assigning the adapter. Example: rows [tags, break without
                    // products, break B with products, break C with products] give productShelves
                    // [B, C], productShelfIndex 2 and widgetBreak B.
                    val adapter = binding.content.widgetBreaksList.adapter as ArticleWidgetBreakTagsListingAdapter
                    val productShelves = adapter.items.filterIndexed { index, item ->
                        val isProductShelf = item.isWidgetBreak() &&
                            item.widgetBreak?.productItems?.isNotEmpty() == true
                        if (isProductShelf && productShelfIndex == -1) {
                            productShelfIndex = index
                        }
                        isProductShelf
                    }
                    val widgetBreak = productShelves.firstOrNull()?.widgetBreak
                    isBreaksShown = true
                    if (widgetBreak != null) {
                        // The row is refreshed before insertWidgetBreak receives its index and
                        // break.
                        lifecycleScope.launch {
                            binding.content.widgetBreaksList.adapter?.notifyItemChanged(productShelfIndex)
                            insertWidgetBreak(this@ArticleActivity, productShelfIndex, widgetBreak)
                        }
                    }
                },
                relatedPostsSubject.distinct().subscribe {
                    // The list id is built from the article id, so article 42 gives
                    // "related_posts_42". A null article produces "related_posts_null".
                    loggingManagerHelper.analyticsHub.logItemList(
                        relatedArticleList,
                        0,
                        articleUrl,
                        "Related Posts",
                        "related_posts_${currentArticle?.articleId}"
                    )
                }
            )
        }

        AppUtils.adjustToolbar(this, binding.toolbar)

        val article = currentArticle
        if (article != null) {
            // POST_VIEW events are sent only when the region's mobile config enables logging. The
            // screen view below is sent on every resume once the article is loaded.
            if (mobileConfig.isLoggingEnabled) {
                eventLoggingClient.logEvent(LoggingEvent().apply {
                    setUserId(userConfigHelper.readUser()?.id)
                    setEventType("POST_VIEW")
                    setCreatedAt(Date())
                    setPostId(article.articleId)
                })
            }
            logScreenView(article)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Stops the article, widget-break and related-post subscriptions while the screen is not
        // resumed.
        disposables.clear()
        loggingManager.flush()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The default locale is set back to the article's region before the saved language is
        // reapplied to the context. The landscape flag then follows the new orientation.
        Locale.setDefault(selectedRegion.locale)
        baseContext.resources.configuration.updateFrom(newConfig)
        LanguageHelper.from(this).applySavedLanguage()
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu ids are shared with SingleArticleActivity. Share needs a loaded article and
        // otherwise does nothing; comments show an error toast when no comment plugin is embedded.
        when (item.itemId) {
            SingleArticleActivity.SHARE_ITEM_ID -> {
                currentArticle?.let {
                    shareArticle(this, it.createShareRequest(), null)
                }
                return true
            }
            SingleArticleActivity.BOOKMARK_ITEM_ID -> {
                toggleBookmark()
                return true
            }
            SingleArticleActivity.COMMENT_ITEM_ID -> {
                if (currentArticle?._embedded?.commentPlugin == null) {
                    Toast.makeText(
                        this,
                        getString(R.string.error_msg_load_comments),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    AppUtils.openComments(
                        currentArticle?._embedded?.commentPlugin?.embedLink ?: "",
                        this,
                        zensatixClient.userAgent
                    )
                }
                return true
            }
            // This branch does not return, so after onBackPressed the call also reaches
            // super.onOptionsItemSelected.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 matches checkPermissionAndSaveImage. An empty grantResults array, which
        // comes from an interrupted request, is treated as a denial.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage()
            } else {
                Toast.makeText(this, getString(R.string.fail_save_image), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving the entry article clears entryUrl. currentUrl becomes this article's URL, which
        // later onResume comparisons and logScreenView's referrer read.
        if (articleUrl.isNotEmpty()) {
            val value = articleUrl
            if (value == PageUrlTracker.entryUrl) {
                PageUrlTracker.entryUrl = ""
            }
            PageUrlTracker.currentUrl = value
        }
    }

    fun checkPermissionAndSaveImage() {
        // From API 33 the WRITE_EXTERNAL_STORAGE check is skipped and the save starts right away.
        // Below that, a missing grant leads to a request whose answer arrives in
        // onRequestPermissionsResult under code 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveImage()
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                saveImage()
            } else {
                requestPermissions(permissions, 3)
            }
        }
    }

    /**
     * Does nothing unless the loaded article has a non-empty video embed code. Calling it switches
     * the media area from thumbnail or gallery to the WebView player.
     */
    fun setupVideoPlayer() {
        val article = currentArticle ?: return
        val videoEmbedCode = article._embedded?.videoEmbedCode
        if (videoEmbedCode.isNullOrEmpty()) {
            return
        }
        val code = currentArticle?._embedded?.videoEmbedCode

        // The player replaces the thumbnail and gallery.
        binding.content.thumbnail.setVisibility(View.GONE)
        binding.content.gallery.root.setVisibility(View.GONE)
        binding.content.player.setVisibility(View.VISIBLE)

        binding.content.player.setHorizontalScrollBarEnabled(false)
        binding.content.player.setVerticalScrollBarEnabled(false)

        // JavaScript is turned on for the embed and mixed HTTP/HTTPS content is allowed, but
        // playback still waits for a user gesture.
        binding.content.player.settings.apply {
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            mediaPlaybackRequiresUserGesture = true
        }

        try {
            // The embed is wrapped in a responsive 16:9 div. Only when that div contains an iframe
            // is it appended to the body of the pageHtml document.
            val document = Jsoup.parse(
                "<div class=\"embed-responsive embed-responsive-16by9\">\n$code\n</div>"
            )
            // only embeds that contain an iframe are placed into the page template
            if (document.select("div").select("iframe").first() != null) {
                val page = Jsoup.parse(pageHtml)
                page.body().append(document.outerHtml())
                embedHtml = page.outerHtml()
            }

            // The page is loaded from a string with an empty base URL and UTF-8 encoding.
            binding.content.player.loadDataWithBaseURL(
                "",
                embedHtml,
                "text/html",
                "UTF-8",
                ""
            )
            // BlockingWebViewClient cancels every navigation inside the player. The chrome client
            // moves video into binding.videoPlayerFullscreen, and FullscreenToggleListener is told
            // about each toggle.
            binding.content.player.webViewClient = BlockingWebViewClient()
            val player = binding.content.player
            val chromeClient = VideoEnabledWebChromeClient(player, binding.videoPlayerFullscreen)
            chromeClient.onToggledFullscreen = FullscreenToggleListener(this)
            player.webChromeClient = chromeClient
            // Any exception from parsing or WebView setup is swallowed, and the player stays
            // visible in whatever state it has reached.
            player.onResume()
        } catch (ignored: Exception) {
        }
    }

    /**
     * A null URL is ignored. After it starts the browser, this article activity finishes.
     */
    fun openInAppBrowser(url: String?) {
        if (url != null) {
            val intent = Intent(this, ZensatixInAppBrowserActivity::class.java)
            intent.putExtra("ARG_URL", url)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Hides the player and thumbnail, so the gallery takes the media slot.
     */
    fun setupImageGallery(medias: ArrayList<Medium>) {
        binding.content.player.setVisibility(View.GONE)
        binding.content.thumbnail.setVisibility(View.GONE)
        val galleryContainerLayout = binding.content.gallery.root
            .layoutParams as? ConstraintLayout.LayoutParams

        // With several images the container is 2:3 only if every image has height ≥ width, with a
        // missing size counting as 0. Example: 800×1200 and 1000×1000 give "2:3"; adding 1200×800
        // gives "3:2". An empty list also gives "2:3", because all() is true for it.
        if (medias.size != 1) {
            // portrait ratio only when no image is wider than it is tall
            val allPortrait = medias.all { media ->
                (media.mediumDetail.height ?: 0) >= (media.mediumDetail.width ?: 0)
            }

            if (allPortrait) {
                galleryContainerLayout?.dimensionRatio = "2:3"
            } else {
                galleryContainerLayout?.dimensionRatio = "3:2"
            }
        } else {
            // A single image uses its own size as the ratio: 1200×800 gives "1200:800". If the
            // root's layout params are not ConstraintLayout params, the safe cast yields null and
            // no ratio is set.
            galleryContainerLayout?.dimensionRatio =
                "${medias[0].mediumDetail.width}:${medias[0].mediumDetail.height}"
        }

        binding.content.gallery.pager.adapter = MediaGalleryAdapter(
            medias
        )

        // Sets the arrows for the starting page. ArticlePageChangeListener is attached afterwards
        // to follow page changes.
        updateGalleryArrows(binding.content.gallery.pager.currentItem)

        binding.content.gallery.pager.addOnPageChangeListener(ArticlePageChangeListener(this))
    }

    fun setupWidgetBreaks(
        widgetBreaks: ArrayList<WidgetBreaks>?,
        tags: ArrayList<*>?,
        blogId: Long
    ) {
        // The helper loads break content asynchronously. runCatching swallows any failure, and the
        // whole list is refreshed afterwards either way.
        if (widgetBreaks != null) {
            widgetBreakHelper.setup(
                widgetBreaks,
                zensatixClient,
                loggingManagerHelper,
                articleUrl
            )
            lifecycleScope.launch {
                runCatching { widgetBreakHelper.loadWidgetBreaks(loadAll = true) }
                binding.content.widgetBreaksList.adapter?.notifyDataSetChanged()
            }
        }

        // The container is hidden only when there are no breaks and no tags.
        val hasNoWidgetBreaks = widgetBreaks == null || widgetBreaks.isEmpty()
        val hasNoTags = tags == null || tags.isEmpty()
        if (hasNoWidgetBreaks && hasNoTags) {
            binding.content.widgetBreaksContainer
                .setVisibility(View.GONE)
        } else {
            binding.content.widgetBreaksContainer
                .setVisibility(View.VISIBLE)
            val widgetBreaksItems = ArrayList<WidgetBreakItem>()
            // Row type 1 is the tags row and type 2 is a widget break. Example: breaks [A, Brands,
            // C] give [A, Brands, tags, C]; breaks [A, C] give [tags, A, C]. When breaks exist, a
            // tags row is added even if tags is null or empty.
            if (hasNoWidgetBreaks) {
                widgetBreaksItems.add(WidgetBreakItem(null, tags, 1))
            } else {
                val brandsBreak = widgetBreaks?.firstOrNull {
                    it.type == WidgetBreaks.WidgetBreakType.Brands.type
                }
                if (brandsBreak == null) {
                    widgetBreaksItems.add(WidgetBreakItem(null, tags, 1))
                }

                // the tags row follows the brands widget break
                widgetBreaks?.forEach { widgetBreak ->
                    widgetBreaksItems.add(WidgetBreakItem(widgetBreak, null, 2))

                    if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                        widgetBreaksItems.add(WidgetBreakItem(null, tags, 1))
                    }
                }
            }

            binding.content.widgetBreaksList.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false
            )

            binding.content.widgetBreaksList.adapter = ArticleWidgetBreakTagsListingAdapter(
                widgetBreaksItems,
                widgetBreakHelper.ActivityItemClickListener(this, true),
                widgetBreakHelper.ActivityItemClickListener(this, true),
                WidgetBreakTagClickListener(this),
                blogId.toString(),
                WidgetBreakLinkListener(this)
            )

            // The scroll view's bounds are captured once, at setup, and handed to the scroll
            // listener together with the constant 5.
            val scrollBounds = Rect()
            binding.content.scrollView.getHitRect(scrollBounds)
            binding.content.scrollView.setOnScrollChangeListener(
                WidgetBreakScrollListener(
                    this@ArticleActivity,
                    scrollBounds,
                    5
                )
            )

            // The row count is emitted on the main thread. If onResume has no active subscription,
            // the PublishSubject drops the value.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    widgetBreakSubject.onNext(widgetBreaksItems.size)
                }
            }
        }
    }

    /**
     * Returns false for a null response, a null post or a null _embedded; otherwise it returns the
     * post's own flag.
     */
    fun isOpenInAppBrowser(response: ResponseSingle?): Boolean {
        if (response?.post != null) {
            val embedded = response.post._embedded
            if (embedded != null) {
                return embedded.isOpenInAppBrowser
            }
        }
        return false
    }

    fun openLink(uri: Uri, isDropArticle: Boolean) {
        val authority = uri.authority
        // A host ending in the store suffix opens the store app with the URI and a title as
        // extras. If that app is not installed, its market listing opens instead. This branch
        // returns before PageUrlTracker is updated.
        if ((authority ?: "").endsWith("store.shop.example")) {
            val shopApp = packageManager.getLaunchIntentForPackage("com.example.store")
            if (shopApp != null) {
                shopApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = Bundle()
                bundle.putString("uri", uri.toString())
                bundle.putString("title", "shop in store")
                shopApp.putExtras(bundle)
                startActivity(shopApp)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=com.example.store")
                startActivity(intent)
            }
            return
        }

        val type = linkHelper.getLinkType(uri)
        val rawUrl = uri.toString()
        // Page tracking is updated before the link type decides where to navigate, so the next
        // screen's analytics see this URL as current.
        if (rawUrl == PageUrlTracker.entryUrl) {
            PageUrlTracker.entryUrl = ""
        }
        PageUrlTracker.currentUrl = rawUrl

        when (type) {
            // Article links open a new ArticleActivity that carries the current article's blog id,
            // so the region is chosen the same way. currentArticle must be non-null here, or the
            // !! throws.
            LinkType.ARTICLE -> {
                val bundle = Bundle()
                bundle.putBoolean("should_send_ga", true)
                bundle.putString("arg_article_url", uri.toString())
                bundle.putInt("arg_article_blogid", currentArticle!!.blogId)
                currentArticle!!._links.self

                val intent = Intent(this, ArticleActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            LinkType.TAG, LinkType.CATEGORY, LinkType.SEARCH -> {
                if (type != LinkType.CATEGORY && type != LinkType.TAG) {
                    uri.getQueryParameter("s")
                } else {
                    uri.lastPathSegment?.replace("-", " ")
                }
                AppUtils.openInternalLink(uri.toString(), this, isDropArticle)
            }
            LinkType.EXTERNAL, LinkType.OTHER -> {
                // Any scheme beginning with "http", ignoring case, opens the in-app browser; other
                // schemes, such as mailto:, go to openExternalLink. Unlike openInAppBrowser, this
                // branch does not finish the activity.
                if (uri.toString().startsWith("http", true)) {
                    val intent = Intent(this, ZensatixInAppBrowserActivity::class.java)
                    intent.putExtra("ARG_URL", uri.toString())
                    startActivity(intent)
                } else {
                    AppUtils.openExternalLink(uri.toString(), this)
                }
            }
            LinkType.DROP -> {
                val intent = Intent(this, DropProductPageActivity::class.java)
                val bundle = Bundle()
                bundle.putString("arg_article_url", uri.toString())
                currentArticle!!._links.self
                intent.putExtras(bundle)
                startActivity(intent)
            }
            LinkType.GENERIC -> {
                val intent = Intent(this, GenericResponseActivity::class.java)
                intent.putExtra("ARG_URL", uri.toString())
                currentArticle!!._links.self
                startActivity(intent)
            }
            else -> Unit
        }
    }

    fun saveImage() {
        // Glide loads imageUrlToSave as a bitmap. onLoadCleared has nothing to release because the
        // target keeps no reference to the bitmap.
        val request = glideRequestManager.asBitmap().load(imageUrlToSave)
        request.into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (imageJob.isCancelled) {
                    imageJob = Job()
                }
                // The save writes off the main thread (SaveImageCoroutine) and reports on it.
                CoroutineScope(Dispatchers.IO + imageJob).launch {
                    // Calls a different saveImage overload that takes the coroutine scope, the
                    // activity and the bitmap, running under imageJob on the IO dispatcher.
                    saveImage(this, this@ArticleActivity, resource)
                }
            }
        })
    }

    /**
     * Parses an ISO-style timestamp with a numeric offset, for example ending in +0000, and
     * converts it to the device zone. Input that does not match returns "".
     */
    fun formatPublishDate(date: String): String {
        val prettyTime = PrettyTime()
        val parsedDate: Date = try {
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .withOffsetParsed()
                .withZone(DateTimeZone.getDefault())
                .parseDateTime(date)
                .toDate()
        } catch (e: IllegalArgumentException) {
            return ""
        }

        // older than a day: show the calendar date
        if ((Date().time - parsedDate.time) / 1000 >= 86400) {
            // Dates a day or more old are shown as a medium-style date. French region locales use
            // their own locale; every other region uses English.
            val dateFormat = if (selectedRegion.locale != Locale.FRANCE &&
                selectedRegion.locale != Locale.FRENCH &&
                selectedRegion.locale != Locale.CANADA_FRENCH
            ) {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
            } else {
                DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.locale)
            }
            return dateFormat.format(parsedDate)
        }

        // PrettyTime reports past times with negative quantities, so they are negated: 5 minutes
        // ago comes back as -5 minutes and prints "5 m". Any unit other than JustNow, Second or
        // Minute prints as hours, for example "3 Hrs".
        val duration = prettyTime.approximateDuration(parsedDate)
        return when (duration.unit) {
            is JustNow -> String.format("Just now")
            is Second -> String.format("%d s", -duration.quantity)
            is Minute -> String.format("%d m", -duration.quantity)
            else -> String.format("%d Hrs", -duration.quantity)
        }
    }

    /**
     * When the foundation config knows a language for the article's blog id, that language is
     * written onto the article before logging. The event carries the title, this article's URL and
     * PageUrlTracker.currentUrl as referrer, and is set on the logging manager before send().
     */
    fun logScreenView(article: SingleArticle) {
        val title = article.single_article_title ?: ""
        val url = articleUrl
        val referrer = PageUrlTracker.currentUrl
        val foundation = mobileConfigCacheManager.getFoundation()
        val articleLanguage = foundation?.getArticleLanguage(article.blogId)
        if (articleLanguage != null) {
            article.articleLanguage = articleLanguage
        }
        val screenView = ScreenViewEvent(title, url, referrer, pairListOf(article, "article"))
        loggingManager.apply {
            setScreen(screenView)
            send()
        }
    }

    /**
     * Runs on every AppEvents emission, but does nothing until the article is loaded. It only ever
     * shows buttons and never hides them, so a button made visible earlier stays visible.
     */
    fun setupArticleActions() {
        val article = currentArticle ?: return

        // Comments need the article to allow them, a non-Simplified-Chinese locale and a comment
        // plugin. AccountFeature must also be enabled.
        val hasComment = article.allowComment() &&
            !languageHelper.locale.equals(Locale.SIMPLIFIED_CHINESE) &&
            article._embedded.commentPlugin != null

        if (!article._embedded.isDisableSharing) {
            val share = binding.share
            share.setVisibility(View.VISIBLE)
            share.setOnClickListener {
                shareArticle(this, article.createShareRequest(), null)
            }
        }

        if (hasComment && AccountFeature.isEnabled) {
            val comment = binding.comment
            comment.setVisibility(View.VISIBLE)
            // commentCount is nullable in the binding, so the count is skipped when that view is
            // absent. A missing count shows "0".
            binding.commentCount?.text = (article._embedded.commentCount ?: 0).toString()
            comment.setOnClickListener {
                AppUtils.openComments(
                    article._embedded.commentPlugin?.embedLink ?: "",
                    this,
                    zensatixClient.userAgent
                )
            }
        }

        if (AppConfig.isBookmarkEnabled && AccountFeature.isEnabled) {
            binding.bookmark.setVisibility(View.VISIBLE)

            val entry = BookmarkEntry()
            entry.setBlogId(article.getBlogId())
            entry.setPostId(article.getArticleId())

            // A bookmarked article shows the filled icon with no tint; otherwise the outline icon
            // is tinted with the primary colour.
            if (bookmarkCache.isBookmarked(entry)) {
                binding.bookmark.setImageResource(R.drawable.ic_bookmarks)
                binding.bookmark.colorFilter = null
            } else {
                binding.bookmark.setImageResource(R.drawable.ic_bookmark_outline)
                binding.bookmark.setColorFilter(
                    ContextCompat.getColor(this, R.color.primary),
                    PorterDuff.Mode.SRC_IN
                )
            }

            binding.bookmark.setOnClickListener {
                toggleBookmark()
            }
        }
    }

    /**
     * Each call appends one inflated row per credential and never removes earlier rows. Inflating
     * with a null parent drops the row root's XML layout params.
     */
    fun setupCredentials(credentials: ArrayList<Credentials>) {
        binding.content.credentialsContainer.setVisibility(View.VISIBLE)
        val inflater = LayoutInflater.from(this)
        for (credential in credentials) {
            val childView: View = inflater.inflate(
                R.layout.article_credentials, null
            )
            val title = childView.findViewById<View>(
                R.id.tv_credentials_title
            ) as TextView
            val name = childView.findViewById<View>(
                R.id.tv_credentials_name
            ) as TextView
            title.setText(credential.credentialTitle)
            name.setText(credential.credentialName)
            binding.content.credentialsContainer.addView(childView)
        }
    }

    /**
     * Slides the arrows in or out by their own width. With 3 pages, page 0 hides previous, page 1
     * shows both and page 2 hides next; a single page hides both. A null position shows both
     * arrows and sets no click targets.
     */
    fun updateGalleryArrows(position: Int?) {
        val adapter = binding.content.gallery.pager.adapter ?: return

        if (adapter.count == 1) {
            binding.content.gallery.previous
                .animate()
                .translationX(-binding.content.gallery.previous.width.toFloat())
                .alpha(0f)
            binding.content.gallery.next
                .animate()
                .translationX(binding.content.gallery.next.width.toFloat())
                .alpha(0f)
        } else if (position != 0) {
            val lastIndex = adapter.count - 1
            if (position != lastIndex) {
                binding.content.gallery.previous.animate().translationX(0f).alpha(1f)
                binding.content.gallery.next.animate().translationX(0f).alpha(1f)
            } else {
                binding.content.gallery.next
                    .animate()
                    .translationX(binding.content.gallery.next.width.toFloat())
                    .alpha(0f)
                binding.content.gallery.previous.animate().translationX(0f).alpha(1f)
            }
        } else {
            binding.content.gallery.previous
                .animate()
                .translationX(-binding.content.gallery.previous.width.toFloat())
                .alpha(0f)
            binding.content.gallery.next.animate().translationX(0f).alpha(1f)
        }

        // The listeners capture this position, so the method must run again after each page
        // change. ViewPager clamps the -1 or past-the-end targets that the first and last pages
        // produce.
        if (position != null) {
            binding.content.gallery.previous.setOnClickListener {
                binding.content.gallery.pager.currentItem = position - 1
            }
            binding.content.gallery.next.setOnClickListener {
                binding.content.gallery.pager.currentItem = position + 1
            }
        }
    }

    /**
     * Makes the thumbnail the media view and hides it again when the article has no thumbnail URL.
     */
    fun setupThumbnail(article: SingleArticle) {
        binding.content.gallery.root.setVisibility(View.GONE)
        binding.content.player.setVisibility(View.GONE)
        binding.content.thumbnail.setVisibility(View.VISIBLE)

        val thumbnailUrl = article._links.getThumbnail() ?: ""
        if (TextUtils.isEmpty(thumbnailUrl)) {
            binding.content.thumbnail.setVisibility(View.GONE)
        } else {
            // A URL containing ".gif" anywhere is loaded as an animated GIF at low priority,
            // caching only the decoded resource; other images use the full disk cache.
            if (thumbnailUrl.contains(".gif")) {
                glideRequestManager
                    .asGif()
                    .load(thumbnailUrl)
                    .apply(
                        RequestOptions()
                            .priority(Priority.LOW)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(binding.content.thumbnail)
            } else {
                glideRequestManager
                    .asDrawable()
                    .load(thumbnailUrl)
                    .apply(
                        RequestOptions()
                            .priority(Priority.NORMAL)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(binding.content.thumbnail)
            }

            // A long press offers a single "save image" action, which stores this URL and goes
            // through the permission check. Returning true consumes the press so the click
            // listener does not fire as well.
            binding.content.thumbnail.setOnLongClickListener {
                AlertDialog.Builder(this)
                    .setItems(arrayOf(getString(R.string.save_image))) { _, _ ->
                        imageUrlToSave = thumbnailUrl
                        checkPermissionAndSaveImage()
                    }
                    .show()
                true
            }

            val thumbnailView = binding.content.thumbnail
            thumbnailView.setOnClickListener(
                ThumbnailClickListener(thumbnailUrl, this, article, thumbnailView, 1)
            )
        }
    }

    /**
     * Without a JWT the login screen is launched and nothing is toggled. An IllegalStateException
     * from launching is recorded through the helper.
     */
    fun toggleBookmark() {
        if (!userConfigHelper.hasJwt()) {
            val helper = yourfeedHelper
            try {
                loginLauncher.launch(helper.buildLoginIntent(this, DisplayType.Login, null))
            } catch (e: IllegalStateException) {
                helper.recordCrash(localClassName)
                e.printStackTrace()
            }
            return
        }

        if (AppConfig.isBookmarkEnabled && AccountFeature.isEnabled) {
            if (currentArticle == null) {
                Toast.makeText(
                    this@ArticleActivity,
                    resources.getString(R.string.experience_unknown_issue),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            val request = BookmarkRequest()
            request.setBlogId(currentArticle!!.getBlogId())
            request.setPostId(currentArticle!!.getArticleId())

            // The cached bookmark state decides whether to remove or add. The delete endpoint's
            // placeholders are filled in: "bookmarks/{blogId}/{postId}" with blog 3 and post 77
            // becomes "bookmarks/3/77".
            if (bookmarkCache.isBookmarked(request.getBlogId(), request.getPostId())) {
                val deleteUrl = mobileConfig.serviceEndpoints.bookmarksDelete
                    .replace("{blogId}", request.getBlogId().toString(), false)
                    .replace("{postId}", request.getPostId().toString(), false)
                zensatixClient.removeBookmarkWithCallback(
                    deleteUrl,
                    request,
                    ArticleBookmarkCallback(this@ArticleActivity)
                )
            } else {
                zensatixClient.addBookmarkWithCallback(
                    mobileConfig.serviceEndpoints.bookmarksAdd,
                    request,
                    AddBookmarkCallback(this@ArticleActivity)
                )
            }
        }
    }

    /**
     * A clickable link in the article text. Tapping it logs POST_OPEN_LINK when logging is
     * enabled, using post id 0 if no article is loaded, and then routes the URL through openLink.
     * The underline is removed while the link keeps its colour.
     */
    inner class LinkSpan(val linkUrl: String) : URLSpan(linkUrl) {
        override fun onClick(widget: View) {
            if (mobileConfig.isLoggingEnabled) {
                eventLoggingClient.logEvent(
                    LoggingEvent().apply {
                        setUserId(userConfigHelper.readUser()?.id)
                        setEventType("POST_OPEN_LINK")
                        setCreatedAt(Date())
                        setPostId(currentArticle?.articleId ?: 0L)
                        setUrl(linkUrl)
                    }
                )
            }

            openLink(Uri.parse(linkUrl), isDropArticle)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Handles link taps in an article WebView. Both overloads always return true, so the WebView
     * never navigates by itself.
     */
    inner class ArticleWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && url.isNotEmpty()) {
                // image links open in the in-app browser
                if (url.substring(url.length - 4, url.length) == ".jpg") {
                    openInAppBrowser(url)
                    return true
                }
                if (url.substring(url.length - 4, url.length) == ".png") {
                    openInAppBrowser(url)
                    return true
                }
            }

            if (url != null && url.isNotEmpty()) {
                if (mobileConfig.isLoggingEnabled) {
                    eventLoggingClient.logEvent(
                        LoggingEvent().apply {
                            setUserId(userConfigHelper.readUser()?.id)
                            setEventType("POST_OPEN_LINK")
                            setCreatedAt(Date())
                            setPostId(currentArticle?.articleId ?: 0L)
                            setUrl(url)
                        }
                    )
                }

                openLink(Uri.parse(url), isDropArticle)
            }
            return true
        }

        /**
         * The WebResourceRequest overload follows the same rules as the String overload above:
         * image links open the in-app browser, and everything else is logged and routed through
         * openLink.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.toString().isNotEmpty()) {
                val urlString = request.url.toString()
                if (urlString.substring(urlString.length - 4, urlString.length) == ".jpg") {
                    openInAppBrowser(request.url.toString())
                    return true
                }
                if (urlString.substring(urlString.length - 4, urlString.length) == ".png") {
                    openInAppBrowser(request.url.toString())
                    return true
                }
            }

            val uri = request.url
            if (uri != null && uri.toString().isNotEmpty()) {
                if (mobileConfig.isLoggingEnabled) {
                    eventLoggingClient.logEvent(
                        LoggingEvent().apply {
                            setUserId(userConfigHelper.readUser()?.id)
                            setEventType("POST_OPEN_LINK")
                            setCreatedAt(Date())
                            setPostId(currentArticle?.articleId ?: 0L)
                            setUrl(uri.toString())
                        }
                    )
                }

                openLink(uri, isDropArticle)
            }
            return true
        }
    }

    inner class RelatedArticleViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        var thumbnailView: ImageView = view.findViewById(R.id.related_article_thumbnail)
        var titleView: TextView = view.findViewById(R.id.related_article_title)
    }

    /**
     * Draws relatedArticleList directly without copying it, so changes to that list show only
     * after the adapter is notified.
     */
    inner class RelatedArticleAdapter : RecyclerView.Adapter<RelatedArticleViewHolder>() {
        override fun getItemCount(): Int {
            return relatedArticleList.size
        }

        override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
            val article = relatedArticleList[position]
            val thumbnailUrl = article.thumbnail
            // GIF thumbnails use the GIF decoder at low priority; all others load as drawables
            // with the full disk cache.
            if (thumbnailUrl.contains(".gif")) {
                glideRequestManager
                    .asGif()
                    .load(article.thumbnail)
                    .apply(
                        RequestOptions()
                            .priority(Priority.LOW)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(holder.thumbnailView)
            } else {
                glideRequestManager
                    .asDrawable()
                    .load(article.thumbnail ?: "")
                    .apply(
                        RequestOptions()
                            .priority(Priority.NORMAL)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(holder.thumbnailView)
            }
            if (holder.titleView != null) {
                holder.titleView.setText(article.title)
            }
            // The click listener receives the article, its adapter position and the holder,
            // together with the constant 1.
            holder.itemView.setOnClickListener(
                RelatedArticleClickListener(this@ArticleActivity, article, position, holder, 1)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                if (isTablet) R.layout.item_related_article_tablet else R.layout.item_related_article,
                parent,
                false
            )
            return RelatedArticleViewHolder(itemView)
        }

        /**
         * Clearing the Glide target cancels any pending load and releases the image before the
         * holder is reused.
         */
        override fun onViewRecycled(viewholder: RelatedArticleViewHolder) {
            if (viewholder.thumbnailView != null) {
                glideRequestManager.clear(viewholder.thumbnailView)
            }
        }
    }

    /**
     * Cancels every navigation the video player attempts, so the embed stays inside the page built
     * in setupVideoPlayer.
     */
    inner class BlockingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }
    }

    /**
     * ViewPager adapter with one page per medium. Each page's root view is also its key object.
     */
    inner class MediaGalleryAdapter(
        val mediaList: ArrayList<Medium>
    ) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return mediaList.size
        }

        /**
         * Each page loads the medium's large-size URL, with "" when that size is missing, fitted
         * to the view. The placeholder image doubles as the error image. A tap opens the gallery
         * through GalleryImageClickListener, and a long press offers to save the medium.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.item_gallery_no_zoom, container, false
            )

            val photoView = view.findViewById<View>(R.id.imageView) as ImageView
            val medium = mediaList[position]
            glideRequestManager.asBitmap()
                .load(medium.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                .apply(
                    RequestOptions()
                        .priority(Priority.NORMAL)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                )
                .into(photoView)

            photoView.setOnClickListener(
                GalleryImageClickListener(this, this@ArticleActivity, position, 2)
            )

            photoView.setOnLongClickListener(
                SaveImageLongClickListener(this@ArticleActivity, medium)
            )

            // The view is added to the container and returned as the page key, which is why
            // isViewFromObject compares identity and destroyItem removes the same object.
            container.addView(view)
            return view
        }

        override fun getPageWidth(position: Int): Float {
            // Each page fills the whole pager width.
            return 1f
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
