/*
 * Shows one article as a pager of slides with a row of per-slide progress bars, in the manner of a
 * story viewer. The arguments carry the article as JSON and its position in the activity's outer
 * pager. onViewCreated parses the article, installs the adapter, builds one bar per slide and
 * restores a slide index saved in HypenetSlideCache. When a bar completes it either moves the
 * pager on through nextSlide, which stores the new index in the cache, or on the last slide posts
 * nextArticle to NavigationBus. While resumed, the fragment follows NavigationBus.stateSubject and
 * acts only on states whose position equals its own articlePosition.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import com.quarelix.android.common.views.TapOnlyViewPager
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import unnamed.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.NavigationBus
import com.tallatia.editorial.NavigationBus.SlideState
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.hypenet.ButtonConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

class HypenetArticleFragment : ZensatixFragment() {
    private lateinit var binding: FragmentArticleBinding

    private lateinit var article: TransformedHypenetArticle
    private lateinit var selectedRegion: Language

    private var isPaused: Boolean = false
    private var isResumed: Boolean = false
    private var isStopped: Boolean = false

    /**
     * One bar per slide, in slide order, so a pager page index is also a bar index; every lookup
     * by currentItem or currentSlideIndex relies on the two lists having the same length.
     */
    private var progressBars: MutableList<InstagramProgressBar> = mutableListOf()
    /**
     * Holds the NavigationBus subscription; onResume subscribes only while this is empty, so
     * repeated resumes do not stack observers.
     */
    private var disposables = CompositeDisposable()

    /**
     * Mirrors the pager page but is set only on restore in onViewCreated and in nextSlide; the
     * PROGRESS and PAUSE states act on the bar at this index.
     */
    private var currentSlideIndex = 0
    private var startTime: Long = 0L

    private lateinit var glideManager: RequestManager
    /**
     * Filled from the default display in onViewCreated and onConfigurationChanged; its widthPixels
     * sizes the progress bars.
     */
    private var displayMetrics = DisplayMetrics()
    private lateinit var hypenetArticleString: String
    private var halfScreenWidth: Int = 0


    private var pagerAdapter: ArticlePagerAdapter? = null
    private var scrollOffset: Float = 0f
    private var newX: Float = 0f
    /**
     * Index of this article in the activity's outer pager; it is compared with bus positions and
     * with that pager's currentItem to decide whether this fragment should react.
     */
    private var articlePosition: Int = 0
    private var startY: Float = 0f
    private var isTablet: Boolean = false
    private var endY: Float = 0f
    private var startX: Float = 0f

    private val slideDurationSeconds = 50

    private companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Sets up what the views need before they exist: the Glide manager tied to the context,
     * isTablet, which picks layouts and text sizes, and selectedRegion, which formatRelativeTime
     * reads.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FirebaseAnalytics.getInstance(context)
        glideManager = Glide.with(context)
        isTablet = HBUtil.isTablet(context)
        selectedRegion = Language.withKey(userConfigHelper.contentRegion)
    }

    /**
     * Bar widths depend on screen width, so after a change the metrics are re-read and every bar
     * is removed and rebuilt; progress restarts only if this article is the page the activity
     * shows.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        if (progressBars.isNotEmpty()) {
            // The current bar is hidden before the list is cleared, since its reference is lost
            // once the views are removed.
            progressBars[binding.pager.currentItem].hideProgress()
        }
        binding.indicatorLayout.removeAllViews()
        progressBars.clear()
        addProgressBars()
        (activity as? HypenetActivity)?.binding?.viewPager?.let { viewPager ->
            if (viewPager.currentItem == articlePosition) {
                advanceProgress()
            }
        }
    }

    /**
     * Binds the views by hand; missingId follows which lookup is running, so the exception names
     * the first required view that is absent.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.hypenet_article_fragment, container, false)
        var missingId = R.id.hypenetArticleViewPager
        val pager = ViewBindings.findChildViewById<TapOnlyViewPager>(view, R.id.hypenetArticleViewPager)
        if (pager != null) {
            missingId = R.id.hypenetIndicatorLayout
            val indicatorLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.hypenetIndicatorLayout)
            if (indicatorLayout != null) {
                // The layout root must be a RelativeLayout, or this cast throws.
                val root = view as RelativeLayout
                binding = FragmentArticleBinding(root, pager, indicatorLayout)
                return root
            }
        }
        // A required view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        if (disposables.size() == 0) {
            // Work is observed on the main thread because every handler touches views.
            disposables.addAll(NavigationBus.stateSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<NavigationBus.IntState>() {
                        override fun onNext(value: NavigationBus.IntState) {
                            // The bus is shared by all article fragments, so states for other
                            // positions are ignored.
                            if (value.position == articlePosition) {
                                when (value.state) {
                                    // Calling hideProgress and then startAnimation restarts the
                                    // current bar from empty.
                                    SlideState.PROGRESS -> if (progressBars.isNotEmpty()) {
                                        progressBars[currentSlideIndex].hideProgress()
                                        progressBars[currentSlideIndex].startAnimation()
                                    }
                                    SlideState.NEXT_ARTICLE -> advanceProgress()
                                    // Earlier bars are set to full and later bars hidden around
                                    // the current one; when the pager is on page 0, only that bar
                                    // is hidden.
                                    SlideState.RESET -> {
                                        if (progressBars.isNotEmpty()) {
                                            progressBars[binding.pager.currentItem].hideProgress()
                                            if (binding.pager.currentItem != 0) {
                                                for (i in binding.pager.currentItem - 1 downTo 0) {
                                                    progressBars[i].showMaxProgress()
                                                }
                                                for (i in binding.pager.currentItem + 1 until progressBars.size) {
                                                    progressBars[i].hideProgress()
                                                }
                                            }
                                        }
                                    }
                                    // PAUSE pauses the current bar through startCurrentProgress.
                                    SlideState.PAUSE -> startCurrentProgress()
                                    else -> {}
                                }
                            }
                        }

                        // Errors and completion from the bus are ignored.
                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
            )
        }
        (activity as? HypenetActivity)?.binding?.viewPager?.let { viewPager ->
            if (viewPager.currentItem == articlePosition) {
                advanceProgress()
            }
        }
    }
    /**
     * Each bar gets an equal share of the width left after both side margins. For example, a 1080
     * px screen with a 24 px left margin and 4 slides gives (1080 - 48) / 4 = 258 px per bar, and
     * the integer division drops any remainder. Nothing is added while the fragment has no
     * activity.
     */
    private fun addProgressBars() {
        activity?.let {
            for (i in 0 until getArticle().slides.size) {
                val view = LayoutInflater.from(it).inflate(R.layout.hypenet_slides_indicator, null)
                val progressBar = view.findViewById<InstagramProgressBar>(R.id.progress)
                val params = progressBar.layoutParams as? LinearLayout.LayoutParams
                // The width is set only when the bar's layout params are LinearLayout params.
                params?.let { param ->
                    param.width = (
                            displayMetrics.widthPixels -
                                    (binding.indicatorLayout.layoutParams as RelativeLayout.LayoutParams).leftMargin * 2
                            ) / getArticle().slides.size
                }
                // The completion callback is attached only to a bar that does not already have
                // one.
                if (progressBar.callback == null) {
                    progressBar.callback = object : InstagramProgressBar.ProgressCallback {
                        override fun onComplete() {
                            // On the last slide, completion asks the bus for the next article; on
                            // any other slide, the pager moves on and the new page's bar starts.
                            if (binding.pager.currentItem == getArticle().slides.size - 1) {
                                NavigationBus.navigationSubject.onNext(NavigationBus.NavigationAction.nextArticle)
                            } else if (binding.pager.currentItem != getArticle().slides.size - 1) {
                                nextSlide()
                                stopProgressAt(binding.pager.currentItem)
                            }
                        }
                    }
                }
                progressBars.add(progressBar)
                binding.indicatorLayout.addView(view)
            }
        }
    }

    /**
     * Calls startAnimation on the bar at index; an empty list or an index past the end does
     * nothing.
     */
    private fun stopProgressAt(index: Int) {
        if (progressBars.isNotEmpty() && index < progressBars.size) {
            progressBars[index].startAnimation()
        }
    }

    /**
     * Hides the current bar's progress when the fragment stops, so it is not left running off
     * screen.
     */
    override fun onStop() {
        super.onStop()
        disposables.e()
        if (progressBars.isNotEmpty()) {
            progressBars[binding.pager.currentItem].hideProgress()
        }
    }

    /**
     * Order matters here: the metrics and the parsed article must be ready before addProgressBars,
     * and the adapter reads the article through getArticle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        arguments?.let {
            hypenetArticleString = it.getNonNullString("arg_hypenet_article")
            articlePosition = it.getInt("arg_article_position")
            // A JSON string that Gson cannot map throws here, before any view is populated.
            article = Gson().fromJson(hypenetArticleString, TransformedHypenetArticle::class.java)
            // The adapter is installed only when the pager has none.
            if (binding.pager.adapter == null) {
                pagerAdapter =
                        ArticlePagerAdapter()
                binding.pager.adapter = pagerAdapter
            }
            // Bars are built only when the indicator is empty, which prevents a second set being
            // added on top.
            if (binding.indicatorLayout.childCount == 0) {
                activity?.apply {
                    halfScreenWidth = resources.displayMetrics.widthPixels / 2
                    addProgressBars()
                }
            }
            // Restores the slide index saved by nextSlide for this article position. The `!!`
            // throws if savedSlideIndexes is null.
            HypenetSlideCache.savedSlideIndexes!![articlePosition]?.let {
                // Restoring both the pager page and currentSlideIndex keeps PROGRESS and PAUSE
                // acting on the slide that is shown.
                binding.pager.currentItem = it
                currentSlideIndex = it
            }
        }
        view.setOnTouchListener(
                ArticleTouchListener(this, view)
        )
    }

    /**
     * Pauses the bar at currentSlideIndex; NavigationBus's PAUSE state triggers it.
     */
    private  fun startCurrentProgress() {
        if (progressBars.isNotEmpty()) {
            progressBars[currentSlideIndex].pause()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated parses the
     * arguments.
     */
    fun getArticle(): TransformedHypenetArticle {
        return article
    }

    /**
     * One page per slide. Returning POSITION_NONE makes the pager rebuild every page whenever
     * notifyDataSetChanged is called.
     */
    private inner class ArticlePagerAdapter : PagerAdapter() {
        override fun getCount(): Int = getArticle().slides.size
        /**
         * The page object returned by instantiateItem is the page view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val slide = getArticle().slides[position]
            // Phones, and tablet slides without media, always get the mobile layout; otherwise the
            // template picks one. For example, a tablet slide with media and
            // "image_template_text_left" gets the text-left layout, and an unknown template falls
            // back to the mobile layout.
            val layoutResult = if (slide == null || !isTablet || slide.content.media == null) {
                R.layout.item_hypenet_layout_mobile
            } else {
                when (slide.content.template) {
                    "text_template" -> R.layout.item_hypenet_layout_mobile
                    "image_template_text_left" -> R.layout.item_hypenet_layout_text_left
                    "image_template_text_right" -> R.layout.item_hypenet_layout_text_right
                    else -> R.layout.item_hypenet_layout_mobile
                }
            }
            val view = container.inflate(layoutResult, container, false)
            val viewHolder = SlideViewHolder(view)
            val currentSlide = getArticle().slides[position]

            // The content image is made visible and loaded only when the large size has a
            // non-empty URL.
            currentSlide.content.media?.let { medium ->
                val imageUrl = medium.mediumDetail.sizes.largeSize?.sourceUrl
                if (!imageUrl.isNullOrEmpty()) {
                    viewHolder.contentImage.visibility = View.VISIBLE
                    glideManager.asDrawable()
                            .load(medium.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                            .I(0.3f)
                            .apply(RequestOptions().e(rp0.a))
                            .into(viewHolder.contentImage)
                }
            }

            // A description view is added only for a non-empty description whose fontSize is
            // "normal" or "large"; any other value adds no text. Auto-sizing applies only when the
            // media has a large size.
            if (currentSlide.content.description.isNotEmpty()) {
                val textSize = currentSlide.content.fontSize
                if (!textSize.isNullOrEmpty()) {
                    when (textSize) {
                        "normal" -> {
                            val descView: TextView = if (isTablet) {
                                layoutInflater.inflate(R.layout.hypenet_article_description_normal_tablet, null) as TextView
                            } else {
                                layoutInflater.inflate(R.layout.hypenet_article_description_normal_mobile, null) as TextView
                            }
                            viewHolder.bindDescription(descView, currentSlide, viewHolder.textLayout)
                            currentSlide.content.media?.mediumDetail?.sizes?.largeSize?.let { _ ->
                                viewHolder.autoSizeDescription(descView, textSize)
                            }
                        }
                        "large" -> {
                            val descView: TextView = if (isTablet) {
                                layoutInflater.inflate(R.layout.hypenet_article_description_large_tablet, null) as TextView
                            } else {
                                layoutInflater.inflate(R.layout.hypenet_article_description_large_mobile, null) as TextView
                            }
                            viewHolder.bindDescription(descView, currentSlide, viewHolder.textLayout)
                            currentSlide.content.media?.mediumDetail?.sizes?.largeSize?.let { _ ->
                                viewHolder.autoSizeDescription(descView, textSize)
                            }
                        }
                    }
                }
            }
            // The button appears only for slides with a buttonConfig; on tablets its text size
            // comes from a dimension given in pixels.
            currentSlide.content.buttonConfig?.let { buttonConfig ->
                viewHolder.readMoreButton.apply {
                    if (isTablet) setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.general_layout_margin))
                    text = buttonConfig.text
                    visibility = View.VISIBLE
                    setOnClickListener(HypenetArticleFragment.ClickHandler(this@HypenetArticleFragment, currentSlide, buttonConfig))
                }
            }

            // A bitmap already cached under the large-size URL is used directly, with
            // "first_position" as the key when that URL is null; otherwise Glide loads the image.
            currentSlide.content.backgroundImage?.let { backgroundImage ->
                backgroundImage.mediumDetail?.sizes?.let {
                    viewHolder.backgroundImageView.visibility = View.VISIBLE
                    val backgroundImageBitmap = HypenetSlideCache.bitmapCache[backgroundImage.mediumDetail?.sizes?.largeSize?.sourceUrl
                            ?: "first_position"]
                    if (backgroundImageBitmap != null) {
                        viewHolder.backgroundImageView.setImageBitmap(backgroundImageBitmap)
                    } else {
                        glideManager.asDrawable()
                                .load(backgroundImage.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                                .I(0.3f)
                                .apply(RequestOptions().e(rp0.d))
                                .into(viewHolder.backgroundImageView)
                    }
                }

                // The credit line is shown only when the credit is non-empty.
                if (!backgroundImage.credit.isNullOrEmpty()) {
                    viewHolder.creditView.apply {
                        if (isTablet) setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HypenetArticleFragment.resources.getDimension(R.dimen.indicator_size))
                        text = backgroundImage.credit
                        visibility = View.VISIBLE
                    }
                }
            }
            // The page view is added to the container and also returned, because isViewFromObject
            // matches the page by the view itself.
            container.addView(view, 0)
            return view
        }
    }

    /**
     * Opens the button's URL in a web view, titled with the button text, from the fragment's
     * activity.
     */
    class ClickHandler(
            private val fragment: HypenetArticleFragment,
            private val articleSlide: ArticleSlide,
            private val buttonConfig: ButtonConfig,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            NavigationConfiguration.navigateToWebView(fragment.getActivity(), buttonConfig.url, buttonConfig.text)
        }
    }

    /**
     * Each ID must exist in all three slide layouts. findViewById returning null into these
     * non-null properties throws a NullPointerException when the holder is built.
     */
    inner class SlideViewHolder(val view: View) {
        val textLayout: ConstraintLayout = view.findViewById(R.id.textLayout)
        val contentImage: ImageView = view.findViewById(R.id.hypenetArticleContentImage)
        val readMoreButton: TextView = view.findViewById(R.id.hypenetReadFullArticle)
        val creditView: TextView = view.findViewById(R.id.credential)
        val backgroundImageView: ImageView = view.findViewById(R.id.backgroundImage)
        // Text View Utils
        fun formatRelativeTime(postUpdatedTimeString: String): String {
            val prettyTime = PrettyTime()
            val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
            val currentTimeMillis = Date().time
            val postUpdatedTime = try {
                simpleDateFormat.parse(postUpdatedTimeString) ?: Date()
            } catch (exc: ParseException) {
                return ""
            }
            // These are integer divisions; a future timestamp gives negative hours and takes the
            // short-label branch.
            val differenceSeconds = (currentTimeMillis - postUpdatedTime.time) / 1000
            val differenceHours = differenceSeconds / (60 * 60)
            return if (differenceHours >= 24) {
                val language = selectedRegion.locale
                val dateFormat = if (language == Locale.FRANCE ||
                        language == Locale.FRENCH ||
                        language == Locale.CANADA_FRENCH
                ) {
                    DateFormat.getDateInstance(
                            DateFormat.MEDIUM,
                            selectedRegion.locale
                    )
                } else {
                    DateFormat.getDateInstance(
                            DateFormat.MEDIUM,
                            Locale.ENGLISH
                    )
                }
                dateFormat.format(postUpdatedTime)
            } else {
                val duration = prettyTime.approximateDuration(postUpdatedTime)
                when (duration.unit) {
                    is JustNow -> {
                        "Just now".format()
                    }
                    is Second -> {
                        "%d s".format(-duration.count)
                    }
                    is Minute -> {
                        "%d m".format(-duration.count)
                    }
                    else -> {
                        "%d Hrs".format(-duration.count)
                    }
                }
            }
        }

        /**
         * The minimum size is the tablet dimension for every case, and the maximum depends on type
         * and device, with unknown types using the mobile normal size. Sizes step by 2 px. API 27
         * and above use the TextView method; older versions auto-size only if the view implements
         * AutoSizeableTextView.
         */
        fun autoSizeDescription(view: TextView, type: String) {
            val minAutoSizeTextSize = view.resources.getDimensionPixelSize(R.dimen.hypenet_min_size_tablet).toFloat()
            val maxAutoSizeTextSize = when (type) {
                "normal" -> {
                    if (isTablet) {
                        view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_normal).toFloat()
                    } else {
                        view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal).toFloat()
                    }
                }
                "large" -> {
                    if (isTablet) {
                        view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_large).toFloat()
                    } else {
                        view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_large).toFloat()
                    }
                }
                else -> {
                    view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal).toFloat()
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                view.setAutoSizeTextTypeUniformWithConfiguration(minAutoSizeTextSize.toInt(), maxAutoSizeTextSize.toInt(), 2, TypedValue.COMPLEX_UNIT_PX)
            } else if (view is AutoSizeableTextView) {
                (view as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                        minAutoSizeTextSize.toInt(),
                        maxAutoSizeTextSize.toInt(),
                        2,
                        TypedValue.COMPLEX_UNIT_PX
                )
            }
        }

        private inner class TopPaddingSpan : LineHeightSpan {
            override fun chooseHeight(text: CharSequence?, start: Int, end: Int, v: Int, bottom: Int, fm: Paint.FontMetricsInt?) {
                if (fm != null) {
                    fm.ascent -= 40
                }
            }
        }

        /**
         * Appends the relative time on its own line under the description and styles only that
         * line, then adds the TextView to the given layout.
         */
        fun bindDescription(view: TextView, currentSlide: ArticleSlide, layout: ViewGroup) {

            // Left empty when the slide has no updatedTime, so no timestamp is shown.
            val timeText = buildString {
                if (currentSlide.updatedTime.isNotEmpty()) {
                    val updatedTime = currentSlide.updatedTime
                    buildString {
                        if (isNotEmpty()) {
                            append("    ")
                            append(formatRelativeTime(updatedTime))
                        } else {
                            append(formatRelativeTime(updatedTime))
                        }
                    }.also {
                        append(it)
                    }
                }
            }
            // Every span below covers the last timeText.length characters. For example, "Hi" +
            // "\n" + "5 m" has length 6, so the spans cover 3 to 6; an empty timeText gives an
            // empty range.
            val descriptionWithTime = "${currentSlide.content.description ?: ""}\n$timeText"

            val spannableString = SpannableString(descriptionWithTime)

            // The size is in dip, because the second argument is true: 14 on tablets and 12 on
            // phones.
            spannableString.setSpan(
                    AbsoluteSizeSpan(if (isTablet) 14 else 12, true), descriptionWithTime.length - timeText.length, descriptionWithTime.length, 0
            )
            // The colour span is applied only while the fragment is attached to an activity.
            activity?.let { activity ->
                spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.secondary)),
                        descriptionWithTime.length - timeText.length, descriptionWithTime.length, 0
                )
            }
            spannableString.setSpan(
                    TopPaddingSpan(),
                    descriptionWithTime.length - timeText.length,
                    descriptionWithTime.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spannableString
            layout.addView(view)
        }
    }

    /**
     * Starts the current page's bar, fills all earlier bars and hides all later ones; on page 0
     * only the start happens.
     */
    private fun advanceProgress() {
        val currentItem = binding.pager.currentItem
        if (progressBars.isNotEmpty()) {
            stopProgressAt(currentItem)
            if (currentItem != 0) {
                for (i in currentItem - 1 downTo 0) {
                    progressBars[i].showMaxProgress()
                }
                for (i in currentItem + 1 until progressBars.size) {
                    progressBars[i].hideProgress()
                }
            }
        }
    }

    /**
     * ViewPager clamps the target page, so the value read back after setCurrentItem is the page
     * actually shown. It is stored per article position so that onViewCreated can restore it
     * later.
     */
    private fun nextSlide() {
        binding.pager.setCurrentItem(binding.pager.currentItem + 1)
        HypenetSlideCache.savedSlideIndexes!![articlePosition] = binding.pager.currentItem
        currentSlideIndex = binding.pager.currentItem
    }

    /**
     * When an animation ends, starts the bar for the pager's current page through stopProgressAt.
     */
    class HypenetAnimationListener(private val fragment: HypenetArticleFragment) :
            Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            fragment.binding.pager?.apply {
                fragment.stopProgressAt(currentItem)
            }
        }
    }
}
