/*
 * Adds no leading margin, but when drawing the layout's final line it shifts the canvas right by
 * that line's leadingWidth plus trailingWidth.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class LastLineMarginSpan: LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        if(paint != null && layout != null) {
            // The span start is mapped to its line first, and only the layout's last line
            // qualifies.
            val line = layout.getLineForOffset(start)
            if(line == layout.lineCount - 1 && layout.isLastLine(line)) {
                val leading = layout.leadingWidth(line, paint)
                val trailing = layout.trailingWidth(line, paint)
                // A zero sum leaves the canvas untouched.
                if(leading + trailing != 0f) {
                    canvas!!.translate(leading + trailing, 0f)
                }
            }
        }

    }

}
