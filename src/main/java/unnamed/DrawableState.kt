/*
 * Pairs a drawable with a flag telling whether it is shown.
 */
package unnamed

import android.graphics.drawable.Drawable

data class DrawableState(val drawable: Drawable, val visible: Boolean)
