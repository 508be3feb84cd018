/*
 * Glide request listener for article images that logs every root cause of a failed load under the
 * list fragment's tag and otherwise leaves loading alone.
 */
package com.tallatia.editorial.pages.catelog

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ArticleImageLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        for (err in e!!.rootCauses) {
            Log.e(GeneralArticleListFragment.TAG, "Load failed, caused by ", err)
        }
        // Returning false leaves the failure unconsumed, so Glide still passes it on to the
        // target.
        return false
    }

    /**
     * Also returns false, so Glide still delivers the drawable to its target.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean { return false }

}
