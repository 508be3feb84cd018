/*
 * Shows the detail page of one trading-post product or drop inside a fragment whose data comes
 * from the activity-scoped view model. onCreateView inflates the layout and builds the binding,
 * and each required view it looks up must exist. onViewCreated then reads the current response
 * once and passes either its product or its drop to setupToolbar and bindProduct. bindProduct
 * fills the image gallery, prices, release date, HTML description, highlights and vendor button,
 * and stores the product that the later link and click handlers read. Taps on links inside the
 * description go through DescriptionWebViewClient to handleLink, which picks a destination
 * activity from the link type.
 */
package unnamed

import com.quarelix.android.common.eventLogging.EventLoggingClient
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.CustomSnapHelper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.jsoup.Jsoup
import unnamed.AnalyticsUserTracker as LoggingManagerHelper
import unnamed.AppUtil as HBUtil
import unnamed.LinkHelper.LinkType
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DateFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The injected lateinit fields below are read without checks, so accessing one before it is set
 * throws UninitializedPropertyAccessException.
 */
class TradingPostProductDetailFragment : BaseFragment5() {
    /**
     * Set in onViewCreated from the foundation config for the selected region, and read by
     * DescriptionWebViewClient.handleUrl to decide whether to fill the link-open payload.
     */
    lateinit var mobileConfig: HBMobileConfig
    /**
     * Assigned at the start of bindProduct and read afterwards by handleLink, handleUrl and the
     * click listeners, so none of those may run before a product has been bound.
     */
    lateinit var product: TradingPostData
    /**
     * loggingManagerHelper, eventLoggingClient, mobileConfigCacheManager, gaHelper and
     * userConfigHelper are never assigned in this class, so they must be set from outside before
     * onViewCreated and onResume run.
     */
    lateinit var loggingManagerHelper: LoggingManagerHelper
    lateinit var selectedRegion: Language
    /**
     * Derived from userConfigHelper.contentRegion in onViewCreated, then used to pick the mobile
     * config and passed as a key to the report dialog.
     */
    lateinit var eventLoggingClient: EventLoggingClient
    /**
     * Created from the fragment's view in onViewCreated, only after the activity null check, and
     * used for every image load in bindProduct and GalleryAdapter.
     */
    lateinit var glideManager: RequestManager
    lateinit var mobileConfigCacheManager: MobileConfigCache
    /**
     * Built in onCreateView from views looked up by ID; bindProduct reads only its highlight title
     * and related-product recycler from it.
     */
    lateinit var binding: ProductDetailBinding
    lateinit var gaHelper: AnalyticsReporter
    lateinit var linkHelper: LinkHelper
    lateinit var userConfigHelper: UserConfigHelper
    /**
     * Shared with the host activity, which supplies the response, the hasDrops flag and the client
     * whose user agent, base URL and template key this fragment reads.
     */
    val viewModel: TradingPostGenericActivityViewModel by activityViewModels()

    /**
     * Each of these delegates runs findViewById on the fragment's view the first time it is read
     * and keeps that result from then on, so the first read must come after onCreateView has
     * returned a view.
     */
    private val brandView: TextView by bind(R.id.brand)
    private val titleView: TextView by bind(R.id.title)

    private val priceLayout: LinearLayout by bind(R.id.priceLayout)
    private val chosenCurrencyPriceView: TextView by bind(R.id.displayPriceChosenCurrency)
    private val usCurrencyLayout: LinearLayout by bind(R.id.usCurrencyLayout)
    private val usCurrencyPriceView: TextView by bind(R.id.displayPriceUsCurrency)
    private val crossedOutPriceView: TextView by bind(R.id.crossedOutPrice)

    private val descriptionWebView: WebView by bind(R.id.descriptionWebView)
    private val featuredInContainer: LinearLayout by bind(R.id.featuredInContainer)
    private val relatedProductSection: LinearLayout by bind(R.id.relatedProductSection)
    private val featuredInImage: ImageView by bind(R.id.featuredInImage)
    private val featuredInTitle: TextView by bind(R.id.featuredInTitle)
    private val vendorTextView: TextView by bind(R.id.vendorText)
    private val vendorButtonLayout: ConstraintLayout by bind(R.id.vendorButtonLayout)
    /**
     * Left public, together with the two nav buttons and the toolbar, and resolved inside the
     * included gallery layout by the same lazy lookup.
     */
    val imageGalleryRecyclerView: RecyclerView by bind(R.id.imageGalleryRecycleView)
    private val imageGalleryContainer: View by bind(R.id.imageGallery)

