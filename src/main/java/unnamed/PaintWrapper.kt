/*
 * Wraps an Android Paint as mutable properties for alpha, shader, colour, blending, filtering and
 * stroke settings, and exposes the underlying Paint.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

interface PaintWrapper {
    val nativePaint: Paint

    var alpha: Float
    var shader: Shader?
    var color: Long
    var blendMode: Int

    var colorFilter: PaintColorFilter?
    var filterQuality: Int

    var style: Int
    var strokeWidth: Float
    var strokeMiterLimit: Float
    var strokeCap: Int
    var strokeJoin: Int

    var pathEffect: PaintPathEffect?
}
