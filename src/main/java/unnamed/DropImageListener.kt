package unnamed

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of a drop row's picture: a failed load is logged with its causes; both callbacks
 * return false, so Glide goes on to show the picture or the error placeholder.
 */
class DropImageListener(private val tag: String = DropsFragment.TAG) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        e?.rootCauses?.forEach { cause ->
            Log.e(tag, "Load failed, caused by ", cause)
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
