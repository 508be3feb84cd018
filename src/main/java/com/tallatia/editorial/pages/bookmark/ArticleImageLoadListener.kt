/*
 * Glide request listener for article images that logs every root cause of a failed load under the
 * catalog list fragment's tag and otherwise leaves loading to Glide's defaults.
 */
package com.tallatia.editorial.pages.bookmark

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment

class ArticleImageLoadListener: RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Requires a non-null exception; each root cause is logged separately with its stack
        // trace.
        e!!.rootCauses.forEach {
            Log.e(GeneralArticleListFragment.TAG, "Load failed, caused by ", it)
        }
        // Returning false lets Glide go on to notify the target of the failure as usual.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // False likewise lets Glide deliver the loaded image to the target itself.
        return false
    }
}
