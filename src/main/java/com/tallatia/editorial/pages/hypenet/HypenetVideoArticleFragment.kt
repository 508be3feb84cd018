/*
 * Shows one video slide in a sequence of articles. The article arrives as JSON in the arguments,
 * and its video is loaded into a VideoView. Once the player is prepared, a single
 * InstagramProgressBar is added to indicatorList, and it runs as long as the video does. Until
 * then every progress method returns early. Holding a finger on the view pauses both the bar and
 * the video, while a quick tap on the right or left half of the screen sends a next or previous
 * article event. Progress events from a shared observable are acted on only when their
 * slidePosition matches articlePosition, and the isProgressStarted flag keeps a start from
 * repeating.
 */
package com.tallatia.editorial.pages.hypenet

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.fragment.app.Fragment

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.quarelix.android.zensatix.regions.RegionOption
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.HypenetEventAction.ProgressEvent
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers


class HypenetVideoArticleFragment : Fragment() {

    var TAG: String = HypenetVideoArticleFragment::class.java.simpleName

    lateinit var hypenetArticleString: String
    /**
     * Index of this fragment among the articles, read from arguments; onNext ignores every
     * ProgressEvent whose slidePosition differs.
     */
    var articlePosition = 0
    /**
     * Set true only by startTimerForPosition; stopProgress, pauseProgress and onStop clear it,
     * which lets startProgress run again.
     */
    var isProgressStarted = false
    lateinit var selectedRegion : RegionOption
    /**
     * Nothing in this class changes currentSlide, so pause and resume here act on the bar at index
     * 0.
     */
    var currentSlide = 0
    var isTablet : Boolean = false
    /**
     * Half the screen width in pixels, set in onViewCreated; on a 1080 px wide screen it is 540,
     * and a tap at x = 700 counts as next.
     */
    var middleX = 0
    var pressTime: Long = 0
    lateinit var glideManager : RequestManager

    /**
     * Empty until the video is prepared, then holds the one bar added by addIndicator.
     */
    var indicatorList = mutableListOf<InstagramProgressBar>()
    lateinit var article : HypenetArticle

    /**
     * Holds the progress-event subscription; onResume adds it only when empty and onDestroyView
     * clears it.
     */
    var disposable = CompositeDisposable()

