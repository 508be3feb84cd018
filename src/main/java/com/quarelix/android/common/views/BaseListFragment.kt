/*
 * Base fragment for paginated article lists: it wires up shared services, keeps the loaded
 * articles, view items and paging state, and reuses one inflated layout when the view is
 * recreated. onAttach picks one API client based on AppConfig.isZensatix, loads the region's
 * mobile config and ad interval, and builds an event logging client only when the config enables
 * logging. initLoadingConfig resets the paging state and runs from onAttach before any view
 * exists. Subclasses supply fetching through getPostResponse and reloadPostResponse, and use
 * setAdView and toAdRequest to size and target ads.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.life.PaginatorTracker
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.clients.ZensatixClient
import java.util.UUID
import unnamed.ApiHolder
import unnamed.Language

/**
 * Subclasses must implement the fetch, reload and banner-count hooks; everything else is set up
 * here during onAttach.
 */
abstract class BaseListFragment(): Fragment() {

    companion object {
        // analytics source keys
        const val KEY_ANALYTICS_SOURCE_1 = "source_1"
        const val KEY_ANALYTICS_SOURCE_2 = "source_2"
        const val KEY_ANALYTICS_SOURCE_3 = "source_3"
    }
    lateinit var zensatixClient: ZensatixClient
    lateinit var hypebaeClientV2: ZensatixClient
    lateinit var gaHelper: GAHelper
    lateinit var bookmarkCache: BookmarkCache
    lateinit var glideRequestManager: RequestManager
    var shouldShowRelatedNews: Boolean = false
    lateinit var userConfigHelper: UserConfigHelper

    var baseFragmentView: View? = null

    /**
     * initLoadingConfig replaces articleList with a new list but clears viewList in place, so a
     * reference to the old articleList goes stale while one to viewList stays current.
     */
    var articleList: ArrayList<ArticleData> = ArrayList<ArticleData>()
    var viewList: ArrayList<ItemViewObject> = ArrayList<ItemViewObject>()
    /**
     * Pages count from 1, and initLoadingConfig resets this to 1.
     */
    var currentPage : Int = 1
    var nextPageUrl: String? = ""
    var url: String? = ""

    var isLoading: Boolean = false
    var canLoadMore: Boolean = false
    var initialized = false

    lateinit var selectedRegion: RegionOption
    /**
     * Holds only the UI_MODE_NIGHT_MASK bits of uiMode, so compare it with
     * Configuration.UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
     */
    var nightModeFlag = 0

    lateinit var languageHelper: LanguageHelper


    lateinit var pageTracker: PaginatorTracker

    lateinit var mobileConfig: HBMobileConfig
    lateinit var foundation: Foundation
    lateinit var eventLoggingClient: EventLoggingClient
    lateinit var linkHelper: LinkHelper

    /**
     * Read from R.integer.ad_interval in onAttach, so it stays 0 until the fragment is attached.
     */
    var numOfArticlesBetweenAd = 0

    var isLandscape = false
    var isTablet = false
    var isOnWifi = false
    /**
     * Width in pixels, refreshed in onConfigurationChanged.
     */
    var screenWidth: Int = 0


