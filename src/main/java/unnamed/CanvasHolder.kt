/*
 * Holds a shared Canvas and unwraps a CanvasAdapter to its Android Canvas.
 */
package unnamed

import android.graphics.Canvas

val scratchCanvas = Canvas()

fun Canvas2.toCanvas(): Canvas = (this as CanvasAdapter).internalCanvas
