/*
 * Shows one article's video with a progress indicator, and drives playback from page-state events
 * on NavigationBus. onCreateView binds the layout by hand, and onViewCreated reads the article
 * JSON and position from the arguments, prepares the VideoView and attaches the touch and click
 * listeners. onResume subscribes once to the state stream and reacts only to events for this
 * fragment's position, starting, pausing or resetting the video and the first progress bar.
 * playbackStarted and progressBars are shared between those handlers, and onDestroyView clears the
 * subscription so that the next onResume subscribes again.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tallatia.editorial.NavigationBus
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class HypenetVideoFragment : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private val tag = HypenetVideoFragment::class.java.simpleName
    /**
     * Assigned in onCreateView, so any lifecycle callback that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PostItemBinding
    /**
     * clear() rather than dispose() keeps the container usable, so onResume can add a new
     * subscription after the view is recreated.
     */
    val disposables = CompositeDisposable()
    val progressBars = mutableListOf<InstagramProgressBar>()
    /**
     * Guards the start state against starting playback twice, and is reset by the stop, pause and
     * onStop paths.
     */
    var playbackStarted = false

    lateinit var hypenetArticleString: String
    lateinit var hypenetArticle: HypenetArticle
    /**
     * Read from the arguments, and every state event whose position differs from it is ignored.
     */
    var articlePosition: Int = 0
    var startedAt = 0L
    /**
     * Half the screen width in pixels, for example 1080 pixels wide gives 540.
     */
    var viewportHalfWidth = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Glide.with(context)
        HBUtil.applyBackgroundColor(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.hypenet_video_fragment, container, false)

        // Both views are required, and a missing one throws NullPointerException naming the
        // resource.
        val hypenetIndicatorLayout =
            BindingUtils.findChildViewById(view, R.id.hypenetIndicatorLayout) as LinearLayout?
        if (hypenetIndicatorLayout != null) {
            val videoView = BindingUtils.findChildViewById(view, R.id.videoView) as VideoView?
            if (videoView != null) {
                binding = PostItemBinding((view as RelativeLayout), hypenetIndicatorLayout, videoView, 1)
            } else {
                val missingId = view.getResources().getResourceName(R.id.videoView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = view.getResources().getResourceName(R.id.hypenetIndicatorLayout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        (binding.videoView as VideoView).pause()
        (binding.videoView as VideoView).currentPosition
    }

    override fun onResume() {
        super.onResume()
        // Skips subscribing when a subscription is already held, so repeated pause/resume cycles
        // do not stack handlers. The container is emptied only in onDestroyView.
        if (disposables.size() == 0) {
            // Work is subscribed on the io scheduler but observed on the main thread, so every
            // VideoView and progress bar call below runs on the UI thread.
            disposables.addAll(
                NavigationBus.stateSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<NavigationBus.IntState>() {
                        override fun onNext(t: NavigationBus.IntState) {
                            val state = t
                            if (state.position == articlePosition) {
                                // Each branch checks for progress bars first, so with an empty
                                // list only the start branch (2) touches the video.
                                when (Kind.indexOf(state.state)) {
                                    // Starts the video once. The flag and the first bar are set
                                    // only when a bar exists, so with no bars the video still
                                    // starts and a repeated event calls start again.
                                    2 -> {
                                        if (!playbackStarted) {
                                            if (progressBars.size > 0) {
                                                (progressBars[0]).startProgress()
                                                playbackStarted = true
                                            }
                                            (binding.videoView as VideoView).start()
                                        }
                                    }
                                    // Resets the first bar and rewinds the paused video to 0, so
                                    // the next start plays from the beginning.
                                    3 -> {
                                        // Stop the playback.
                                        if (!progressBars.isEmpty()) {
                                            playbackStarted = false
                                            // Stop the playback.
                                            progressBars[0].resetProgress()
                                            (binding.videoView as VideoView).pause()
                                            (binding.videoView as VideoView).seekTo(0)
                                        }

                                    }
                                    // Pauses both the bar and the video and clears the flag, so a
                                    // later state 2 may start them again.
                                    4 -> {
                                        if (!progressBars.isEmpty()) {
                                            progressBars[0].pauseProgress()
                                            playbackStarted = false
                                            (binding.videoView as VideoView).pause()
                                        }

                                    }
                                    // Resumes the bar and the video without setting
                                    // playbackStarted.
                                    5 -> {
                                        if (!progressBars.isEmpty()) {
                                            progressBars[0].startProgress()
                                            (binding.videoView as VideoView).start()
                                        }

                                    }
                                    // Resets only the first bar and leaves the video where it is.
                                    6 -> {
                                        if (progressBars.size != 0) {
                                            progressBars[0].resetProgress()
                                        }

                                    }
                                    else -> {
                                    }
                                }
                            }
                        }

                        // Errors and completion are ignored.
                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that the next start event after returning to the screen starts playback
        // again.
        playbackStarted = false
    }

    override fun onDestroyView() {
        // The subscription is dropped before the view goes away, so no event reaches a destroyed
        // VideoView.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val metrics = resources.displayMetrics
        viewportHalfWidth = metrics.widthPixels / 2

        // One tap tracker is shared by the touch and click listeners.
        val onTap = TouchTracker()
        val args = arguments
        // Without arguments, no article is parsed, no video is prepared and no listeners are set.
        if (args != null) {
            hypenetArticleString = BundleHelper.getString(args, "arg_hypenet_article")
            articlePosition = args.getInt("arg_article_position")
            val gson = Gson()
            hypenetArticle =
                gson.fromJson(
                    hypenetArticleString,
                    HypenetArticle::class.java
                )
            val size = hypenetArticle.embedPayload.coverImage.mediumDetail.sizes.largeSize
            // The safe-call chain yields false for a null size or a null url, so the video is
            // prepared only for a non-empty source url.
            if (size?.sourceUrl?.isNotEmpty() == true) {
                // setAudioFocusRequest exists from API 26, and AUDIOFOCUS_NONE keeps playback from
                // requesting audio focus.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (binding.videoView as VideoView).setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                }
                (binding.videoView as VideoView).setVideoURI(Uri.parse("https://assets.example/video.mp4"))
                (binding.videoView as VideoView).setOnPreparedListener(VideoPreparedListener(this))
            }

            view.setOnTouchListener(VideoTouchListener(onTap, this))

            val multiClickListener = MultiClickListener(onTap, this, 10)
            view.setOnClickListener(multiClickListener)
        }
    }
}