    /**
     * Initialize all the configuration here, such as mobile config, language helper, ga helper,
     * user config helper and so on
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException unless the application object is a LifeCycleApp.
        gaHelper = (context?.applicationContext as LifeCycleApp).gaHelper
        bookmarkCache = BookmarkCache.with(context)
        glideRequestManager = Glide.with(context)
        userConfigHelper = UserConfigHelper.with(context)
        // The region key taken from the stored content region drives both the client's content
        // region and the mobile config lookup below.
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        pageTracker = PaginatorTracker()

        // Only one of the two clients is assigned, so the other lateinit client, and
        // languageHelper on the non-Zensatix path, throws if it is read.
        if (AppConfig.isZensatix()) {
            languageHelper = LanguageHelper.with(context).loadDefaultLocaleConfig()
            // The !! throws if ApiHolder.client has not been set before the fragment attaches.
            this.zensatixClient = ApiHolder.client!!
            this.zensatixClient.setContentRegion(Language.fromKey(selectedRegion.key))
        } else {
            this.hypebaeClientV2 = ApiHolder.client!!
        }

        // This must stay after pageTracker is assigned, because initLoadingConfig calls
        // pageTracker.refresh() and an earlier call would throw
        // UninitializedPropertyAccessException.
        initLoadingConfig()

        // Setup ad settings and load mobile config here
        var mobileConfigManager = MobileConfigCacheManager.with(context)
        foundation = mobileConfigManager.mobileConfigSet
        linkHelper = LinkHelper(foundation)
        mobileConfig = foundation.getMobileConfigByRegion(Language.fromKey(selectedRegion.key))
        numOfArticlesBetweenAd = resources.getInteger(R.integer.ad_interval)

        // eventLoggingClient is assigned only inside this branch, so reading it when logging is
        // disabled throws.
        if (mobileConfig.isLoggingEnabled) {
            // attempting to extract device UUID from shared preferences
            val uuidKey = getString(R.string.key_uuid)
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // On the first run the default random UUID is returned and then persisted on the next
            // line. Later runs read the stored value, so the id stays stable across launches.
            val uuid = sharedPreferences.getString(uuidKey, UUID.randomUUID().toString())
            sharedPreferences.edit().putString(uuidKey, uuid).apply()

            // extracting FCM device token from shared preferences
            val fcmTokenKey = "key_firebase_token"
            val fcmToken = sharedPreferences.getString(fcmTokenKey, "")

            // initializing Event logging client instance
            eventLoggingClient = EventLoggingClient("3.1.7").apply {
                setSystemName(when {
                    AppConfig.isZensatix() -> {
                        getString(R.string.zensatix_systemName)
                    }
                    else -> {
                        getString(R.string.hypebae_systemName)
                    }
                })
                // A non-empty FCM token wins and the stored UUID is the fallback. For example,
                // fcmToken "" gives the UUID as the device token.
                setDeviceToken(fcmToken?.takeIf { it.isNotEmpty() } ?: uuid ?: "")
                setJwt(userConfigHelper?.authenticationSession?.jsonWebToken)
                // The platform string records whether an FCM token was available, matching the
                // device-token choice above.
                setPlatform(if (fcmToken?.isNotEmpty() == true) {
                    getString(R.string.platform)
                } else {
                    getString(R.string.platform_nofcm)
                })
            }
        }

        isTablet = HBUtil.isTablet(context)
        isLandscape = HBUtil.isLandscape(context)
        screenWidth = resources.displayMetrics.widthPixels
        isOnWifi = Connectivity.isConnectedWifi(context)

        nightModeFlag = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated once and kept across view recreation. A View can have only one
        // parent, so the old parent must release it before the framework attaches it again.
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.article_list_fragment, container, false)
        } else {
            val parent = baseFragmentView!!.parent as? ViewGroup
            parent?.removeView(baseFragmentView)
        }
        return baseFragmentView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the page becomes visible while resumed but still has no articles, the onResume
        // logic runs again.
        if (isVisibleToUser && isResumed) {
            if (articleList.isEmpty()) {
                onResume()
            }
        }
    }

    /**
     * Must override this for changing between landscape and portrait mode
     * Recalculate the pixel sizing and composition: isLandscape and screenWidth
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation is derived from the new configuration rather than HBUtil, and the adapter is
        // redrawn so items re-measure against the new width.
        isLandscape = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation
        screenWidth = resources.displayMetrics.widthPixels

        // requireView throws if this runs while the fragment has no view.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        recyclerView?.adapter?.notifyDataSetChanged()
        recyclerView?.requestLayout()

    }

    open fun initLoadingConfig() {
        currentPage = 1
        // Related news is shown by default and is turned off only when the arguments contain the
        // key "ARG_DROP".
        shouldShowRelatedNews = true
        if (arguments != null) {
            if (arguments!!.containsKey("ARG_DROP")) {
                shouldShowRelatedNews = false
            }
        }

        articleList = ArrayList()
        articleList.clear()
        viewList.clear()
        // the view does not exist yet when called from onAttach
        val recyclerView = view?.findViewById<RecyclerView>(R.id.baseRecyclerView)
        if (recyclerView != null) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
        // Resets pagination tracking together with the list reset above.
        pageTracker.refresh()

    }

    fun setAdView(adView: PublisherAdView) {
        // Nothing changes while the fragment is detached from its activity.
        activity?.let {
            // Scale is 1.06 on a landscape tablet, 1.19 on a portrait tablet and 1 on a phone;
            // scaleY uses the same rule below.
            adView.scaleX = if (isTablet) {
                if (isLandscape) {
                    1.06f
                } else {
                    1.19f
                }
            } else {
                1f
            }
            adView.scaleY = if (isTablet) {
                if (isLandscape) {
                    1.06f
                } else {
                    1.19f
                }
            } else {
                1f
            }
            val layoutparams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Top margin is adview_top_margin_tab_land on a landscape tablet,
            // adview_bottom_margin_port on a portrait tablet and 0 on a phone. Bottom margin is
            // adview_bottom_margin_port on a portrait tablet and adview_bottom_margin otherwise.
            // getDimension returns float pixels, which toInt truncates.
            layoutparams.setMargins(
                    0,
                    if (isTablet) {
                        if (isLandscape) {
                            it.resources.getDimension(R.dimen.adview_top_margin_tab_land).toInt()
                        } else {
                            it.resources.getDimension(R.dimen.adview_bottom_margin_port).toInt()
                        }
                    } else {
                        0
                    },
                    0,
                    if (isTablet) {
                        if (isLandscape) {
                            it.resources.getDimension(R.dimen.adview_bottom_margin).toInt()
                        } else {
                            it.resources.getDimension(R.dimen.adview_bottom_margin_port).toInt()
                        }
                    } else {
                        it.resources.getDimension(R.dimen.adview_bottom_margin).toInt()
                    })
            adView.layoutParams = layoutparams
        }
    }

    /**
     * check if activity is Active
     * @return does activity exist and is not finishing or destroyed
     */
    protected fun activityIsActive(): Boolean {
        // Returns false when no activity is attached.
        return (activity?.let {
            !it.isFinishing && !it.isDestroyed
        } ?: false)
    }

    /**
     * Declared as a member extension so it can use getString and userConfigHelper, which means it
     * is callable only inside this fragment or its subclasses. The content region is always added
     * as the first targeting entry.
     */
    fun AdTargetingListObject.toAdRequest(): PublisherAdRequest {
        val adRequestBuilder = PublisherAdRequest.Builder()
                .addCustomTargeting(getString(R.string.custom_target_key), userConfigHelper.contentRegion)
        this.adTargetingList?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    // Each entry's value is passed to the builder as a List<String>?.
                    adRequestBuilder.addCustomTargeting(it.key, it.value as List<String>?)
                }
            }
        }
        return adRequestBuilder.build()
    }

    /**
     * Subclasses implement the initial fetch and the reload here.
     */
    abstract fun getPostResponse()
    abstract fun reloadPostResponse()

    /**
     * Subclasses report how many featured banners come before the regular list items.
     */
    abstract fun featuredBannerCount(): Int
}
