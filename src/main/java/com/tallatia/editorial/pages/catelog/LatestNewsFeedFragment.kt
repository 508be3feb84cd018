/*
 * Shows the latest-news article grid with a full-width featured-banner row pinned as its first
 * item. That row holds a scaled ad view, a Hypenet ticker preview and up to three feature banner
 * cards taken from mobileConfig. putAdViewToList inserts the FIRST_POSITION placeholder and the
 * span lookup stretches it across the grid. getFirstPositionViewHolder then inflates a tablet or
 * mobile holder and remembers it, and onBindFirstPositionViewHolder fills it in a fixed order: ad,
 * preview, banners. Hypenet pages are fetched through zensatixClient into the shared
 * HypenetManager state, guarded by isHypenetLoading and paged by currentPage and nextPageUrl.
 * Swipe-to-refresh resets and refetches Hypenet data, reloads the mobile config in a coroutine and
 * reloads the posts, while onResume listens for updatePreview events to redraw the ticker.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.models.hypenet.TransformedHypenetSlide
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.Slide
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.Language
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.launch

class LatestNewsFeedFragment : GeneralArticleListFragment() {

    /**
     * Set to true just before a Hypenet request is sent and cleared in both the response and the
     * failure callback. While a request is in flight, a second getHypenetResponse call returns at
     * once instead of requesting the same page twice.
     */
    var isHypenetLoading: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so HypenetManager's loading config is in place before the
        // first getHypenetResponse call.
        HypenetManager.initLoadingConfig()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): LatestNewsFeedFragment {
            val fragment = LatestNewsFeedFragment()
            // The banner click handlers later read this bundle's ARG_URL entry as the analytics
            // source3.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hypenet data is fetched only when AppConfig.isZensaTix is true.
        if (AppConfig.isZensaTix) {
            // Does nothing when the mobile config has no intelUrl or when a request is already
            // running.
            getHypenetResponse()
        }
    }

    /**
     * Set in getFirstPositionViewHolder to the tablet or the mobile holder, both subclasses of
     * BaseFeaturedBannerViewHolder, which is what makes the casts in onResume hold. It stays
     * uninitialized until the first row is created, hence the isInitialized checks before every
     * use.
     */
    lateinit var featuredBannerViewHolder: RecyclerView.ViewHolder

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so that, after coming back from HypenetActivity, a ticker tap
        // can launch it again.
        isHypenetActivityStarted = false
        // The subscription is added to the disposable container. Each updatePreview event redraws
        // the ticker on the main thread; other events, completion and errors are ignored.
        disposable.add(HypenetEventAction.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<HypenetEventAction.Event>() {
                    override fun onNext(t: HypenetEventAction.Event) {
                        when (t) {
                            HypenetEventAction.Event.updatePreview -> {
                                if (::featuredBannerViewHolder.isInitialized) {
                                    (featuredBannerViewHolder as BaseFeaturedBannerViewHolder).setHypenetPreview()
                                }
                            }
                            else -> {}
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }

                }))

        // Also redraws the preview on each resume, independently of any event, so the ticker
        // reflects whatever HypenetManager holds at that moment.
        if (::featuredBannerViewHolder.isInitialized) {
            (featuredBannerViewHolder as BaseFeaturedBannerViewHolder).setHypenetPreview()
        }
    }

    override fun putAdViewToList(list: ArrayList<ArticleData>) {
        // Add empty position for feature banner

        val firstPositionViewObject = ItemViewObject(VIEW_TYPE.FIRST_POSITION, null)
        // The placeholder is only added to an empty list, so it appears once at index 0, ahead of
        // everything the base class appends. A later page load, when the list is no longer empty,
        // adds no second banner row.
        if (this@LatestNewsFeedFragment.viewList.isEmpty()) {
            this@LatestNewsFeedFragment.viewList.add(0, firstPositionViewObject)
        }

        super.putAdViewToList(list)
    }

    override fun getGridLayoutManager(context: Context?, numberOfSpan: Int) : GridLayoutManager {
        val gridLayoutManager = CustomGridLayoutManager(activity!!, numberOfSpan)
        gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // A null adapter gives a null view type, which falls through to the else branch
                // and a span of 1.
                val viewType = recyclerViewAdapter?.getItemViewType(position)
                return when (viewType) {
                    // With a span count of 6, a tablet fits three NORMAL cards per row in
                    // landscape (6 / 2) and two in portrait (6 / 3). On phones each card takes the
                    // full row.
                    VIEW_TYPE.NORMAL ->{
                        if (isTablet) {
                            if (isLandscape) 2 else 3
                        }else{
                            6
                        }
                    }
                    // These full-width row types take 6 spans, which is the whole row when the
                    // grid has 6 columns.
                    VIEW_TYPE.FIRST_POSITION,
                    VIEW_TYPE.LOADING,
                    VIEW_TYPE.ADVIEW,
                    VIEW_TYPE.PAGE_BREAK -> 6
                    else -> 1
                }
            }
        }
        return gridLayoutManager
    }

    override fun setupSwipeRefreshLayout() {
        val swipeRefreshLayout: SwipeRefreshLayout? = view!!.findViewById(R.id.swipeRefreshLayout)

        // The three reloads run in this order. reloadMobileConfig only launches a coroutine and
        // returns, so reloadPostResponse starts with the mobileConfig already held; the refreshed
        // config is assigned later, when the coroutine finishes.
        swipeRefreshLayout?.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                reloadHypenetResponse()
                reloadMobileConfig()
                reloadPostResponse()
            }
        })
    }

    override fun getFirstPositionViewHolder(itemView: View): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val viewHolder: RecyclerView.ViewHolder
        if (isTablet) {
            // The layout is inflated against the RecyclerView's parent with attachToRoot set to
            // false. That parent only supplies the layout params; the RecyclerView attaches the
            // holder's view itself.
            val itemView = layoutInflater.inflate(R.layout.featured_banner_tablet_land, view!!.findViewById<RecyclerView>(R.id.baseRecyclerView).parent as ViewGroup, false)
            viewHolder = FeaturedBannerTabletViewHolder(itemView)
            // Remembering the holder lets onResume and updatePreview events redraw its ticker
            // outside of binding.
            featuredBannerViewHolder = viewHolder
        } else {
            val itemView = layoutInflater.inflate(R.layout.featured_banner_mobile, view!!.findViewById<RecyclerView>(R.id.baseRecyclerView).parent as ViewGroup, false)
            viewHolder = FeaturedBannerMobileViewHolder(itemView)
            featuredBannerViewHolder = viewHolder
        }

        return viewHolder
    }

    override fun onBindFirstPositionViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // In each branch the ad view is placed first, then the Hypenet preview, then the banner
        // cards. Any other holder type is left untouched.
        if (holder is FeaturedBannerTabletViewHolder) {
            holder.setAdView()
            holder.setHypenetPreview()
            holder.setTabletFeatureBanner()
        } else if (holder is FeaturedBannerMobileViewHolder) {
            holder.setAdView()
            holder.setHypenetPreview()
            holder.setMobileFeatureBanner()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablet needs to do padding change
        if (!isTablet) {
            return
        }

        // Nothing happens when there is no ad view. Otherwise isLandscape is updated from the new
        // orientation, and an undefined orientation counts as portrait.
        featureBannerAdView?.apply {
            isLandscape = when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> false
                Configuration.ORIENTATION_LANDSCAPE -> true
                else -> false
            }

            this@LatestNewsFeedFragment.activity?.let {
                val displayMetrics = DisplayMetrics()
                it.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // scaleRatio stretches the ad to the screen width minus both side margins.
                // Example: a 1600 px screen with 40 px margins and a 728 px ad gives 1520 / 728 ≈
                // 2.09, so |1 - ratio| ≈ 1.09. With a 90 px ad height, landscape then sets the top
                // margin to about 90 × 1.09 × 3 ≈ 293, and portrait to about -(90 × 1.09 / 2.5) ≈
                // -39.
                val scaleRatio = ((this@LatestNewsFeedFragment.resources.getDisplayMetrics().widthPixels - this@LatestNewsFeedFragment.resources.getDimension(R.dimen.adview_bottom_margin) * 2)) / adSize.getWidthInPixels(this@LatestNewsFeedFragment.context).toFloat()
                if (isLandscape) {
                    val layoutParams = layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = (adSize.getHeightInPixels(it) * Math.abs(1 - scaleRatio) * 3).toInt()
                } else {
                    val layoutParams = layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = -(adSize.getHeightInPixels(it) * Math.abs(1 - scaleRatio) / 2.5).toInt()
                }
            }
        }
    }

    open inner class BaseFeaturedBannerViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up in each holder's own layout, so both the tablet and the mobile banner layouts
         * need a view with this id for setHypenetPreview to work.
         */
        val hypenetPreviewSection = itemView.findViewById<View>(R.id.hypenetPreviewSection)

        fun setHypenetPreview() {
            // The section is hidden when HypenetManager holds no items or when its first item has
            // a null or empty title.
            if (HypenetManager.data.isEmpty() || HypenetManager.data[0].title.isNullOrEmpty()) {
                hypenetPreviewSection.visibility = View.GONE
                return
            }
            // Preloads the first transformed slide's background image as a full-size bitmap and
            // stores it in HypenetManager.memCache, keyed by its source URL, or by first_position
            // when there are no slides or no URL. Nothing is drawn here. slides[0] is cast to
            // TransformedHypenetSlide, so the first slide has to be of that type.
            glideRequestManager.asBitmap().apply {
                if (HypenetManager.getTransformedArticle().slides.isEmpty()) {
                    load("")
                } else {
                    load((HypenetManager.getTransformedArticle().slides[0] as TransformedHypenetSlide).slide.backgroundImage?.mediumDetail?.sizes?.largeSize?.sourceUrl ?: "")
                }
            }
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            HypenetManager.memCache.put(if (HypenetManager.getTransformedArticle().slides.isEmpty()) "first_position" else (HypenetManager.getTransformedArticle().slides[0] as TransformedHypenetSlide).slide.backgroundImage?.mediumDetail?.sizes?.largeSize?.sourceUrl
                                    ?: "first_position", resource)
                        }
                    })

            hypenetPreviewSection.visibility = View.VISIBLE
            val hypenetPreviewTitle = hypenetPreviewSection.findViewById<TextView>(R.id.hypenetPreviewTitle)
            activity?.run {
                // The ticker text comes from getTickerTitle(3). Selecting the TextView is what
                // lets a marquee ellipsize scroll, if the layout uses one.
                hypenetPreviewTitle.text = HypenetManager.getTickerTitle(3)
                hypenetPreviewTitle.isSelected = true

                // setOnClickListener replaces any earlier listener, so repeated redraws from
                // onResume or from events still leave a single listener on the section.
                hypenetPreviewSection.setOnClickListener {
                    val FA = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("event_action", "tap")
                    bundle.putString("event_label", "view_slides")
                    bundle.putString("event_source", "hbnn_ticker")
                    // Logs a ux event with tap, view_slides and hbnn_ticker as its values, then
                    // writes each bundle entry to logcat together with its position among the
                    // keys.
                    FA.logEvent("ux", bundle)
                    bundle.keySet().forEach {
                        Log.d(TAG, "${bundle.keySet().indexOf(it)}. key= $it; value= ${bundle[it]}")
                    }
                    hypenetPreviewSection.isSelected = true
                    // Puts the host activity's window into sticky immersive fullscreen at the
                    // moment of the tap, before the launch check runs.
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
                    // The flag stops repeated taps from starting HypenetActivity more than once
                    // until onResume clears it again. The zero transition ids turn off the launch
                    // animation.
                    if (!isHypenetActivityStarted) {
                        isHypenetActivityStarted = true
                        startActivity(Intent(this, HypenetActivity::class.java))
                        overridePendingTransition(0, 0)
                    }
                }
            }
        }
    }

    open inner class FeaturedBannerTabletViewHolder(itemView: View) : BaseFeaturedBannerViewHolder(itemView) {
        val mainFeatureSection = itemView.findViewById<View>(R.id.mainFeatureSection)
        val secondFeatureSection = itemView.findViewById<View>(R.id.secondFeatureSection)
        /**
         * Looked up lazily on first use, which happens when setTabletFeatureBanner builds its
         * section list.
         */
        val thirdFeatureSection by lazy {
            itemView.findViewById<View>(R.id.thirdFeatureSection)
        }
        val adViewHolder = itemView.findViewById<RelativeLayout>(R.id.adViewHolder)
        /**
         * This id comes from com.zensatix.editorial.R rather than the app's own R class, so the
         * inflated layout has to contain a view with that resource id.
         */
        val adInnerHolder = itemView.findViewById<RelativeLayout>(com.zensatix.editorial.R.id.adInnerHolder)
        val adViewTextLabel = itemView.findViewById<TextView>(R.id.adViewTextLabel)

        fun setAdView() {
            // Copying the shared ad view into a local val lets the null check smart-cast it. With
            // no ad view, the whole ad holder is hidden.
            val featureBannerAdView = featureBannerAdView
            if (featureBannerAdView != null) {
                val act = activity
                // Without an attached activity there are no window metrics to size against, so the
                // ad is neither moved nor scaled.
                if (act == null) return
                // An Android view can have only one parent, so the shared ad view is first taken
                // out of whichever holder held it last, by clearing that parent's children, before
                // it is added here.
                if (featureBannerAdView.parent != null) {
                    if ((featureBannerAdView.parent as ViewGroup).childCount > 0) {
                        (featureBannerAdView.parent as ViewGroup).removeAllViews()
                    }
                }
                adInnerHolder.addView(featureBannerAdView)
                val displayMetrics = DisplayMetrics()
                act.windowManager.defaultDisplay.getMetrics(displayMetrics)

                // The width available to the ad is the screen width minus the margin on both
                // sides, and the ratio scales the ad's pixel width to fill it. scaleX and scaleY
                // scale around the view's pivot, which is its center by default, so the margins
                // below shift the enlarged ad rather than change its measured size.
                val fullwidth = displayMetrics.widthPixels - resources.getDimension(R.dimen.adview_bottom_margin) * 2
                val scaleRatio = fullwidth / featureBannerAdView.adSize.getWidthInPixels(act)

                // In landscape the ad gets a positive top margin of three times the extra height,
                // and its inner holder grows by four times that amount. The label margin is
                // cleared, and the outer holder takes the general layout margin.
                if (isLandscape) {
                    featureBannerAdView.scaleX = scaleRatio
                    featureBannerAdView.scaleY = scaleRatio
                    val layoutParams = featureBannerAdView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = (featureBannerAdView.adSize.getHeightInPixels(context) * Math.abs(1 - scaleRatio) * 3).toInt()
                    val layoutParamsInnerHolder = adInnerHolder.layoutParams
                    layoutParamsInnerHolder.height = featureBannerAdView.adSize.getHeightInPixels(act) + (featureBannerAdView.adSize.getHeightInPixels(context) * Math.abs(1 - scaleRatio) * 4).toInt()
                    (adViewHolder.layoutParams as ConstraintLayout.LayoutParams).topMargin = resources.getDimension(R.dimen.general_layout_margin).toInt()
                    (adViewTextLabel.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
                } else {
                    // In portrait the top margin is negative and the inner holder shrinks by the
                    // extra height over 2.5. Example: a 1200 px screen with 40 px margins and a
                    // 728 px ad gives a ratio of ≈ 1.54. With a 90 px ad height, 90 × 0.54 / 2.5 ≈
                    // 19, so the top margin is -19 and the holder is 71 px high.
                    featureBannerAdView.scaleX = scaleRatio
                    featureBannerAdView.scaleY = scaleRatio
                    val layoutParams = featureBannerAdView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = -(featureBannerAdView.adSize.getHeightInPixels(context) * Math.abs(1 - scaleRatio) / 2.5).toInt()
                    val layoutParamsInnerHolder = adInnerHolder.layoutParams
                    layoutParamsInnerHolder.height = featureBannerAdView.adSize.getHeightInPixels(act) - (featureBannerAdView.adSize.getHeightInPixels(context) * Math.abs(1 - scaleRatio) / 2.5).toInt()
                }

            } else {
                adViewHolder.visibility = View.GONE
            }
        }


        fun hideAdView(){
            // Only hides the holder. Unlike the mobile version, no bottom spacing is changed.
            adViewHolder.visibility = View.GONE
        }

        fun setTabletFeatureBanner() {
            Log.d(TAG, "set tablet feature banner")
            // Banner i fills section i, so the non-null banners are matched in order to the main,
            // second and third sections.
            val featureLayouts = arrayListOf(mainFeatureSection, secondFeatureSection, thirdFeatureSection)
            val featuredBanners = arrayListOf<Slide>()
            // Null entries are dropped, so positions count only the banners that remain: [null, A,
            // B] puts A in the main section and B in the second.
            mobileConfig.featureBanners.map { if (it != null) featuredBanners.add(it) }
            featuredBanners.map { featuredBanner ->
                val position = featuredBanners.indexOf(featuredBanner)
                featureLayouts[position].apply {
                    val featurePostImage = findViewById<ImageView>(R.id.featurePostImage)
                    val featurePostTitle = findViewById<TextView>(R.id.featurePostTitle)
                    val featurePostExcerpt = findViewById<TextView>(R.id.featurePostExcerpt)
                    // For the image below, Wi-Fi on a 1440 px screen loads xlarge, while Wi-Fi on
                    // a 1080 px screen loads large, because the width test is strictly greater
                    // than 1080. Off Wi-Fi every screen loads medium.
                    val featurePostPresentedBy = findViewById<TextView>(R.id.featurePostPresentedBy)

                    // show big featured feature banner image for wifi
                   glideRequestManager
                            .load((if (isOnWifi && screenWidth > 1080) featuredBanner.getImage()?.xlarge else if (isOnWifi) featuredBanner.getImage()?.large else featuredBanner.getImage()?.medium) ?: "")
                           .apply(RequestOptions()
                                   .centerCrop()
                                   .diskCacheStrategy(DiskCacheStrategy.ALL)
                                   .placeholder(R.drawable.ic_teaser_placeholder)
                                   .error(R.drawable.ic_teaser_placeholder))
                            .into(featurePostImage)

                    // Only the main banner gets the larger title size and shows its excerpt. An
                    // empty excerpt leaves the excerpt view with the visibility its layout
                    // defines.
                    if (position == 0) {
                        activity?.let {
                            featurePostTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LatestNewsFeedFragment.resources.getDimension(R.dimen.main_featured_banner_title))
                        }
                        if (!featuredBanner.excerpt.isNullOrEmpty()) {
                            featurePostExcerpt.text = featuredBanner.excerpt
                            featurePostExcerpt.visibility = View.VISIBLE
                        }

                    }

                    // The sponsor line is shown only when presentedBy is non-empty, and it uses
                    // the tablet info text size.
                    if (!featuredBanner.presentedBy.isNullOrEmpty()) {
                        activity?.let {
                            featurePostPresentedBy.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LatestNewsFeedFragment.resources.getDimension(R.dimen.article_other_info_size_tablet))
                        }
                        featurePostPresentedBy.text = "Presented by ${featuredBanner.presentedBy}"
                        featurePostPresentedBy.visibility = View.VISIBLE
                    }

                    featurePostTitle.text = featuredBanner.text

                    // Builds where AppConfig.isZensaTix is false switch the title to the semibold
                    // font resource.
                    if (!AppConfig.isZensaTix) {
                        activity?.run { featurePostTitle.typeface = ResourcesCompat.getFont(this, R.font.hypebae_josefinsans_semibold) }
                    }

                    // No click listener is attached when href is null or empty.
                    if (!featuredBanner.href.isNullOrEmpty()) {
                        setOnClickListener {
                            activity?.let{
                                gaHelper.trackClickFeatureBanner(featuredBanner.href, position)


                                // Links on a supported base URL open in ArticleActivity, with the
                                // URL passed as arg_article_url. Just before the start, the shared
                                // FirebaseAnalyticsBundle sources are set to feed, featured banner
                                // and this fragment's ARG_URL. Any other link is handed to
                                // HBUtil.openOtherUri.
                                if (linkHelper.isSupportedBaseUrl(Uri.parse(featuredBanner.href))) {
                                    val intent = Intent(it, ArticleActivity::class.java)
                                    FirebaseAnalyticsBundle.apply {
                                        source1 = Source1Label.Feed.label
                                        source2 = Source2Label.FeaturedBanner.label
                                        source3 = this@LatestNewsFeedFragment.arguments.getNonNullString("ARG_URL")
                                    }
                                    val extras = Bundle().apply {
                                        putString("arg_article_url", featuredBanner.href)
                                    }
                                    intent.putExtras(extras)
                                    it.startActivity(intent)
                                } else {
                                    HBUtil.openOtherUri(featuredBanner.href, it)
                                }
                            }
                        }
                    }
                }
            }

            // Handle case when there is only one feature banner
            if (featuredBanners.size == 1) {
                // With a single banner, the second and third sections are hidden. With two or
                // three banners, nothing is hidden here.
                featureLayouts.map {if (featureLayouts.indexOf(it)>0) it.visibility = View.GONE}
            }
        }
    }


    inner class FeaturedBannerMobileViewHolder(itemView: View): BaseFeaturedBannerViewHolder(itemView) {
        val mainFeatureSection = itemView.findViewById<View>(R.id.mainFeatureSection)
        val secondFeatureSection = itemView.findViewById<View>(R.id.secondFeatureSection)
        val thirdFeatureSection = itemView.findViewById<View>(R.id.thirdFeatureSection)
        val adViewHolder = itemView.findViewById<RelativeLayout>(R.id.adViewHolder)
        val adInnerHolder = itemView.findViewById<RelativeLayout>(com.zensatix.editorial.R.id.adInnerHolder)
        val bottomSpace = itemView.findViewById<Space>(R.id.bottomSpace)

        fun setAdView() {
            // Same detach-then-add handling of the shared ad view as in the tablet holder. With no
            // ad view, the ad holder is hidden and the bottom space takes its place.
            val featureBannerAdView = featureBannerAdView
            if (featureBannerAdView != null) {
                if (featureBannerAdView.parent != null) {
                    if ((featureBannerAdView.parent as ViewGroup).childCount > 0) {
                        (featureBannerAdView.parent as ViewGroup).removeAllViews()
                    }
                }
                activity?.let {
                    val displayMetrics = DisplayMetrics()
                    it.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val fullwidth = displayMetrics.widthPixels - resources.getDimension(R.dimen.adview_bottom_margin) * 2
                    // The mobile holder adds 0.015 to the ratio. Example: a 1080 px screen with 16
                    // px margins and a 960 px ad gives 1048 / 960 ≈ 1.092 + 0.015 ≈ 1.107. With a
                    // 150 px ad height, the top margin becomes -(150 × 0.107 / 2.5) ≈ -6 and the
                    // inner holder 150 - 6 = 144 px.
                    val scaleRatio = fullwidth / featureBannerAdView.adSize.getWidthInPixels(it) + 0.015f
                    featureBannerAdView.scaleX = scaleRatio
                    featureBannerAdView.scaleY = scaleRatio
                    // Here the ad is only added when an activity is attached. Without one, it has
                    // already been taken out of its old parent and is left out.
                    adInnerHolder.addView(featureBannerAdView)
                    val layoutParams = featureBannerAdView.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = -(featureBannerAdView.adSize.getHeightInPixels(context) * Math.abs(1 - scaleRatio) / 2.5).toInt()
                    val layoutParamsInnerHolder = adInnerHolder.layoutParams
                    layoutParamsInnerHolder.height = featureBannerAdView.adSize.getHeightInPixels(it) - (featureBannerAdView.adSize.getHeightInPixels(context) * Math.abs(1 - scaleRatio) / 2.5).toInt()
                }
            } else {
                // Without an ad, the bottom Space is given the indicator_size height instead, the
                // same as in hideAdView.
                adViewHolder.visibility = View.GONE
                activity?.let {
                    (bottomSpace.layoutParams as ConstraintLayout.LayoutParams).height = resources.getDimension(R.dimen.indicator_size).toInt()
                }
            }
        }

        fun hideAdView() {
            adViewHolder.visibility = View.GONE
            activity?.let {
                (bottomSpace.layoutParams as ConstraintLayout.LayoutParams).height = resources.getDimension(R.dimen.indicator_size).toInt()
            }
        }

        fun setMobileFeatureBanner() {
            val featureLayouts = arrayListOf(mainFeatureSection, secondFeatureSection, thirdFeatureSection)
            // filterNotNull keeps the original order, so positions map to sections the same way as
            // in the tablet version.
            val featuredBanners = mobileConfig.featureBanners.filterNotNull()
            featuredBanners.map { featuredBanner ->
                val position = featuredBanners.indexOf(featuredBanner)
                featureLayouts[position].apply {
                    val featurePostImage = findViewById<ImageView>(R.id.featurePostImage)
                    val featurePostTitle = findViewById<TextView>(R.id.featurePostTitle)
                    val featurePostExcerpt = findViewById<TextView>(R.id.featurePostExcerpt)
                    val featurePostPresentedBy = findViewById<TextView>(R.id.featurePostPresentedBy)

                    //header images are so big that should compress based on network. Only wifi can load xlarge image
                    glideRequestManager
                            .load((if (isOnWifi && screenWidth > 1080) featuredBanner?.image?.xlarge else if (isOnWifi) featuredBanner?.image?.large else featuredBanner?.image?.medium) ?: "")
                            .apply(RequestOptions()
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.ic_teaser_placeholder)
                                    .error(R.drawable.ic_teaser_placeholder))
                            .into(featurePostImage)

                    // Cards after the first get the smaller title_4 style, an explicit title size
                    // and top margin, and smaller grey excerpt text; the first card keeps its
                    // layout styling. setTextAppearance runs before setTextSize, so the explicit
                    // size overrides the style's size.
                    activity?.let{
                        if (position != 0) {
                            TextViewCompat.setTextAppearance(featurePostTitle, R.style.textview_title_4)
                            featurePostTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LatestNewsFeedFragment.resources.getDimension(R.dimen.featured_banner_mobile_title_size))
                            (featurePostTitle.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, this@LatestNewsFeedFragment.resources.getDimension(R.dimen.article_title_bottom_margin).toInt(), 0, 0)
                            featurePostExcerpt.setTextColor(ContextCompat.getColor(it, R.color.zensatix_grey))
                            featurePostExcerpt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LatestNewsFeedFragment.resources.getDimension(R.dimen.ls_comment_sp))

                        }
                    }
                    if (!featuredBanner.presentedBy.isNullOrEmpty()) {
                        featurePostPresentedBy.text = "Presented by ${featuredBanner.presentedBy}"
                        featurePostPresentedBy.visibility = View.VISIBLE
                    }

                    if (!AppConfig.isZensaTix) {
                        activity?.run { featurePostTitle.typeface = ResourcesCompat.getFont(this, R.font.hypebae_josefinsans_semibold) }
                    }

                    featurePostTitle.text = featuredBanner.text

                    // Unlike the tablet version, every card gets a listener, and a null href makes
                    // the tap do nothing.
                    setOnClickListener {
                        if (featuredBanner.href == null) return@setOnClickListener
                        activity?.let {
                            gaHelper.trackClickFeatureBanner(featuredBanner.href, position)

                            if (linkHelper.isSupportedBaseUrl(Uri.parse(featuredBanner.href))) {
                                val intent = Intent(it, ArticleActivity::class.java)
                                FirebaseAnalyticsBundle.apply {
                                    source1 = Source1Label.Feed.label
                                    source2 = Source2Label.FeaturedBanner.label
                                    source3 = this@LatestNewsFeedFragment.arguments.getNonNullString("ARG_URL")
                                }
                                val extras = Bundle().apply {
                                    putString("arg_article_url", featuredBanner.href)
                                }
                                intent.putExtras(extras)
                                it.startActivity(intent)
                            } else {
                                HBUtil.openOtherUri(featuredBanner.href, it)
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Only the ticker's click listener sets this flag, and onResume clears it.
     */
    var isHypenetActivityStarted = false

    fun getHypenetResponse() {
        // Skips the request when there is no endpoint or when one is already running.
        if (mobileConfig.serviceEndpoints.intelUrl.isNullOrEmpty() || isHypenetLoading) {
            return
        }
        isHypenetLoading = true
        // Page 1 requests the configured intelUrl. Later pages follow the next link saved from the
        // previous response.
        val url = if (HypenetManager.currentPage == 1) mobileConfig.serviceEndpoints.intelUrl
        else HypenetManager.nextPageUrl
        zensatixClient.getHypenetPostResponse(null, url, object : Callback<HypenetResponse> {
            override fun onResponse(call: Call<HypenetResponse>, response: Response<HypenetResponse>) {
                isHypenetLoading = false
                if (response.isSuccessful) {
                    response.body()?.let {
                        // A response without a next link turns canLoadMore off. Items pass through
                        // pageTracker's filter before HypenetManager.addAll, and currentPage
                        // advances only when a body was received.
                        HypenetManager.canLoadMore = it.hypeNetPostsObject.links.next != null
                        HypenetManager.nextPageUrl = it.hypeNetPostsObject.links?.next?.url
                        val filteredList = pageTracker.filterOutHypenetArticleObject(it.hypeNetPostsObject.hypenetEmbedPayload.items)
                        HypenetManager.addAll(filteredList)
                        HypenetManager.currentPage ++
                    }
                } else {
                    // An HTTP error leaves currentPage and nextPageUrl untouched, so the next call
                    // asks for the same page again.
                    Log.e(TAG, "hypenetfragment; cannot get post= ${response.raw().code}")
                }

            }

            // Transport failures also clear the loading flag, so a later call can retry, and they
            // are reported to Crashlytics.
            override fun onFailure(call: Call<HypenetResponse>, t: Throwable) {
                isHypenetLoading = false
                Log.e(TAG, t.toString())
                Crashlytics.logException(t)
            }
        })
    }

    fun reloadHypenetResponse() {
        // reset runs before the fetch, so the request is built from HypenetManager's reset state.
        // If an earlier request is still in flight, isHypenetLoading makes this fetch return
        // without sending anything.
        HypenetManager.reset()
        getHypenetResponse()
    }

    fun reloadMobileConfig() {
        if (AppConfig.isZensaTix) {
            // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
            // Only IOException is caught and reported; a non-successful response is dropped
            // without logging.
            lifecycleScope.launch {
                val response = try {
                    zensatixClient.getMobileConfig()
                } catch (t: IOException) {
                    Crashlytics.logException(t)
                    return@launch
                }
                if (response.isSuccessful) {
                    // With an activity attached, the new config is stored in
                    // MobileConfigCacheManager, and the post HTML template and current API version
                    // are written to the default shared preferences. mobileConfig is then re-read
                    // from the cache for the selected region, so later banner and Hypenet code
                    // uses the new values.
                    activity?.let{
                        MobileConfigCacheManager.with(it).updateMobileConfigSet(response.body())
                        PreferenceManager.getDefaultSharedPreferences(it).edit()
                                .putString(zensatixClient.TEMPLATE_FILE_HTML, response.body()?.globalChannel?.postHtmlTemplate)
                                .putString("saved_api_version", zensatixClient.API_VERSION)
                                .apply()
                        mobileConfig = MobileConfigCacheManager.with(it).mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key))
                    }
                }
            }
        }
    }

    override fun featuredBannerCount(): Int {
        // Reports a fixed count of 2, regardless of how many banners mobileConfig holds or how
        // many sections the layouts have.
        return 2
    }
}
