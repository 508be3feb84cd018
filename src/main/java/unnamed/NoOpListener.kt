/*
 * Implements the three Sink3 callbacks with empty bodies, ignoring every notification.
 */
package unnamed

import android.graphics.drawable.Drawable

internal object NoOpListener : Sink3 {
    override fun onSuccess(result: Drawable) {
    }

    override fun onError(error: Drawable) {
    }

    override fun onStart(placeholder: Drawable) {
    }
}