    private val imageContainerLayout: FlexboxLayout by bind(R.id.imageContainerLayout)
    private val releaseDateLayout: RelativeLayout by bind(R.id.releaseDateLayout)
    private val productReleaseDateView: TextView by bind(R.id.productReleaseDate)
    private val reportIncorrectInfoView: TextView by bind(R.id.reportIncorrectInfo)

    val leftNavButton: ImageView by bind(R.id.leftNavButton)
    val rightNavButton: ImageView by bind(R.id.rightNavButton)
    val toolbar: Toolbar by bind(R.id.toolbar)

    /**
     * The cast to T is unchecked, so a view whose type differs from the declared one only fails at
     * the point where it is used.
     */
    fun <T : View> Fragment.bind(res: Int): Lazy<T> =
        lazy { view?.findViewById<View>(res) as T }

    /**
     * Shows or hides the gallery arrows for the given page, and rebinds their click listeners with
     * that page captured. A hidden button slides out by its own width and fades to zero alpha. A
     * shown button returns to zero offset and full alpha. Nothing happens while the recycler has
     * no adapter. For example, with 5 items and position 4 the right arrow hides and the left
     * shows. The listeners keep whatever position they were given, so this must be called again
     * after every page change.
     */
    fun updateGalleryNavigation(recyclerView: RecyclerView, position: Int) {
        recyclerView.adapter?.let {
            when {
                //if only have one item, hide both buttons
                it.itemCount == 1 -> {
                    leftNavButton.animate().translationX(-leftNavButton.width.toFloat())
                        .alpha(0f)
                    rightNavButton.animate().translationX(rightNavButton.width.toFloat())
                        .alpha(0f)
                }
                //if it's the first item, hide the previous button
                position == 0 -> {
                    leftNavButton.animate().translationX(-leftNavButton.width.toFloat())
                        .alpha(0f)
                    rightNavButton.animate().translationX(0f).alpha(1f)
                }
                //if it's the last item, hide next button
                position == it.itemCount - 1 -> {
                    rightNavButton.animate().translationX(rightNavButton.width.toFloat())
                        .alpha(0f)
                    leftNavButton.animate().translationX(0f).alpha(1f)
                }
                //otherwise show both next and previous buttons
                else -> {
                    leftNavButton.animate().translationX(0f).alpha(1f)
                    rightNavButton.animate().translationX(0f).alpha(1f)
                }
            }
            // The previous-page behaviour lives in ScrollToPreviousClickListener, which receives
            // the same captured position as the next-page lambda below.
            leftNavButton.setOnClickListener(ScrollToPreviousClickListener(recyclerView, position))
            // With position already at itemCount - 1 the target equals the current position, so a
            // tap scrolls nowhere; for example position 4 of 5 stays at 4.
            rightNavButton.setOnClickListener { _ ->
                // Move to the next item unless already at the last one
                recyclerView.smoothScrollToPosition(if (position < it.itemCount - 1) position + 1 else position)
            }
        }
    }

