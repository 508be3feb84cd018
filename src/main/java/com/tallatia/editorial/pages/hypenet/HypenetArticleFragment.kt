/*
 * Shows one story-style article as a pager of slides with a row of progress bars above it, one bar
 * per slide, and turns touches on the page into slide changes, a drag-to-dismiss, or a fling that
 * opens the full article. The arguments bundle carries the article as JSON and its index in the
 * outer pager. onViewCreated parses the JSON, attaches the slide adapter, builds the bars and
 * restores the slide saved in HypenetManager. Bars advance the pager when they finish, and
 * progress events from HypenetEventAction are obeyed only when they name this article's index.
 * onAttach must run before slides are bound, because image loading and date formatting use fields
 * it sets there.
 */
package com.tallatia.editorial.pages.hypenet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.models.hypenet.TransformedHypenetArticle
import com.quarelix.android.common.models.hypenet.TransformedHypenetSlide
import com.quarelix.android.common.views.CustomViewPager
import com.quarelix.android.common.views.TapOnlyViewPager
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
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

import kotlin.math.abs

import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

/**
 * [Fragment] that represents one article, including another pager for slides. Each slide is represented by [ViewPagerItemView] object.
 *
 * Contains many touch related actions, including tapping either side of the middle of the [view] to navigate in slides,
 * swiping up to open the full article, and pulling down to exit hypenet.
 *
 */

class HypenetArticleFragment : Fragment(){

    /**
     * Bound to the host context in onAttach; every slide image and background load in
     * ViewPagerItemView goes through it.
     */
    lateinit var glideManager: RequestManager
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Resolved from the stored content region in onAttach; getFormattedTime uses its locale to
     * decide whether dates older than a day are written in French or English.
     */
    lateinit var selectedRegion: RegionOption
    
