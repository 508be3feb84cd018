/*
 * Records an analytics "share" event when the user picks a share target. Each callback first runs
 * the application component's injectShareReceiver on this receiver, then reads
 * loggingManagerHelper and tracks the event with article fields taken from the intent extras.
 */
package com.quarelix.android.common.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import unnamed.BaseApplication
import unnamed.ShareTargetReceiver
import unnamed.FirebaseAnalyticsEvent
import unnamed.AnalyticsUserTracker
import unnamed.PostType
import unnamed.track

class ZensatixShareBroadcastReceiver() : ShareTargetReceiver() {

    /**
     * Must be assigned before the first share arrives, or onShareTargetChosen throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    /**
     * Needs a non-null context whose application context is a BaseApplication; otherwise the cast
     * throws before anything is tracked.
     */
    override fun onShareTargetChosen(context: Context?, intent: Intent?, name: ComponentName?) {
        (context?.applicationContext as BaseApplication).component.injectShareReceiver(this)
        // Missing extras become an empty string, except post_type, which falls back to
        // PostType.Post.value(); content_type is always "article".
        loggingManagerHelper.analyticsHub.track(FirebaseAnalyticsEvent("share",
                bundleOf(Pair("method", name?.packageName ?: ""),
                        Pair("item_id", intent?.getStringExtra("ARTICLE_ID")
                                ?: ""),
                        Pair("post_type", intent?.getStringExtra("POST_TYPE")
                                ?: PostType.Post.value()),
                        Pair("content_type", "article"),
                        Pair("title", intent?.getStringExtra("ARTICLE_TITLE")
                                ?: ""))
        ))
    }
}
