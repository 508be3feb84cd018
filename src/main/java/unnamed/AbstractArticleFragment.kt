/*
 * Shows a paged list of articles with an optional rotating message banner, and builds ad requests
 * for them. onAttach picks the content region from the user config, points editorialClient at it,
 * loads that region's mobile config and creates the PageTracker. onViewCreated then resets the
 * list state and starts the banner, so it depends on onAttach having run first. The view binding
 * exists only between onCreateView and onDestroyView, so every other use of it goes through a null
 * check. The pause, resume and stop callbacks drive the banner widget.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zensatix.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.config.MessageBarItem
import com.welredor.android.ads.AdManagerAdRequestUtils

abstract class AbstractArticleFragment : BaseFragment2() {
    private lateinit var configHelper: BookmarkCache
    lateinit var mobileConfig: HBMobileConfig
    lateinit var loggingManagerHelper: LoggingHelper
    lateinit var selectedRegion: ContentRegion

    private var dataStore: EventLoggingClient? = null
    lateinit var pageTracker: PageTracker
    lateinit var mobileConfigCacheManager: MobileConfigCache
    private var binding: ArticleListFragmentBinding? = null

    var messageBarWidget: MessageBarWidget? = null
    var adTargetingConfig: AdTargetingConfig? = null
    protected var adsEnabled: Boolean = false

    private var categoryId = ""
    /**
     * True when there are no arguments or the arguments lack "ARG_DROP"; recomputed on every
     * resetArticles call.
     */
    private var dropArgMissing: Boolean = false
    private var ready: Boolean = false
    /**
     * Read once in onAttach and not refreshed afterwards.
     */
    protected var wifiConnected = false
    private var articles = arrayListOf<ArticleData>()
    private val items = arrayListOf<ItemViewObject>()
    /**
     * Restarts at 1 on every resetArticles call.
     */
    private var pageNumber = 1

    var searchKeyword = ""
    var sectionName = ""

    /**
     * Returns false when the fragment has no activity, or when that activity is finishing or
     * already destroyed.
     */
    fun isActivityAlive() = activity?.run {
        !isFinishing && !isDestroyed
    } ?: false

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Glide.with(context)

        // The region must be resolved first, because both the editorial client and the mobile
        // config lookup below are keyed by it.
        selectedRegion = ContentRegion.withKey(userConfigHelper.contentRegion)
        pageTracker = PageTracker()

        editorialClient.setContentRegion(selectedRegion)

        // Requires mobileConfigCacheManager to be initialized with a loaded foundation by this
        // point; otherwise the lateinit access or the !! throws.
        mobileConfig = mobileConfigCacheManager.foundation!!.getMobileConfigByRegion(selectedRegion)
        adTargetingConfig = AdTargetingConfig(mobileConfigCacheManager.foundation!!)

        val loNativeAdInterval = resources.getInteger(R.integer.ad_interval)

        HBUtil.isTablet(context)
        HBUtil.isLandscape(context)
        val width = resources.displayMetrics.widthPixels
        wifiConnected = Connectivity.isConnectedWifi(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val width = resources.displayMetrics.widthPixels
        // Rebinds every item and then requests a new layout, so the rows are redrawn for the new
        // screen size.
        binding?.let { binding ->
            binding.incBaseRecyclerView?.recyclerView?.let { rv ->
                rv.adapter?.notifyDataSetChanged()
            }
        }
        binding?.let { binding ->
            binding.incBaseRecyclerView?.recyclerView?.requestLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticleListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        messageBarWidget?.pause()
    }

    override fun onResume() {
        super.onResume()
        messageBarWidget?.resume()
    }

    override fun onStop() {
        super.onStop()
        // Besides pausing, stop cancels any running show or hide animation and rewinds to index 0,
        // so the banner starts again from its first message.
        messageBarWidget?.run {
            pause()

            hideAnimator?.cancel()
            showAnimator?.cancel()

            currentIndex = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses pageTracker, which onAttach creates.
        resetArticles()

        val messageBar = mobileConfig.messageBar
        val loMessageBanner = view.findViewById<ConstraintLayout>(R.id.loMessageBanner)
        val tvMessageBanner = view.findViewById<TextView>(R.id.tvMessageBanner)

        // If messages exist but the fragment has no context, the banner's visibility is left as
        // the layout defines it.
        if (!messageBar.isNullOrEmpty()) {
            if (context != null) {
                messageBarWidget = MessageBarWidget(requireContext(), tvMessageBanner).apply {
                    callback = MessageBarListener(messageBar, this, tvMessageBanner, this@AbstractArticleFragment)
                    this.messageBar = messageBar
                    resume()
                }
                loMessageBanner.visibility = View.VISIBLE
            }
        } else {
            loMessageBanner.visibility = View.GONE
        }
    }

    private class MessageBarListener(
        private val messageBar: ArrayList<MessageBarItem>,
        private val messageBarWidget: MessageBarWidget,
        private val textView: TextView,
        private val fragment: AbstractArticleFragment
    ) : MessageBarWidget.MessageBarCallback {

        /**
         * The widget's currentIndex must stay within messageBar's bounds, or the indexing throws.
         * For example, with 3 messages and index 2, the third message is shown and its click
         * handler is attached.
         */
        override fun bindCurrentItem() {
            val currIndex = messageBarWidget.currentIndex

            messageBar[currIndex].apply {
                textView.text = message
                textView.setOnClickListener(BranchClickListener(this, fragment))
            }
        }
    }

    open fun resetArticles() {
        pageNumber = 1
        // Null arguments give true; arguments that contain "ARG_DROP" give false.
        dropArgMissing = arguments?.containsKey("ARG_DROP")?.not() ?: true
        articles = arrayListOf()
        articles.clear()
        items.clear()
        // Skipped before the view exists; otherwise the adapter is told to redraw the now empty
        // list.
        binding?.let { binding ->
            binding.incBaseRecyclerView?.recyclerView?.let { rv ->
                rv.adapter?.notifyDataSetChanged()
            }
        }
        // Clearing the tracked sets lets pages, articles and ads be recorded again after a reset.
        pageTracker.trackedPages.clear()
        pageTracker.trackedArticles.clear()
        pageTracker.trackedAds.clear()
    }

    /**
     * Builds the request by adding, in this order: Welredor targeting when available, the content
     * region under a resource-defined key, each key/value pair from the targeting list (none if
     * the list is null), and a fixed "HBAndroidVer" entry.
     */
    fun renderAds(targetingListObject: AdTargetingListObject): AdManagerAdRequest {
        val adManagerAdRequestBuilder = AdManagerAdRequest.Builder()

        // Welredor targeting is added only when a Welredor instance is available.
        loggingManagerHelper.getWelredor()?.run {
            AdManagerAdRequestUtils.addWelredorTargeting(adManagerAdRequestBuilder, this)
        }

        // A null content region is sent as an empty string.
        adManagerAdRequestBuilder.addCustomTargeting(getString(R.string.custom_target_key), userConfigHelper.contentRegion.orEmpty())
        targetingListObject.adTargetingList?.forEach {
            adManagerAdRequestBuilder.addCustomTargeting(it.key, it.value)
        }
        adManagerAdRequestBuilder.addCustomTargeting(
            "HBAndroidVer",
            "3.7.0"
        )

        val adManagerAdRequest = adManagerAdRequestBuilder.build()

        return adManagerAdRequest
    }
}
