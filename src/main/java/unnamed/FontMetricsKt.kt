/*
 * Line height as descent minus ascent. Ascent is negative, so -10 and 3 give 13.
 */
package unnamed

import android.graphics.Paint

internal inline val Paint.FontMetricsInt.lineHeight: Int
    get() = descent - ascent
