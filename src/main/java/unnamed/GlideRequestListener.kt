/*
 * An image request listener that handles neither outcome. Both callbacks return false, so Glide
 * continues with its default handling.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

class GlideRequestListener : ImageRequestListener<Any?> {

    override fun onLoadFailed(
        e: GlideException,
        model: Any?,
        target: ImageTarget<Any?>,
        isFirstResource: Boolean
    ): Boolean {
        // The causes are walked without any further handling.
        @Suppress("UNCHECKED_CAST")
        for (cause in e.e() as ArrayList<Throwable>) {
        }

        // Returning false lets the target handle the failure as usual.
        return false
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: ImageTarget<Any?>,
        dataSource: ImageDataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The cast throws ClassCastException when the resource is not a Drawable.
        val drawable = resource as Drawable
        return false
    }
}
