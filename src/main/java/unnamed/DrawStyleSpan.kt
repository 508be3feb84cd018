/*
 * Turns a DrawStyle into android.graphics.Paint settings on the TextPaint each time the text
 * framework asks the span to update its draw state. Fill sets the paint to FILL. A Stroke sets
 * STROKE along with its width, miter, join and cap. Any other style leaves the paint unchanged,
 * and a null paint is skipped.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Span for applying [DrawStyle] on text with in [TextPaint].
 */
internal class DrawStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(p: TextPaint?) {
        if (p != null) {
            if (style == Fill) {
                p.style = android.graphics.Paint.Style.FILL
            } else if (style is Stroke) {
                p.style = android.graphics.Paint.Style.STROKE
                p.strokeWidth = style.width
                p.strokeMiter = style.miter
                // An unrecognised join falls back to MITER, and an unrecognised cap falls back to
                // BUTT.
                p.strokeJoin = when (style.join) {
                    StrokeJoin.Miter -> android.graphics.Paint.Join.MITER
                    StrokeJoin.Round -> android.graphics.Paint.Join.ROUND
                    StrokeJoin.Bevel -> android.graphics.Paint.Join.BEVEL
                    else -> android.graphics.Paint.Join.MITER
                }
                p.strokeCap = when (style.cap) {
                    StrokeCap.Butt -> android.graphics.Paint.Cap.BUTT
                    StrokeCap.Round -> android.graphics.Paint.Cap.ROUND
                    StrokeCap.Square -> android.graphics.Paint.Cap.SQUARE
                    else -> android.graphics.Paint.Cap.BUTT
                }

                // Clearing the path effect means no effect from earlier drawing carries into this
                // stroke.
                p.pathEffect = null
            }
        }
    }
}