    /**
     * Tag for the touch logging and for the Crashlytics message written when a slide date fails to
     * parse.
     */
    var TAG: String = HypenetArticleFragment::class.java.simpleName

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): HypenetArticleFragment {
            val fragment = HypenetArticleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Parsed in onViewCreated; the adapter, addIndicator and the bar-completion callback all read
     * its slides, so none of them may run before the parse.
     */
    lateinit var article: TransformedHypenetArticle
    lateinit var hypenetArticleString: String
    lateinit var articleViewPagerAdapter: ViewPagerAdapter

    /**
     * Vertical offset applied to the page while it is dragged, recomputed from the ACTION_DOWN
     * point on every move. A nonzero value at ACTION_UP makes the handler decide between
     * dismissing and snapping back; UP and CANCEL reset it to zero.
     */
    var accumulativeTranslateY: Float = 0F
    /**
     * ACTION_DOWN coordinates: X picks the tapped side against middleX, and Y is the origin that
     * every ACTION_MOVE measures distanceY from.
     */
    var onTouchX: Float = 0F
    var onTouchY: Float = 0F
    /**
     * Time of ACTION_DOWN; an ACTION_UP less than 250 ms later is handled as a tap.
     */
    var touchTime: Long = 0
    var totalDistanceMoved: Float = 0F
    /**
     * Horizontal scale of the page and alpha of the activity's fading background during a downward
     * drag; zero means no drag has shaped the view yet.
     */
    var viewScaleX: Float = 0F
    /**
     * Latched once the finger has gone more than swipeThreshold below its start; it stays set
     * until UP or CANCEL, so the page keeps following the finger even if it later moves back up.
     */
    var isStartFromDownSwipe: Boolean = false
    /**
     * Set when the upward fling launches ArticleActivity; it stops further launches in the same
     * gesture and stops the tap handling on ACTION_UP.
     */
    var articleActivityStarted: Boolean = false
    /**
     * Index of this article in the outer pager; it keys the saved slide in HypenetManager and is
     * compared with the position in each progress event.
     */
    var articlePosition: Int = 0
    /**
     * Set when vertical travel passes swipeThreshold either way, so a quick release after a drag
     * is not treated as a tap.
     */
    var isMoved: Boolean = false

    /**
     * Slide index used by pauseProgress and restartProgress instead of the pager's own position;
     * it is updated by nextSlide, previousSlide and the restore in onViewCreated.
     */
    var currentSlide: Int = 0
    /**
     * One bar per slide in slide order, so a bar's index equals its slide's position; it stays
     * empty until addIndicator runs, which is why each progress method checks it first.
     */
    var indicatorList: MutableList<InstagramProgressBar> = mutableListOf()
    /**
     * Holds the progress-event subscription. onStop clears it, which leaves it reusable and empty,
     * so the size check in onResume subscribes again exactly once.
     */
    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * False while the snap-back animation after a short downward drag is running, true again when
     * it ends.
     */
    var isViewReset = true
    var isTablet = false
    /**
     * True after a tap moved to another slide within this article, false after a tap handed off to
     * the next or previous article.
     */
    var isSwitchSlide = false
    /**
     * Filled in onViewCreated and refreshed in onConfigurationChanged; heightPixels scales the
     * drag and fling limits and widthPixels sizes the bars.
     */
    var metrics: DisplayMetrics = DisplayMetrics()
    /**
     * Horizontal centre of the screen. A tap more than swipeThreshold to its right goes forward
     * and one more than swipeThreshold to its left goes back; e.g. at width 1080, middleX is 540,
     * a tap at x 600 goes forward, one at 480 goes back and one at 520 does nothing.
     */
    var middleX = 0
    /**
     * Created on the first event of a gesture and reused for the rest of it; recycled and set to
     * null on UP or CANCEL.
     */
    private var gestureVelocityTracker: VelocityTracker? = null

    /**
     * Pixel slop that serves both as the vertical distance a move must exceed and as the
     * half-width of the dead band around middleX; it is also subtracted from the drag distance
     * before translating.
     */
    val swipeThreshold = 50

    /**
     * Runs before the view exists, so analytics, the Glide manager, the tablet flag and the region
     * are ready before any slide is bound.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        glideManager = Glide.with(context)
        isTablet = HBUtil.isTablet(context)

        val prefHelper = UserConfigHelper.with(context)
        selectedRegion = RegionOption.withKey(prefHelper.contentRegion)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.hypenet_article_fragment, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Metrics must be filled before addIndicator computes bar widths and before touch events
        // compare against screen height.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        arguments?.let {
            hypenetArticleString = it.getNonNullString("arg_hypenet_article")
            articlePosition = it.getInt("arg_article_position")
            val gson = Gson()
            article = gson.fromJson(hypenetArticleString, TransformedHypenetArticle::class.java)

            // The adapter reads article, so it is attached only after the parse above.
            if (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).adapter == null) {
                articleViewPagerAdapter = ViewPagerAdapter()
                requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).adapter = articleViewPagerAdapter
            }

            if (requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout).childCount == 0) {
                // Bars are built only when the layout holds none; middleX is set here from the
                // activity's display width before the first tap can be measured against it.
                activity?.let {activity ->
                    middleX = activity.resources.displayMetrics.widthPixels/2
                    addIndicator()
                }
            }

            // HypenetManager holds the last slide shown for each article index, written by
            // nextSlide and previousSlide; null means no slide was saved and the pager stays on
            // its first slide. currentSlide is synced so pause and restart act on the right bar.
            val savedPage = HypenetManager.get(articlePosition)
            if(savedPage != null){
                requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem = savedPage
                currentSlide = savedPage
            }
        }

        // Handles every gesture on the page; it returns true for DOWN, MOVE, UP and CANCEL so the
        // rest of each gesture keeps arriving here.
        view.setOnTouchListener { view, motionEvent ->
            Log.d(TAG, "setontouchlistener")
            val velocityTracker = gestureVelocityTracker ?: VelocityTracker.obtain().also { gestureVelocityTracker = it }

            // Compares the raw action, so any action other than the four handled ones falls
            // through and returns false.
            when (motionEvent!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d(TAG, "ontouch; action down")
                    onTouchX = motionEvent.x
                    onTouchY = motionEvent.y
                    touchTime = System.currentTimeMillis()

                    // The current bar stops while the finger is down; the startTimerForPosition
                    // call on UP or CANCEL starts it again.
                    pauseProgress()
                    velocityTracker.addMovement(motionEvent)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    Log.d(TAG, "ontouch; action move")
                    velocityTracker.addMovement(motionEvent)
                    // Units of 1000 give pixels per second; a negative yVelocity means the finger
                    // is moving up.
                    velocityTracker.computeCurrentVelocity(1000)

                    val newY = motionEvent.y
                    val distanceY = newY - onTouchY
                    // Distance is measured from the down point, not the previous move, so each
                    // move sets an absolute offset instead of adding to the last one.
                    if (abs(distanceY) > swipeThreshold) {
                        isMoved = true
                        if (distanceY > swipeThreshold) {
                            isStartFromDownSwipe = true
                        }
                    }

                    totalDistanceMoved += distanceY
                    // E.g. a 221 px downward drag gives (221 − 50) / 1.7 ≈ 100.6 px of
                    // translation. Any move sets a nonzero value, and zero travel gives about
                    // −29.4.
                    accumulativeTranslateY = (distanceY - swipeThreshold) / 1.7f
                    // With a screen height of 1920 the divisor is 8640, so a 100.6 px offset gives
                    // a scale and background alpha of about 0.988.
                    viewScaleX = 1 - abs(accumulativeTranslateY / (metrics.heightPixels * 4.5).toFloat())

                    if (isStartFromDownSwipe) {
                        Log.d(TAG, "ontouch; action move isStartfromdownswipe")
                        activity?.let { activity ->
                            val fadingBackground = activity.findViewById<View>(R.id.hypenetFadingBackground)
                            fadingBackground?.run {
                                // A zero duration makes the background alpha and the page follow
                                // each move event at once, without easing.
                                fadingBackground.animate().alpha(viewScaleX).setDuration(0).start()
                            }
                        }

                        view.animate().translationY(accumulativeTranslateY).scaleX(viewScaleX).setDuration(0).start()

                    } else if (!articleActivityStarted) {
                        // An upward fling opens the full article only if it is faster than 3000
                        // px/s and has covered at least a ninth of the screen height, e.g. 1920 /
                        // 9 = 213 px.
                        if (velocityTracker.yVelocity < -3000 && !isStartFromDownSwipe
                                && abs(distanceY) >= metrics.heightPixels / 9) {
                            Log.d(TAG, "ontouch; action move open article")
                            activity?.let { activity ->
                                val currentPosition = requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem

                                // Nothing opens when the current slide's button URL is empty.
                                if (HypenetManager.buttonUrl(currentPosition).isNotEmpty()) {
                                    // The shared analytics labels are set before launch; source3
                                    // is the current slide's self link, or empty when the article
                                    // in HypenetManager has no slides.
                                    FirebaseAnalyticsBundle.source1 = Source1Label.Post.label
                                    FirebaseAnalyticsBundle.source2 = Source2Label.HbnnStory.label
                                    FirebaseAnalyticsBundle.source3 =
                                        if (HypenetManager.getTransformedArticle().slides.isNullOrEmpty()) ""
                                        else HypenetManager.getTransformedArticle().slides[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].links?.self?.url ?: ""
                                    val articlePageIntent = Intent(activity, ArticleActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("arg_article_url", HypenetManager.buttonUrl(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem))
                                    articlePageIntent.putExtras(bundle)
                                    activity.startActivity(articlePageIntent)
                                    // Further moves in this gesture then neither launch again nor
                                    // fall through to tap handling on release.
                                    articleActivityStarted = true
                                }
                            }
                        }
                    }
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    val endTime = System.currentTimeMillis()

                    // Nonzero only if at least one move arrived, so a plain tap skips the dismiss
                    // and snap-back logic.
                    if (accumulativeTranslateY != 0F) {
                        Log.d(TAG, "ontouch action up accumulativeDistance= $accumulativeTranslateY")

                        // Closes the screen once the offset passes a thirteenth of the screen
                        // height, e.g. 1920 / 13 = 147 px of offset, which is about 300 px of
                        // finger travel after the slop and the 1.7 divisor.
                        if (accumulativeTranslateY > metrics.heightPixels/13) {
                            activity?.onBackPressed()
                        } else if (0 < viewScaleX && viewScaleX < 1 && isStartFromDownSwipe) {
                            Log.d(TAG, "ontouch action up reset animation")
                            val animationSet = AnimationSet(false)
                            // Both animations run for 200 ms with fillAfter, from the dragged
                            // offset down to 0 and from the dragged scale up to 1 around the
                            // horizontal centre.
                            val translationAnimation = TranslateAnimation(0F, 0F, accumulativeTranslateY, 0F)
                            translationAnimation.duration = 200
                            translationAnimation.fillAfter = true
                            animationSet.addAnimation(translationAnimation)
                            val scaleAnimation = ScaleAnimation(viewScaleX, 1F, 1F, 1F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                            scaleAnimation.duration = 200
                            scaleAnimation.fillAfter = true
                            animationSet.addAnimation(scaleAnimation)
                            animationSet.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {
                                    isViewReset = false
                                }

                                override fun onAnimationRepeat(animation: Animation?) {

                                }

                                // The bar restarts only after the page is back in place, and
                                // isViewReset is restored at the same time.
                                override fun onAnimationEnd(animation: Animation?) {
                                    val currentPosition = requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)
                                    if (currentPosition != null) {
                                        startTimerForPosition(currentPosition.currentItem)
                                    }
                                    isViewReset = true
                                }
                            })
                            view.startAnimation(animationSet)
                            // The view's properties go back to rest at once, while the animation
                            // set above draws the move from the dragged position.
                            view.animate().translationY(0F).scaleX(1F).setDuration(0).start()
                        }
                    }

                    // A release under 250 ms counts as a tap only if there was no vertical move
                    // past the slop and no article launch.
                    if (endTime - touchTime < 250) {
                        Log.d(TAG, "ontouch; action up next slide")

                        if (!articleActivityStarted && !isMoved) {
                            val bundle = Bundle()
                            bundle.putString("event_action", "tap")
                            bundle.putString("event_label", "hbnn_story")
                            bundle.putString("event_source", "hbnn")
                            // Each tap that changes slide or article is logged as a "ux" event.
                            firebaseAnalytics.logEvent("ux", bundle)
                            val currentPosition = requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)
                            if (currentPosition != null && currentPosition.adapter != null) {
                                // next page
                                if (onTouchX > middleX + swipeThreshold) {
                                    // On the last slide a forward tap asks the activity for the
                                    // next article. If this is also the last article in
                                    // HypenetManager.data, the current bar is restarted as well.
                                    if (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem == currentPosition.adapter!!.count - 1) {

                                        if (articlePosition == HypenetManager.data.size - 1) {
                                            startTimerForPosition(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem)
                                        }
                                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
                                        isSwitchSlide = false
                                    } else if (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem < currentPosition.adapter!!.count) {
                                        if (!indicatorList.isEmpty()) {
                                            indicatorList[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].showMaxProgress()
                                        }
                                        nextSlide()
                                        startTimerForPosition(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem)
                                        isSwitchSlide = true
                                    }
                                }
                                // previous page
                                if (onTouchX < middleX - swipeThreshold) {
                                    // On any slide after the first, a back tap resets the current
                                    // bar before moving back and starting the earlier bar; on the
                                    // first slide the tap asks for the previous article instead.
                                    if (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem > 0) {

                                        if (!indicatorList.isEmpty()) {
                                            indicatorList[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].reset()
                                        }
                                        previousSlide()
                                        startTimerForPosition(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem)
                                        isSwitchSlide = true
                                    } else {
                                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.previousArticle)
                                        isSwitchSlide = false
                                    }
                                }
                            }
                        }
                    }

                    // Runs after every release, including drags and slide changes, and resumes the
                    // bar that was paused on ACTION_DOWN.
                    startTimerForPosition(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem)

                    // Clears all gesture state so the next ACTION_DOWN starts fresh.
                    accumulativeTranslateY = 0f
                    viewScaleX = 0f
                    totalDistanceMoved = 0f
                    isStartFromDownSwipe = false
                    articleActivityStarted = false
                    isMoved = false
                    // A recycled tracker must not be reused; nulling it makes the next gesture
                    // obtain a new one.
                    velocityTracker.recycle()
                    gestureVelocityTracker = null
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture resumes the bar and clears state like ACTION_UP, but
                    // never dismisses, snaps back or changes slide.
                    startTimerForPosition(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem)

                    accumulativeTranslateY = 0f
                    viewScaleX = 0f
                    totalDistanceMoved = 0f
                    isStartFromDownSwipe = false
                    articleActivityStarted = false
                    isMoved = false
                    velocityTracker.recycle()
                    gestureVelocityTracker = null
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    override fun onResume() {
        super.onResume()

        if (disposable.size() == 0) {
            // Events arrive on the main thread because every handler touches views. The event's
            // slidePosition is compared with articlePosition, so events aimed at other articles
            // are ignored.
            disposable.addAll(HypenetEventAction.getProgressOvservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object: DisposableObserver<HypenetEventAction.ProgressEvent>() {

                        override fun onNext(event: HypenetEventAction.ProgressEvent) {
                            if (event.slidePosition == articlePosition) {
                                when (event.action) {
                                    HypenetEventAction.ProgressEvent.Action.startProgress -> startProgress()
                                    HypenetEventAction.ProgressEvent.Action.stopProgress -> stopProgress()
                                    HypenetEventAction.ProgressEvent.Action.pauseProgress -> pauseProgress()
                                    HypenetEventAction.ProgressEvent.Action.restartProgress -> restartProgress()
                                    else -> {}
                                }
                            }
                        }

                        // Errors and completion of the event stream are ignored.
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}

                    }))
        }

        (activity as? HypenetActivity)?.let {
            // The bars run only if the outer pager in HypenetActivity is showing this article.
            val customViewPager = it.findViewById<CustomViewPager>(R.id.customViewPager)
            if (customViewPager.currentItem == articlePosition) {
                startProgress()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // clear disposes the subscription but keeps the container usable, so onResume can
        // subscribe again.
        disposable.clear()
        if (!indicatorList.isEmpty()) {
            // The visible bar is reset so it does not keep its partial progress while the screen
            // is stopped.
            indicatorList[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].reset()
        }
    }

    /**
     * Bar widths and the tap centre depend on screen width, so after a configuration change both
     * are recomputed and all bars are rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Taken from the refreshed metrics here, while onViewCreated takes it from the activity's
        // resource metrics.
        middleX = metrics.widthPixels / 2

        if (!indicatorList.isEmpty()) {
            indicatorList[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].reset()
        }
        requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout).removeAllViews()
        indicatorList.clear()

        // The new bars start empty; startProgress below restores filled and running states when
        // this article is visible.
        addIndicator()

        (activity as? HypenetActivity)?.let {
            val customViewPager = it.findViewById<CustomViewPager>(R.id.customViewPager)
            if (customViewPager.currentItem == articlePosition) {
                startProgress()
            }
        }
    }

    /**
     * Builds one bar per slide, sized to share the screen width minus the layout's left margin on
     * both sides. Needs article and metrics to be set first.
     */
    fun addIndicator() {
        activity?.let { activity ->
            for (i in 0 until article.slides.size) {
                val layoutInflater = LayoutInflater.from(activity)
                val view = layoutInflater.inflate(R.layout.hypenet_slides_indicator, null)
                val progressBar = view.findViewById<InstagramProgressBar>(R.id.progress)
                (progressBar.layoutParams as? LinearLayout.LayoutParams)?.run {
                    // E.g. width 1080, margin 24 and 5 slides give (1080 − 48) / 5 = 206 px per
                    // bar. With no slides the loop does not run, so this division never happens.
                    width = (metrics.widthPixels - (requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout).layoutParams as RelativeLayout.LayoutParams).leftMargin * 2) / article.slides.size
                }

                // When a bar finishes on the last slide the next article is requested; otherwise
                // the pager advances and the next bar starts, which is what makes slides play on
                // their own.
                if (progressBar.callback == null) {
                    progressBar.callback = object : InstagramProgressBar.ProgressCallback {
                        override fun onComplete() {
                            requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)?.let {
                                if (it.currentItem == article.slides.size - 1) {
                                    HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
                                } else if (it.currentItem != article.slides.size - 1) {
                                    nextSlide()
                                    startTimerForPosition(it.currentItem)
                                }
                            }
                        }
                    }
                }
                indicatorList.add(progressBar)
                requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout).addView(view)
            }
        }
    }

    /**
     * Called on resume, after a configuration change and on startProgress events; it resets the
     * bars to match the pager's current slide.
     */
    fun startProgress() {
        // start the current slide's indicator, fill the earlier ones and reset the later ones
        freshStartTimerForPosition(requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem)
    }

    /**
     * Resets the current bar. When the pager is past the first slide it also fills earlier bars
     * and resets later ones; on the first slide the later bars are left as they are.
     */
    private fun stopProgress() {
        if (!indicatorList.isEmpty()) {
            indicatorList[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].reset()
            if (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem != 0) {
                for (position in (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem - 1) downTo 0) {
                    indicatorList[position].showMaxProgress()
                }
                for (i in (requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem + 1) until indicatorList.size) {
                    indicatorList[i].reset()
                }
            }
        }
    }

    private fun restartProgress() {
        if (!indicatorList.isEmpty()) {
            // currentSlide is set by nextSlide, previousSlide and the saved-page restore in
            // onViewCreated.
            indicatorList[currentSlide].reset()
            // The bar is reset before starting, so the slide's timer runs again from zero.
            indicatorList[currentSlide].startAnimation()
        }
    }

    internal fun pauseProgress() {
        if (!indicatorList.isEmpty()) {
            // Acts on currentSlide, so it pauses the right bar only while currentSlide matches the
            // pager.
            indicatorList[currentSlide].pause()
        }
    }

    /**
     * E.g. position 2 of 5: bar 2 starts, bars 0 and 1 are filled and bars 3 and 4 are reset. At
     * position 0 only bar 0 starts, and the other bars keep their state.
     */
    private fun freshStartTimerForPosition(position: Int) {
        if (indicatorList.isEmpty()) {
            return
        }
        startTimerForPosition(position)
        if (position != 0) {
            for (i in (position - 1) downTo 0) {
                indicatorList[i].showMaxProgress()
            }
            for (i in position + 1 until indicatorList.size) {
                indicatorList[i].reset()
            }
        }
    }

    /**
     * Positions at or past the bar count are ignored, as is any call made before the bars exist.
     */
    internal fun startTimerForPosition(position: Int) {
        if (!indicatorList.isEmpty() && position < indicatorList.size) {
            indicatorList[position].startAnimation()
        }
    }

    fun nextSlide() {
        requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)?.let { slideViewPager ->
            slideViewPager.currentItem = (slideViewPager.currentItem + 1)
            // Saving the slide per article index lets onViewCreated put the reader back on it when
            // the page is created again.
            HypenetManager.put(articlePosition, slideViewPager.currentItem)
            currentSlide = slideViewPager.currentItem
        }
    }

    fun previousSlide() {
        requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager)?.let { slideViewPager ->
            slideViewPager.currentItem = (slideViewPager.currentItem - 1)
            // Same bookkeeping as nextSlide: the saved slide and currentSlide follow the pager.
            HypenetManager.put(articlePosition, slideViewPager.currentItem)
            currentSlide = slideViewPager.currentItem
        }
    }

    /**
     * Phones always use the mobile layout. On tablets, slides with media choose a layout from
     * their template, and any template not listed here keeps the mobile layout.
     */
    fun getLayoutByContent(transformedSlide: TransformedHypenetSlide?): Int {
        var layoutID = R.layout.item_hypenet_layout_mobile

        if (transformedSlide != null && isTablet && transformedSlide.slide.media != null) {
            when (transformedSlide.slide.template) {
                "image_template_text_left" -> layoutID = R.layout.item_hypenet_layout_text_left
                "image_template_text_right" -> layoutID = R.layout.item_hypenet_layout_text_right
                "text_template" -> layoutID = R.layout.item_hypenet_layout_mobile
            }
        }

        return layoutID
    }

    /**
     * Each page is the root view from ViewPagerItemView. POSITION_NONE makes the pager recreate
     * every page whenever the data set changes.
     */
    inner class ViewPagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutID = getLayoutByContent(article.slides[position] as TransformedHypenetSlide)
            val view = LayoutInflater.from(container.context).inflate(layoutID, container, false)
            val itemView = ViewPagerItemView(view).setSlide(article.slides[position] as TransformedHypenetSlide, position)
            // Index 0 puts the new page first among the container's children.
            container.addView(itemView, 0)
            return itemView
        }

        /**
         * instantiateItem returns the page view itself, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return article.slides.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

    }

    /**
     * Wraps one inflated slide layout; its child views are looked up once, and setSlide fills them
     * and returns the root for the adapter.
     */
    inner class ViewPagerItemView(val view: View) {

        val textLayout = view.findViewById<ConstraintLayout>(R.id.textLayout)

        val contentImage = view.findViewById<ImageView>(R.id.hypenetArticleContentImage)
        val hypenetReadFullArticle = view.findViewById<TextView>(R.id.hypenetReadFullArticle)
        val credential = view.findViewById<TextView>(R.id.credential)
        val backgroundImage = view.findViewById<ImageView>(R.id.backgroundImage)

        /**
         * Each part of the slide is filled only when its data is present, so missing media,
         * description, button or background keeps the layout's default state for that view.
         */
        fun setSlide(transformedHypenetSlide: TransformedHypenetSlide, position: Int): View {
            transformedHypenetSlide.slide.media?.run {
                // The null-safe chain with "?: false" treats a missing size or URL as no image.
                if (mediumDetail.sizes.largeSize?.sourceUrl?.isNotEmpty() ?: false) {
                    contentImage.visibility = View.VISIBLE
                    // The thumbnail shows a 30% size version first, and ALL caches both the source
                    // data and the decoded result on disk.
                    glideManager.asDrawable().load(mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                            .thumbnail(0.3f)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(contentImage)
                }
            }

            // A description view is added only when the text is non-empty and fontSize is "normal"
            // or "large"; any other value adds none.
            if (transformedHypenetSlide.slide.description.isNotEmpty()) {
                transformedHypenetSlide.slide.fontSize?.run {
                    if (isNotEmpty()) {
                        when (this) {
                            "normal" -> {
                                // Inflated with no parent; setDescription attaches it to the text
                                // layout.
                                val normalDescriptionView = if (isTablet) layoutInflater.inflate(R.layout.hypenet_article_description_normal_tablet, null) as TextView
                                else layoutInflater.inflate(R.layout.hypenet_article_description_normal_mobile, null) as TextView

                                setDescription(normalDescriptionView, transformedHypenetSlide, textLayout)

                                // Auto-sizing applies only when the slide has a large image, so
                                // the text fits around it.
                                if (transformedHypenetSlide.slide.media?.mediumDetail?.sizes?.largeSize != null) {
                                    reduceTextSize(normalDescriptionView, this)
                                }
                            }
                            "large" -> {
                                val largeDescriptionView = if (isTablet) layoutInflater.inflate(R.layout.hypenet_article_description_large_tablet, null) as TextView
                                else layoutInflater.inflate(R.layout.hypenet_article_description_large_mobile, null) as TextView

                                setDescription(largeDescriptionView, transformedHypenetSlide, textLayout)
                                if (transformedHypenetSlide.slide.media?.mediumDetail?.sizes?.largeSize != null) {
                                    reduceTextSize(largeDescriptionView, this)
                                }

                            }
                        }
                    }
                }
            }

            // The button's label comes from the config, and tablets take its text size from a
            // dimension resource; a click opens the config's URL.
            transformedHypenetSlide.slide.buttonConfig?.let {buttonConfig ->
                hypenetReadFullArticle.run {
                    if (isTablet) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.general_layout_margin))
                    }

                    text = buttonConfig.text
                    visibility = View.VISIBLE

                    setOnClickListener(SlideButtonClickListener(buttonConfig, this@ViewPagerItemView, transformedHypenetSlide))
                }
            }

            transformedHypenetSlide.slide.backgroundImage?.let {
                if (it.mediumDetail?.sizes != null) {
                    backgroundImage.visibility = View.VISIBLE

                    // The memory cache in HypenetManager is tried first, keyed by the large image
                    // URL, with "first_position" as the key when the URL is missing. Only a cache
                    // miss falls back to Glide.
                    val cachedBitmap = HypenetManager.memCache.get(it.mediumDetail?.sizes?.largeSize?.sourceUrl ?: "first_position")
                    if (cachedBitmap != null) {
                        backgroundImage.setImageBitmap(cachedBitmap)
                    } else {
                        // RESOURCE caches only the decoded image on disk, unlike the content image
                        // above.
                        glideManager.asDrawable().load(it.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                                .thumbnail(0.3f)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(backgroundImage)
                    }

                }

                // The credit is checked only when the slide has a background image, and it is
                // shown only when non-empty.
                it.credit?.let { credit ->
                    if (credit.isNotEmpty()) {
                        credential.run {
                            if (isTablet) {
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HypenetArticleFragment.resources.getDimension(R.dimen.indicator_size))
                            }
                            text = credit
                            visibility = View.VISIBLE
                        }
                    }
                }
            }

            return view
        }

        /**
         * Appends the formatted post time on its own line and styles only that trailing range: 14
         * dip on tablets or 12 on phones, light grey, plus extra line height. E.g. "Hello" and "5
         * m" give text of length 9 with spans over 6..9; an empty time gives an empty range.
         */
        private fun setDescription(textView: TextView, transformedSlide: TransformedHypenetSlide, mainTextLayout: ViewGroup) {
            val postTime = if (transformedSlide.date.isNotEmpty()) {
                if ("".isNotEmpty()) "    " + getFormattedTime(transformedSlide.date)
                else getFormattedTime(transformedSlide.date)
            }
            else ""
            val text = (transformedSlide.slide.description ?: "") + "\n" + postTime
            val spannableString = SpannableString(text)
            spannableString.setSpan(AbsoluteSizeSpan(if(isTablet) 14 else 12, true), text.length - postTime.length, text.length, 0)
            activity?.let {
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.zensatix_lighter_grey)), text.length - postTime.length, text.length, 0)
            }
            spannableString.setSpan(CustomLineHeightSpan(), text.length - postTime.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.text = spannableString
            mainTextLayout.addView(textView)
        }

        /**
         * Turns on uniform auto-sizing between a minimum and a per-size maximum, with a 2 px step;
         * any size other than "normal" or "large" uses the mobile normal maximum.
         */
        private fun reduceTextSize(textView: TextView, size: String) {
            val minSize: Int
            val maxSize: Int

            if (isTablet) {
                minSize = textView.resources.getDimensionPixelSize(R.dimen.hypenet_min_size_tablet)
                maxSize = if (size == "normal") textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_normal)
                else if (size == "large") textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_large)
                else textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)

            } else {
                minSize = textView.resources.getDimensionPixelSize(R.dimen.hypenet_min_size_tablet)
                maxSize = if (size == "normal") textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)
                else if (size == "large") textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_large)
                else textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)
            }
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, 2, TypedValue.COMPLEX_UNIT_PX)
        }

        /**
         * Returns "" when the date does not parse, after logging to Crashlytics, so the slide then
         * shows no time. The pattern's Z needs a numeric offset such as +0000.
         */
        fun getFormattedTime(postUpdatedTimeString: String): String {
            val prettyTime = PrettyTime()
            val secondsAgo: Long
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
            var postUpdatedTime: Date? = null
            try {
                postUpdatedTime = formatter.parse(postUpdatedTimeString)
            } catch (e: ParseException) {
                Crashlytics.log(Log.ERROR, TAG, String.format("failed to parse date: %s", postUpdatedTimeString))
                Crashlytics.logException(e)
                return ""
            }

            val now = Date()
            secondsAgo = (now.time - postUpdatedTime!!.time) / 1000
            // 86400 s is one day; older posts show a medium-style date instead of a relative time.
            if (secondsAgo >= 24 * 60 * 60) {
                // Locale equality compares language and country, so only fr, fr_FR and fr_CA get a
                // French date; every other region gets English.
                return if (selectedRegion.locale == Locale.FRANCE
                        || selectedRegion.locale == Locale.FRENCH
                        || selectedRegion.locale == Locale.CANADA_FRENCH) {
                    DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.locale).format(postUpdatedTime)
                } else {
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(postUpdatedTime)
                }
            } else {
                // PrettyTime returns negative quantities for past times, hence the negation; e.g.
                // a post 5 minutes old has unit Minute and quantity −5, giving "5 m".
                val duration = prettyTime.approximateDuration(postUpdatedTime)

                return when {
                    duration.unit is JustNow -> String.format("Just now")
                    duration.unit is Second -> String.format("%d s", -duration.quantity)
                    duration.unit is Minute -> String.format("%d m", -duration.quantity)
                    else -> String.format("%d Hrs", -duration.quantity)
                }
            }

        }

        /**
         * Subtracting 40 from the negative ascent raises each line the span covers by 40 px,
         * leaving a gap above the timestamp.
         */
        inner class CustomLineHeightSpan : LineHeightSpan {
            override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) {
                fm?.run {
                    ascent -= 40
                }
            }
        }

        /**
         * Sets the shared analytics labels, logs a "ux" event labelled with the slide's self link
         * and the button URL joined by ";", then opens ArticleActivity.
         */
        private inner class SlideButtonClickListener(val buttonConfig: ButtonConfig, val viewPagerItemView: ViewPagerItemView, val transformedHypenetSlide: TransformedHypenetSlide) : View.OnClickListener {

            override fun onClick(v: View?) {
                FirebaseAnalyticsBundle.source1 = Source1Label.Post.label
                FirebaseAnalyticsBundle.source2 = Source2Label.HbnnStory.label
                // source3 comes from HypenetManager's article at the pager's current position, not
                // from the clicked slide passed to this listener.
                FirebaseAnalyticsBundle.source3 = if (HypenetManager.getTransformedArticle().slides.isNullOrEmpty()) ""
                else HypenetManager.getTransformedArticle().slides[requireView().findViewById<TapOnlyViewPager>(R.id.hypenetArticleViewPager).currentItem].links?.self?.url ?: ""
                

                val bundle = Bundle()
                bundle.putString("event_action", "tap")
                bundle.putString("event_label", (transformedHypenetSlide.links?.self?.url ?: "") + ";" + buttonConfig.url)
                bundle.putString("event_source", "hbnn")
                firebaseAnalytics.logEvent("ux", bundle)

                val intent = Intent(v?.context, ArticleActivity::class.java)
                intent.putExtras(Bundle().apply {
                    // The article URL is the button's own link.
                    putString("arg_article_url", buttonConfig.url)
                })
                // The activity starts from the clicked view's context.
                v?.context?.startActivity(intent)
            }

        }
    }
}
