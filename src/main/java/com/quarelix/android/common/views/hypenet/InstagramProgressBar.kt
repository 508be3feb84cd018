/*
 * A custom layout that fills a determinate progress bar over animationDuration milliseconds, or
 * shows a separate full-bar view in its place. startAnimation runs a background coroutine tied to
 * progressJob that sets the bar from elapsed wall-clock time, then clears progressStarted and
 * calls callback on the main thread. pause saves the bar's value and cancels the job, and the next
 * startAnimation resumes from that value. reset, hideProgress and showMaxProgress cancel any run,
 * so a later startAnimation starts again from zero.
 */
package com.quarelix.android.common.views.hypenet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.zensatix.editorial.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ProgressViews

class InstagramProgressBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Bar value saved by pause and used as the starting point on resume; reset sets it back to 0.
     */
    var currentProgress = 0
    val progressViews: ProgressViews
    var callback: ProgressCallback? = null

    lateinit var progressJob: Job
    var paused = false
    var progressStarted = false

    var TAG = "InstagramProgressBar"

    /**
     * Length of one full run, in milliseconds.
     */
    var animationDuration: Long = 6000

    // Looks up the required child views of the inflated layout, failing on the first missing one
    private fun bindProgressViews(view: View): ProgressViews {
        val rootView = view as FrameLayout
        // Holds the ID being looked up, so the exception names the first child that is absent.
        var missingId = R.id.maxProgress
        val maxProgress = ViewBindings.findChildViewById<View>(view, R.id.maxProgress)
        if (maxProgress != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.progressBarContainer
                val progressBarContainer =
                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.progressBarContainer)
                if (progressBarContainer != null) {
                    return ProgressViews(
                        rootView = rootView,
                        progressParentView = rootView,
                        maxProgress = maxProgress,
                        progressBar = progressBar,
                        progressBarContainer = progressBarContainer
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun pause() {
        if (paused) return

        paused = true
        if (::progressJob.isInitialized) {
            // Read the bar before cancelling so that resuming starts from the value that was last
            // shown.
            currentProgress = progressViews.progressBar.progress
            progressJob.cancel()
        }
    }

    fun hideProgress() {
        reset()
        progressViews.progressBar.visibility = GONE
        progressViews.maxProgress.visibility = GONE
    }

    fun showMaxProgress() {
        reset()
        progressViews.maxProgress.visibility = VISIBLE
        progressViews.progressBar.visibility = GONE
    }

    fun startAnimation() {
        progressViews.maxProgress.visibility = GONE
        progressViews.progressBar.visibility = VISIBLE

        val startTime = System.currentTimeMillis()
        var totalElapsed: Long = 0
        // A cancelled Job cannot start new children, so after pause or reset it is replaced before
        // launching.
        if (!::progressJob.isInitialized || progressJob.isCancelled) {
            progressJob = Job()
        }

        // progressStarted stays true while paused, so a resume call goes to the else branch and
        // does not restart from zero.
        if (!progressStarted) {
            progressStarted = true
            paused = false

            progressViews.progressBar.progress = 0

            CoroutineScope(Dispatchers.Default + progressJob).launch {
                while (totalElapsed < animationDuration) {
                    totalElapsed = System.currentTimeMillis() - startTime

                    // For example, at 3000 ms of 6000 with max 100, the rate is 0.5 and the bar is
                    // set to 50.
                    val timeRate = totalElapsed.toDouble() / animationDuration
                    progressViews.progressBar.progress =
                        (timeRate * progressViews.progressBar.max).toInt()
                    delay(10)
                }

                // The flag change and onComplete run on the main thread, after the loop has
                // reached the full duration.
                launch(Dispatchers.Main) {
                    progressStarted = false
                    callback?.onComplete()
                }
            }
        } else {
            // If a run is active and not paused, the call changes only visibility and starts no
            // second loop.
            if (paused) {
                paused = false

                val progressLeft = progressViews.progressBar.max - currentProgress
                CoroutineScope(Dispatchers.Default + progressJob).launch {
                    // Only the remaining fraction of the duration is left: with max 100, saved 40
                    // and 6000 ms, that gives 60 left over 3600 ms; at 1800 ms the bar shows 40 +
                    // 30 = 70.
                    val continueDuration =
                        progressLeft.toDouble() / progressViews.progressBar.max * animationDuration
                    while (totalElapsed < continueDuration) {
                        totalElapsed = System.currentTimeMillis() - startTime
                        val timeRate = totalElapsed.toDouble() / continueDuration

                        progressViews.progressBar.progress =
                            currentProgress + (timeRate * progressLeft).toInt()
                        delay(10)
                    }

                    launch(Dispatchers.Main) {
                        progressStarted = false
                        callback?.onComplete()
                    }
                }
            }
        }

    }

    fun reset() {
        progressStarted = false
        paused = false
        currentProgress = 0
        if (::progressJob.isInitialized) {
            progressJob.cancel()
        }
    }

    interface ProgressCallback {
        fun onComplete()
    }

    init {
        // Inflated without attaching so the returned view is the layout's own root, which is then
        // added by hand and passed to bindProgressViews.
        val view = LayoutInflater.from(context).inflate(R.layout.hypenet_progressbar, this, false)
        addView(view)
        progressViews = bindProgressViews(view)
    }
}
