/*
 * Glide listener for drawable loads that logs why a load failed and otherwise leaves Glide's own
 * handling in place.
 */
package com.tallatia.editorial.pages.bookmark

import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment

internal class ArticleImageRequestListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {

        // Each root cause gets its own error log entry, tagged with the article list fragment's
        // tag.
        for (exception in e!!.rootCauses) {
            Log.e(GeneralArticleListFragment.TAG, "Load failed, caused by ", exception)
        }

        // Returning false lets Glide go on to hand the failure to the target as usual.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // False lets Glide set the drawable on the target itself.
        return false
    }
}