    /**
     * Sets a back icon that forwards to the activity's back handling, then adds a share item with
     * ID 1 that is always shown as an action; each call adds another menu item.
     */
    fun setupToolbar(product: TradingPostData) {
        toolbar.apply {

            navigationIcon = resources.getDrawable(R.drawable.ic_back, null)
            this.setNavigationOnClickListener { this@TradingPostProductDetailFragment.activity?.onBackPressed() }
            val shareMenuItem =
                toolbar.menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.share)).apply {
                    icon = resources.getDrawable(R.drawable.ic_share_article, null)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            // The product passed in, not the field, is handed to the share listener, so sharing
            // works even before bindProduct has stored it.
            shareMenuItem.setOnMenuItemClickListener(ShareMenuClickListener(this@TradingPostProductDetailFragment, product))
        }
    }

    /**
     * Opens the given link in one of two ways. URIs whose authority contains the store host are
     * sent to the store app, or to its store listing when that app is not installed. Everything
     * else is classified by linkHelper. isInApp is forwarded only to the generic response path.
     */
    fun handleLink(uri: Uri, isInApp: Boolean) {
        // A URI without an authority is compared as an empty string, so it never matches and falls
        // through to link-type routing.
        if ((uri.authority ?: "").contains("store.shop.example")) {
            val storeIntent =
                activity?.packageManager?.let { it.getLaunchIntentForPackage("com.example.store") }
            if (storeIntent != null) {
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The original URI and a fixed title travel as extras so the store app can open
                // the same page.
                val bundle = Bundle()
                bundle.putString("uri", uri.toString())
                bundle.putString("title", "shop in examplestore")
                storeIntent.putExtras(bundle)
                startActivity(storeIntent)
            } else {
                val appStoreIntent = Intent()
                appStoreIntent.action = Intent.ACTION_VIEW
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appStoreIntent.data = Uri.parse("market://details?id=com.example.store")
                startActivity(appStoreIntent)
            }
        } else {
            // Each link type picks a destination. An article opens an article; tags, brands,
            // categories and searches open a generic response; external and other links open a
            // browser; a drop opens the drop product page; and a generic link opens the generic
            // response activity.
            val linkType = linkHelper.getLinkType(uri)
            // branch on the resolved link type
            when (linkType) {
                // Besides the tapped URL, the article intent carries the current product's blogId,
                // so this branch needs a bound product.
                LinkType.ARTICLE -> {
                    val args = Bundle()
                    args.putBoolean("should_send_ga", true)
                    args.putString("arg_article_url", uri.toString())
                    args.putInt("arg_article_blogid", product.blogId)
                    val articleUrl = product.links.self.url ?: ""

                    // PageUrlTracker's entry URL is cleared only when it equals this product's own
                    // URL, and the current URL is then set to that URL, or to an empty string when
                    // the product has none.
                    if (articleUrl == PageUrlTracker.entryUrl) {
                        PageUrlTracker.entryUrl = ""
                    }

                    PageUrlTracker.currentUrl = articleUrl
                    product.links.self.url
                    Intent(
                        activity,
                        ArticleActivity::class.java
                    ).apply {
                        putExtras(args)
                        startActivity(this)
                    }

                }

                // All four link types end in the same call with the full URI string; the query or
                // path value computed first is not passed on.
                LinkType.TAG, LinkType.BRAND, LinkType.CATEGORY, LinkType.SEARCH -> {
                    if (linkType != LinkType.CATEGORY && linkType != LinkType.TAG) {
                        uri.getQueryParameter("s")
                    } else {
                        uri.lastPathSegment?.replace("-", " ")
                    }
                    HBUtil.openGenericResponse(uri.toString(), requireActivity(), isInApp)
                }

                // URLs starting with http in any letter case, which includes https, open in the
                // in-app browser activity under ARG_URL; any other scheme, such as mailto:, goes
                // to the external browser.
                LinkType.EXTERNAL, LinkType.OTHER -> {
                    val url = uri.toString()
                    if (url.startsWith("http", ignoreCase = true)) {
                        val intent = Intent(context, ZensatixInAppBrowserActivity::class.java)
                        intent.putExtra("ARG_URL", uri.toString())

                        startActivity(intent)
                    } else {
                        HBUtil.openInExternalBrowser(uri.toString(), requireContext())
                    }
                }

                // The drop page receives the tapped URL under the same arg_article_url key that
                // the article branch uses.
                LinkType.DROP -> {
                    val toDropProductPage =
                        Intent(requireContext(), DropProductPageActivity::class.java)
                    val args = Bundle()
                    args.putString("arg_article_url", uri.toString())
                    product.links.self.url

                    toDropProductPage.putExtras(args)
                    startActivity(toDropProductPage)
                }

                // The generic response activity receives the URL under ARG_URL, the same key as
                // the in-app browser.
                LinkType.GENERIC -> {
                    val toGenericResponseActivity =
                        Intent(activity, GenericResponseActivity::class.java)

                    toGenericResponseActivity.putExtra("ARG_URL", uri.toString())
                    product.links.self.url
                    startActivity(toGenericResponseActivity)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Intercepts every navigation in the description WebView and always returns true, so the
     * WebView never loads a tapped URL itself. URLs ending in .jpg or .png, matched
     * case-sensitively, open in the in-app browser with the client's user agent. All others go to
     * handleUrl and then handleLink.
     */
    inner class DescriptionWebViewClient : WebViewClient() {

        /**
         * The string overload is the one used by older platform versions; a null or empty URL is
         * swallowed, and true is still returned.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (url != null && url.isNotEmpty()) {
                // Compares the last four characters exactly, so a URL ending in .JPG is not
                // treated as an image and is routed through handleUrl instead.
                val isJPG = url.substring(url.length - 4, url.length) == ".jpg"
                val isPNG = url.substring(url.length - 4, url.length) == ".png"
                if (isJPG || isPNG) {
                    HBUtil.openInAppBrowser(url, requireActivity(), viewModel.zensatixClient.userAgent)
                } else {
                    return handleUrl(Uri.parse(url))
                }

                return true
            }

            return true
        }

        /**
         * Request-based overload used on newer platform versions; it applies the same image test
         * to the request URL and ignores handleUrl's result, because it returns true in every
         * case.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.toString().isNotEmpty()) {
                val isJPG =
                    request.url.toString().substring(
                        request.url.toString().length - 4,
                        request.url.toString().length
                    ) == ".jpg"
                val isPNG =
                    request.url.toString().substring(
                        request.url.toString().length - 4,
                        request.url.toString().length
                    ) == ".png"

                if (isJPG || isPNG) {
                    HBUtil.openInAppBrowser(request.url.toString(), requireActivity(), viewModel.zensatixClient.userAgent)
                } else {
                    handleUrl(request.url)
                }
            }
            return true
        }

        /**
         * When logging is enabled in mobileConfig, fills a ShareEventPayload with the content
         * region, the POST_OPEN_LINK event type, the current time, the bound product's ID and the
         * URI. It then always calls handleLink with isInApp set to true and returns true.
         */
        private fun handleUrl(uri: Uri): Boolean {
            if (mobileConfig.isLoggingEnabled) {
                eventLoggingClient.let {
                    val payload = ShareEventPayload()
                    payload.setRegionCode(userConfigHelper.contentRegion)
                    payload.setEventType("POST_OPEN_LINK")
                    payload.setEventTime(Date())
                    payload.setPostId(product.id)
                    payload.setContent(uri.toString())
                }
            }
            handleLink(uri, true)
            return true
        }
    }

    /**
     * Returning Nothing lets this sit on the right of ?:, so every lookup that uses it yields a
     * non-null view or throws with the resource name.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Inflates the layout without attaching it to the container and resolves each view the binding
     * needs. The root and the imageGallery view are cast to RelativeLayout, so the layout must use
     * that type for both. apply returns the inflated root, which becomes the fragment's view,
     * while binding is stored as a side effect.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.tradingpost_product_detail, container, false).apply {
            val view = this
            val addToCalButton =
                view.findViewById<TextView>(R.id.addToCalButton) ?: missingView(
                    view,
                    R.id.addToCalButton
                )
            val addToCalLayout =
                view.findViewById<RelativeLayout>(R.id.addToCalLayout) ?: missingView(
                    view,
                    R.id.addToCalLayout
                )
            val brand = view.findViewById<TextView>(R.id.brand) ?: missingView(view, R.id.brand)
            val colorLayout =
                view.findViewById<LinearLayout>(R.id.colorLayout) ?: missingView(
                    view,
                    R.id.colorLayout
                )
            val crossedOutPrice =
                view.findViewById<TextView>(R.id.crossedOutPrice) ?: missingView(
                    view,
                    R.id.crossedOutPrice
                )
            val descriptionWebView =
                view.findViewById<WebView>(R.id.descriptionWebView) ?: missingView(
                    view,
                    R.id.descriptionWebView
                )
            val displayPriceChosenCurrency = view.findViewById<TextView>(R.id.displayPriceChosenCurrency) ?: missingView(view,R.id.displayPriceChosenCurrency)
            val displayPriceUsCurrency = view.findViewById<TextView>(R.id.displayPriceUsCurrency) ?: missingView(view,R.id.displayPriceUsCurrency)
            val featuredInContainer =
                view.findViewById<LinearLayout>(R.id.featuredInContainer) ?: missingView(
                    view,
                    R.id.featuredInContainer
                )
            val featuredInImage =
                view.findViewById<ImageView>(R.id.featuredInImage) ?: missingView(
                    view,
                    R.id.featuredInImage
                )
            val featuredInTitle =
                view.findViewById<TextView>(R.id.featuredInTitle) ?: missingView(
                    view,
                    R.id.featuredInTitle
                )
            val featuredTag =
                view.findViewById<TextView>(R.id.featuredTag) ?: missingView(view, R.id.featuredTag)
            val guideline =
                view.findViewById<Guideline>(R.id.guideline) ?: missingView(view, R.id.guideline)
            val icon = view.findViewById<ImageView>(R.id.icon) ?: missingView(view, R.id.icon)
            val iconExternalLink =
                view.findViewById<ImageView>(R.id.iconExternalLink) ?: missingView(
                    view,
                    R.id.iconExternalLink
                )
            // These two lookups have no missingView fallback, so their values can be null when
            // passed to the binding.
            val imageContainerLayout =
                view.findViewById<FlexboxLayout>(R.id.imageContainerLayout)
            val imageGallery =
                view.findViewById<View>(R.id.imageGallery) ?: missingView(view, R.id.imageGallery)
            // The gallery's recycler and arrow buttons are searched for inside the imageGallery
            // view rather than the root.
            val imageGalleryRecycleView = imageGallery.findViewById<RecyclerView>(R.id.imageGalleryRecycleView) ?: missingView(imageGallery,R.id.imageGalleryRecycleView)
            val leftNavButton = imageGallery.findViewById<ImageView>(R.id.leftNavButton) ?: missingView(imageGallery, R.id.leftNavButton)
            val rightNavButton = imageGallery.findViewById<ImageView>(R.id.rightNavButton) ?: missingView(imageGallery, R.id.rightNavButton)

            val mainContentLayout =
                view.findViewById<LinearLayout>(R.id.mainContentLayout) ?: missingView(
                    view,
                    R.id.mainContentLayout
                )
            val mediaContentLayout =
                view.findViewById<ConstraintLayout>(R.id.mediaContentLayout)
            val priceLayout =
                view.findViewById<LinearLayout>(R.id.priceLayout) ?: missingView(
                    view,
                    R.id.priceLayout
                )
            val productColor =
                view.findViewById<TextView>(R.id.productColor) ?: missingView(view, R.id.productColor)
            val productReleaseCountry =
                view.findViewById<TextView>(R.id.productReleaseCountry) ?: missingView(
                    view,
                    R.id.productReleaseCountry
                )
            val productReleaseDate =
                view.findViewById<TextView>(R.id.productReleaseDate) ?: missingView(
                    view,
                    R.id.productReleaseDate
                )
            val productReleaseDateTitle =
                view.findViewById<TextView>(R.id.productReleaseDateTitle) ?: missingView(
                    view,
                    R.id.productReleaseDateTitle
                )
            val relatedProductHighlightTitle = view.findViewById<TextView>(R.id.relatedProductHighlightTitle) ?: missingView(view,R.id.relatedProductHighlightTitle)
            val recyclerViewHighlight =
                view.findViewById<RecyclerView>(R.id.relatedProductRecycleView) ?: missingView(
                    view,
                    R.id.relatedProductRecycleView
                )
            val relatedProductSection =
                view.findViewById<LinearLayout>(R.id.relatedProductSection) ?: missingView(
                    view,
                    R.id.relatedProductSection
                )
            val releaseDateLayout =
                view.findViewById<RelativeLayout>(R.id.releaseDateLayout) ?: missingView(
                    view,
                    R.id.releaseDateLayout
                )
            val reportIncorrectInfo = view.findViewById<TextView>(R.id.reportIncorrectInfo) ?: missingView(view,R.id.reportIncorrectInfo)
            val title = view.findViewById<TextView>(R.id.title) ?: missingView(view, R.id.title)
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar) ?: missingView(view, R.id.toolbar)
            val usCurrencyLayout = view.findViewById<LinearLayout>(R.id.usCurrencyLayout) ?: missingView(view,R.id.usCurrencyLayout)
            val vendorButtonLayout = view.findViewById<ConstraintLayout>(R.id.vendorButtonLayout) ?: missingView(view,R.id.vendorButtonLayout)
            val vendorText = view.findViewById<TextView>(R.id.vendorText) ?: missingView(view, R.id.vendorText)
            // The arguments are positional, so their order must match the ProductDetailBinding and
            // GenericResponseBinding constructors.
            binding= ProductDetailBinding(
                view as RelativeLayout, addToCalButton, addToCalLayout, brand, colorLayout, crossedOutPrice, descriptionWebView,
                displayPriceChosenCurrency, displayPriceUsCurrency, featuredInContainer, featuredInImage,
                featuredInTitle, featuredTag, guideline, icon, iconExternalLink, imageContainerLayout,
                GenericResponseBinding(imageGallery as RelativeLayout, imageGalleryRecycleView, leftNavButton, rightNavButton, 3),
                mainContentLayout, mediaContentLayout, priceLayout, productColor, productReleaseCountry,
                productReleaseDate, productReleaseDateTitle, relatedProductHighlightTitle, recyclerViewHighlight,
                relatedProductSection, releaseDateLayout, reportIncorrectInfo, title, toolbar, usCurrencyLayout,
                vendorButtonLayout, vendorText
            )
        }
    }

    /**
     * Reads the current response once, without observing it, and only when it holds a drop, logs a
     * drops_details screen view with the drop's URL and then a logEvent call with the cached
     * foundation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.responseLiveData.value?.drop?.let { drop ->
            loggingManagerHelper.analyticsHub.logScreenView(
                ScreenViewParams(
                    "drops_details",
                    "drops",
                    drop.links.self.url,
                    "Drops"
                )
            )
            logEvent(loggingManagerHelper.analyticsHub, drop, mobileConfigCacheManager.getFoundation())
        }
    }


    /**
     * The order here matters. selectedRegion and linkHelper are set before the activity check, so
     * they exist even if this returns early. glideManager and mobileConfig are set after it and
     * must be in place before bindProduct, which loads images and whose link handler checks
     * mobileConfig.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HBUtil.applyBackgroundColor(view.context, toolbar)

        selectedRegion = Language.fromKey(userConfigHelper.contentRegion)
        // The non-null assertion throws if the foundation config has not been cached yet.
        linkHelper = LinkHelper(mobileConfigCacheManager.getFoundation()!!)

        if (activity == null) return

        glideManager = Glide.with(view)

        mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)
        // This reads the current LiveData value once rather than observing it, so a response that
        // arrives later is not bound here. When both exist only the drop is bound, so the drop is
        // what remains in this.product.
        viewModel.responseLiveData.value?.let { response ->
            response.product?.takeIf { response.drop == null }?.let { product ->
                setupToolbar(product)
                bindProduct(product)
                // Reports the page view with the product's date, and with its URL and title, each
                // replaced by an empty string when null.
                gaHelper.reportPageView(product.date, product.links.self.url ?: "", product.title ?: "")
            }

            response.drop?.let { product ->
                setupToolbar(product)
                bindProduct(product)
                gaHelper.reportPageView(product.date, product.links.self.url ?: "", product.title ?: "")
            }
        }

    }

    /**
     * Falls back to USD both when the fragment has no context and when no currency has been stored
     * under selected_currency.
     */
    fun getSelectedCurrency() = context?.let {
        PreferenceUtils.getPreferences(it).getString("selected_currency", "USD")
    } ?: "USD"

    /**
     * Binds one product to the page and stores it in the product field first, so the listeners
     * attached here and in the link handlers see it. The gallery is built only when the product
     * has media and an activity is attached. The other sections are filled even when there are no
     * images. Each section is shown only when its data is present.
     */
    fun bindProduct(product: TradingPostData) {
        this.product = product
        val mediumLinks = product.embedPayload?.media
        if (mediumLinks != null && mediumLinks.isNotEmpty()) {
            val imageCredit = product.imageCredit ?: ""
            val activity = this.activity
            if (activity != null) {

                //logic for displaying images as flexboxlayout on tablet view when the # of images is low
                if (mediumLinks.size <= 2 && HBUtil.isTablet(activity)) {
                    // map is used only for its side effects: each medium is inflated with no
                    // parent, loaded at medium size with an empty URL as fallback, and given a
                    // zoom listener that receives the whole list and the tapped medium.
                    mediumLinks.map { medium ->
                        val image =
                            LayoutInflater.from(activity).inflate(R.layout.item_tradingpost_gallery, null)
                        val imageView = image.findViewById<ImageView>(R.id.imageView)
                        glideManager.asDrawable().load(medium.mediumDetail.sizes.mediumSize?.sourceUrl ?: "")
                            .apply(
                                RequestOptions()
                                    .priority(Priority.NORMAL)
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                                    .error(resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                            )
                            .into(imageView)

                        imageView.setOnClickListener(
                            ZoomImageClickListener(
                                activity,
                                imageView,
                                mediumLinks,
                                medium,
                                imageCredit,
                                product,
                                this@TradingPostProductDetailFragment
                            )
                        )

                        // A single image keeps the inflated default layout params. With several,
                        // each gets half of general_layout_margin on every inner side, but none on
                        // the outer edges. With a 16 px margin and two images, the first gets (0,
                        // 0, 8, 0) and the second (8, 0, 0, 0). indexOf returns the first equal
                        // entry, so duplicate media entries take the first one's margins.
                        if (mediumLinks.size > 1) {
                            image.layoutParams =
                                ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ).apply {
                                    setMargins(
                                        if (mediumLinks.indexOf(medium) == 0) 0 else resources.getDimension(
                                            R.dimen.general_layout_margin
                                        ).toInt() / 2,
                                        0,
                                        if (mediumLinks.indexOf(medium) == mediumLinks.size - 1) 0 else resources.getDimension(
                                            R.dimen.general_layout_margin
                                        ).toInt() / 2,
                                        0
                                    )
                                }
                        }
                        //display with flexboxlayout
                        imageContainerLayout.addView(image)
                    }
                    //set flexboxlayout to visible when done setting it up
                    imageContainerLayout.visibility = View.VISIBLE
                } else {
                    //logic for displaying with recyclerview.
                    imageGalleryRecyclerView.adapter = GalleryAdapter(mediumLinks, imageCredit, product)
                    imageGalleryRecyclerView.layoutManager =
                        LinearLayoutManager(imageGalleryRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    CustomSnapHelper(imageGalleryRecyclerView.context, LinearLayoutManager.HORIZONTAL)
                        .attachToRecyclerView(imageGalleryRecyclerView)
                    if (HBUtil.isTablet(imageGalleryRecyclerView.context)) {
                        imageGalleryRecyclerView.addItemDecoration(GalleryItemDecoration())
                        leftNavButton.visibility = View.GONE
                        rightNavButton.visibility = View.GONE
                    } else {
                        updateGalleryNavigation(imageGalleryRecyclerView, 0)

                        imageGalleryRecyclerView.addOnScrollListener(SnapPageScrollListener(this@TradingPostProductDetailFragment))
                    }
                    //set imagegallery to visible when done setting it up
                    imageGalleryContainer.visibility = View.VISIBLE
                }
            }
        }

        // Uses the name of the first brand only, and sets null when the brand list is null or
        // empty.
        brandView.text = (product.links.brandList?.run {
            if (!isEmpty()) this[0] else null
        })?.name
        titleView.text = product.title

        // isSales is nullable, so only an explicit true shows the crossed-out price.
        if (product.isSales == true) {
            crossedOutPriceView.visibility = View.VISIBLE
            crossedOutPriceView.text = String.format(
                "%s %s",
                product.getProductPrice(getSelectedCurrency())?.currency,
                product.getProductPrice(getSelectedCurrency())?.price?.let {
                    // The price is read as an integer count of hundredths, so it gets a scale of
                    // 2. For example, 12950 becomes 129.50, which still has a fractional part
                    // after stripping zeros, so two decimals are forced and it prints "129.50".
                    // 13000 becomes 130.00, which strips to a non-positive scale and prints "130".
                    // Locale.US adds grouping, so 1234500 prints "12,345".
                    BigDecimal(it, 2)
                }?.let {
                    NumberFormat.getInstance(Locale.US).apply {
                        if (it.stripTrailingZeros().scale() > 0) minimumFractionDigits = 2
                    }.format(
                        it
                    )
                }
            )
        }
        // The release date is shown only when the view model reports drops. An empty date string
        // falls back to expectedReleaseDate. A non-empty one must match the pattern with a numeric
        // zone offset, or Joda throws while parsing. The parsed instant is printed in the default
        // locale's long date style, in the EST5EDT time zone. When the date is null the result is
        // null and the layout stays as inflated.
        if (viewModel.hasDrops) {
            val showReleaseDateLayout =
                if (product.releaseDate?.date?.isEmpty() == true) product.expectedReleaseDate
                else {
                    product.releaseDate?.date?.let {
                        val formatted = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                            .withOffsetParsed()
                            .withZone(DateTimeZone.forID("EST5EDT"))
                            .parseDateTime(it)
                            .toDate()

                        val outputFormat = DateFormat.getDateInstance(DateFormat.LONG)
                        outputFormat.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()

                        outputFormat.format(formatted)
                    }

                }

            showReleaseDateLayout?.let {
                releaseDateLayout.visibility = View.VISIBLE
                productReleaseDateView.text =
                    it
            }
        }

        // The HTML template is read from preferences under the client's template key, or is empty
        // when absent. Its data-theme attribute is switched to dark or default to match night
        // mode. The description is appended to the body, followed by a style rule that keeps the
        // page background transparent over the transparent WebView.
        val template = PreferenceUtils.getPreferences(context).getString(viewModel.zensatixClient.TEMPLATE_FILE_HTML, "") ?: ""
        val htmlDocument = Jsoup.parse(if (HBUtil.isNightMode(context ?: requireActivity())) {
                template.replace("data-theme=\"default\"", "data-theme=\"dark\"")
            } else {
                template.replace("data-theme=\"dark\"", "data-theme=\"default\"")
            })
        htmlDocument.body().append(product.descriptionHtml ?: "")
        htmlDocument.body().append("<style> body { background-color: transparent;} </style>")
        // The WebView allows mixed content in compatibility mode, runs JavaScript with DOM
        // storage, and never uses its cache. The client is set before loading, and the client's
        // base URL is used so that relative links in the description resolve against it.
        descriptionWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        descriptionWebView.settings.javaScriptEnabled = true
        descriptionWebView.settings.domStorageEnabled = true
        descriptionWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        descriptionWebView.webChromeClient = WebChromeClient()
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT)
        descriptionWebView.webViewClient = DescriptionWebViewClient()
        descriptionWebView.loadDataWithBaseURL(viewModel.zensatixClient.currentBaseUrl ?: "", htmlDocument.outerHtml() , "text/html", "UTF-8 ", "")


        // Only the first highlight feeds the featured card and the highlight title. Its products
        // fill the related grid, which uses a 6-span CustomGridLayoutManager with
        // FullSpanSizeLookup. Both sections are made visible whenever the list is non-empty.
        val highlights = product.highlights

        if (!highlights.isNullOrEmpty()) {
            featuredInContainer.visibility = View.VISIBLE
            relatedProductSection.visibility = View.VISIBLE

            glideManager.load(
                highlights[0].embedPayload.thumbnail?.mediumDetail?.sizes?.mediumSize?.sourceUrl
            )
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                )
                .into(featuredInImage)


            featuredInTitle.text = highlights[0].title

            // Opens the first highlight's own page in TradingPostGenericActivity, with Highlights
            // as the toolbar title.
            featuredInContainer.setOnClickListener {
                startActivity(
                    Intent(view?.context, TradingPostGenericActivity::class.java)
                        .putExtra("ARG_URL", highlights[0].links.self.url)
                        .putExtra("arg_tradingpost_toolbar_title", "Highlights")
                )
            }

            binding.highlightTitleView.text = highlights[0].title
            highlights[0].products?.let {
                binding.relatedProductRecyclerView.run {
                    layoutManager = CustomGridLayoutManager(this@TradingPostProductDetailFragment.context, 6).apply {
                        spanSizeLookup = FullSpanSizeLookup()
                    }
                    addItemDecoration(GridSpacingDecoration())
                    adapter = HighlightAdapter(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // The vendor button appears only when vendor details exist. A tap opens the vendor link in
        // the in-app browser with the client's user agent, and does nothing once the fragment is
        // detached.
        product.vendorDetails?.let {
            vendorButtonLayout.visibility = View.VISIBLE
            vendorTextView.text = "Buy at ${it.vendorName}"

            vendorButtonLayout.setOnClickListener { _ ->
                activity?.let { activity ->
                    HBUtil.openInAppBrowser(it.vendorLink, activity, viewModel.zensatixClient.userAgent)
                }
            }

        }

        // The dialog receives the product parameter's URL and title and the region key. When a
        // release date is included, it is read from the TextView at the moment of the tap, so it
        // matches what the page shows.
        reportIncorrectInfoView.setOnClickListener {
            val tradingPostReportDialog = TradingPostReportDialog()
            val bundle = Bundle()
            bundle.putString("arg_product_url", product.links.self.url)
            bundle.putString("arg_selected_region_key", selectedRegion.key)
            bundle.putString("arg_product_title", product.title)
            // Without hasDrops, the release date key is absent from the dialog arguments.
            if (viewModel.hasDrops) {
                bundle.putString("arg_product_release_date", productReleaseDateView.text.toString())
            }
            tradingPostReportDialog.arguments = bundle
            tradingPostReportDialog.show(parentFragmentManager, null)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Supplies one page per medium for the gallery recycler. Each page loads the large-size image,
     * or an empty URL when it is absent, with the shopping placeholder. A GalleryItemClickListener
     * is attached that holds the fragment, this adapter, the bound position and the holder.
     */
    inner class GalleryAdapter(
        var items: ArrayList<Medium>,
        var imageCredit: String,
        val product: TradingPostData
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The adapter creates only GalleryViewHolder instances, so this check passes for every
            // holder it binds.
            if (holder is GalleryViewHolder) {
                holder.also { viewHolder ->
                    items[position].also { item ->
                        glideManager
                            .asBitmap()
                            .load(item.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                            .apply(
                                RequestOptions()
                                    .priority(Priority.NORMAL)
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                                    .error(resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                            )
                            .into(viewHolder.imageView)
                        viewHolder.imageView.setOnClickListener(
                            GalleryItemClickListener(
                                this@TradingPostProductDetailFragment,
                                this@GalleryAdapter,
                                position,
                                viewHolder
                            )
                        )
                    }
                }
            }
        }

        /**
         * Each page is inflated into the parent without being attached, so the recycler can
         * measure it and add it itself.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return GalleryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_tradingpost_gallery,
                    parent,
                    false
                )
            )
        }

        inner class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view.findViewById(R.id.imageView)
        }

    }

    /**
     * Backs the related-product grid with one TradingPostViewHolder3 per product of the first
     * highlight, and binds each holder with bindData.
     */
    inner class HighlightAdapter(var highlights: ArrayList<TradingPostData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return highlights.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TradingPostViewHolder3) {
                holder.bindData(highlights[position])
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tradingpost_products, parent, false)
            return TradingPostViewHolder3(view)
        }
    }
}
