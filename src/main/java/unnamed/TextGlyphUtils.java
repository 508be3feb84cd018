/*
 * Holds a per-thread slot for a pair of Rects, plus a static wrapper that asks a Paint whether it
 * has a glyph for a given text.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextGlyphUtils {

    public static final ThreadLocal<Pair3<Rect, Rect>> textRectCache = new ThreadLocal<>();

    public static class GlyphSupport {
        public static boolean hasGlyph(Paint paint, String text) {
            return paint.hasGlyph(text);
        }
    }
}