    // The views of layout/hypenet_video_fragment by id, as Kotlin's synthetic accessors gave them.
    private val videoView get() = requireView().findViewById<VideoView>(R.id.videoView)
    /**
     * Both getters go through requireView, so they throw if read before onCreateView returns or
     * after the view is destroyed.
     */
    private val hypenetIndicatorLayout get() = requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout)

    companion object {
        @JvmStatic
        fun newInstance(bundle : Bundle): HypenetVideoArticleFragment {
            val fragment = HypenetVideoArticleFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        glideManager = Glide.with(context)
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hypenet_video_fragment, container, false)
    }

    /**
     * Duration in ms captured once the player is prepared; videoCurrentPosition is captured in
     * onPause.
     */
    var videoTotalTime : Long = 0
    var videoCurrentPosition : Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        middleX = resources.displayMetrics.widthPixels / 2

        // Shared by both listeners: the touch listener stores the latest event x, and the click
        // listener, which fires after ACTION_UP, reads it to pick a direction.
        var x = 0f
        arguments?.apply {

            Log.d(TAG, "setup video")

            hypenetArticleString = this.getNonNullString("arg_hypenet_article")
            articlePosition = this.getInt("arg_article_position")
            val gson = Gson()
            // Malformed JSON makes Gson throw here, before any listener is set.
            article = gson.fromJson<HypenetArticle>(hypenetArticleString, HypenetArticle::class.java)

            // largeSize may be null; when the URL is null or empty no video source or prepared
            // listener is set, so no indicator is ever added.
            val mediumDetailUrl = article.embedPayload.coverImage.mediumDetail.sizes.largeSize?.sourceUrl
            if(!mediumDetailUrl.isNullOrEmpty()) {
                // On API 26 and above, AUDIOFOCUS_NONE stops VideoView from requesting audio focus
                // when playback starts.
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O)
                    videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)

                videoView.setVideoURI(Uri.parse("https://media.example/clip.mp4"))

                // Runs asynchronously once the source is ready; this is the only place an
                // indicator gets added.
                videoView.setOnPreparedListener { player ->
                    videoTotalTime = videoView.duration.toLong()
                    addIndicator()
                }

            }


            // The return value decides whether a click follows: false lets click handling run. For
            // example, a press at 1000 ms released at 1700 ms gives 700 > 500, so it returns true
            // and no article change is sent.
            view.setOnTouchListener(View.OnTouchListener { v, event ->
                var isLongPress = false

                x = event.x

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressTime = System.currentTimeMillis()

                        if(!indicatorList.isEmpty()) {
                            indicatorList[0].pause()
                            videoView.pause()
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val now = System.currentTimeMillis()

                        if(!indicatorList.isEmpty()) {
                            indicatorList[0].startAnimation()
                            videoView.start()
                        }
                        // a press held longer than 500 ms consumes the touch, so no click follows
                        if (500L < now - pressTime) {
                            isLongPress = true
                        }
                    }
                }

                isLongPress
            })

            // A tap exactly at middleX matches neither branch and does nothing.
            view.setOnClickListener(
                View.OnClickListener { v: View? ->
                    if (x > middleX) {
                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
                    }

                    if (x < middleX) {
                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.previousArticle)
                    }

                }
            )

        }





    }

    override fun onResume() {
        super.onResume()

        // Because the disposable is cleared only in onDestroyView, this check stops every
        // onPause/onResume cycle from adding a duplicate subscriber.
        if(disposable.size() == 0) {
            disposable.addAll(HypenetEventAction.getProgressOvservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object: DisposableObserver<ProgressEvent>(){
                        override fun onComplete() {

                        }

                        override fun onNext(t: ProgressEvent) {
                            if(t.slidePosition == articlePosition) {
                                when(t.action) {
                                    ProgressEvent.Action.startProgress -> {
                                        Log.d(TAG, "onnext start progress, articlePosition= " + articlePosition)
                                        startProgress()
                                    }
                                    ProgressEvent.Action.stopProgress -> {
                                        stopProgress()
                                    }
                                    ProgressEvent.Action.pauseProgress -> {
                                        pauseProgress()
                                    }
                                    ProgressEvent.Action.resumeProgress -> {
                                        resumeProgress()
                                    }
                                    ProgressEvent.Action.prepareProgress -> {
                                        prepareProgress()
                                    }
                                    else -> {}
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                        }
                    }
                )
            )
        }


    }



    override fun onPause() {
        super.onPause()

        videoView.pause()
        // Saves the playback position at the moment of pausing.
        videoCurrentPosition = videoView.currentPosition


    }

    override fun onStop() {
        super.onStop()

        // Clearing the flag means the next startProgress event after returning starts the bar
        // again instead of being skipped.
        isProgressStarted = false

    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * Each bar's width is the screen width minus twice the indicator layout's left margin, divided
     * by the slide count. For example, (1080 − 2·16) / 4 = 262 px, using integer division.
     */
    fun addIndicator() {

        val activity = activity

        activity?.let {
            val displayMetrics = DisplayMetrics()
            val display = it.windowManager
            display.defaultDisplay.getMetrics(displayMetrics)

            val inflater =
                LayoutInflater.from(activity).inflate(R.layout.hypenet_slides_indicator, null)
            val progressBar = inflater.findViewById<InstagramProgressBar>(R.id.progress)
            val params = progressBar.layoutParams
            if (params is LinearLayout.LayoutParams) {
                val width =
                    displayMetrics.widthPixels - (hypenetIndicatorLayout.layoutParams as RelativeLayout.LayoutParams).leftMargin * 2
                params.width = width / article.slides.size
            }

            // Installs a no-op completion callback when the inflated bar has none.
            if (progressBar.callback == null) {
                progressBar.callback = object : InstagramProgressBar.ProgressCallback {
                    override fun onComplete() {
                    }
                }
            }

            Log.d(TAG, "video time addIndicator= $videoTotalTime")
            // The bar animates for the video's length in ms, so it ends with playback.
            progressBar.animationDuration = videoView.duration.toLong()

            indicatorList.add(progressBar)

            hypenetIndicatorLayout.addView(inflater)
        }
    }

    /**
     * Returns early if already started; otherwise it starts bar 0 (only if one exists) and the
     * video.
     */
    fun startProgress() {

        if(isProgressStarted) {
            return
        }

        freshStartTimerForPosition(0)
        videoView?.apply {
            this.start()
        }
    }

    /**
     * Resets the bar and rewinds the video to 0 so the next start begins from the top.
     */
    private fun stopProgress() {
        if(!indicatorList.isEmpty()) {
            isProgressStarted = false
            indicatorList[0].reset()
            videoView?.apply {
                this.pause()
                this.seekTo(0)
            }
        }
    }

    private fun pauseProgress() {
        if(!indicatorList.isEmpty()) {
            indicatorList.get(currentSlide).pause()
            isProgressStarted = false

            videoView?.apply {
                this.pause()
            }
        }
    }

    /**
     * Unlike startTimerForPosition, this leaves isProgressStarted false, so a later startProgress
     * is not blocked.
     */
    private fun resumeProgress() {
        if(!indicatorList.isEmpty()) {
            indicatorList.get(currentSlide).startAnimation()

            videoView?.apply {
                this.start()
            }
        }
    }

    /**
     * Resets only the bar; the video position is left as it is.
     */
    private fun prepareProgress() {
        if(indicatorList.size != 0) {
            indicatorList[0].reset()
        }
    }

    private fun freshStartTimerForPosition(position: Int) {
        Log.d(TAG, "is indicator list empty= " + indicatorList.isEmpty())

        if (indicatorList.isEmpty()) return

        startTimerForPosition(position)
    }

    private fun startTimerForPosition(position: Int) {
        if(indicatorList.isEmpty()) return

        // Positions past the end are ignored, and the flag turns true only when a bar actually
        // starts.
        if (position < indicatorList.size){
            indicatorList.get(position).startAnimation()
            isProgressStarted = true
        }
    }
}
