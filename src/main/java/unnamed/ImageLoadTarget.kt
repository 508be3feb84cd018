/*
 * Only success changes the view model's state: it sets Loaded with the drawable turned into a
 * bitmap, or null if there is none.
 */
package unnamed

import android.graphics.drawable.Drawable

internal class ImageLoadTarget(
    private val viewModel: ImageViewModel1,
) : LoadTarget {

    override fun onStart(drawable: Drawable?) {
        // do nothing
    }

    override fun onSuccess(drawable: Drawable?) {
        viewModel.setState(ImageViewModel1.State.Loaded(drawable?.let(viewModel::toBitmap)))
    }

    override fun onError(drawable: Drawable?) {
        // do nothing
    }
}
