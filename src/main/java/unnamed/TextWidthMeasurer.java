/*
 * Caches the pixel width of a string drawn with an anti-aliased TextPaint and recomputes it only
 * after the dirty flag is set. Setting a font pushes its measure and draw state into the paint.
 * Font callbacks mark the cache dirty and ask the listener to redraw. The listener is held weakly,
 * so every use checks it for null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextWidthMeasurer {
    public final TextPaint paint;
    public float width;

    public TypefaceApplier2 font;

    public final TextPathProvider fontCallback =
            new TextPathProvider() {
                @Override
                public void setMaxLines(int maxLines) {
                    TextWidthMeasurer.this.dirty = true;

                    final InvalidationListener drawable = callback.get();
                    if (drawable != null) {
                        drawable.invalidate();
                    }
                }

                @Override
                public void applyTypeface(Typeface typeface, boolean hasAppliedFont) {
                    // Returns early when hasAppliedFont is true, leaving the cached width valid.
                    if (hasAppliedFont) {
                        return;
                    }
                    TextWidthMeasurer.this.dirty = true;

                    final InvalidationListener drawable = callback.get();
                    if (drawable != null) {
                        drawable.invalidate();
                    }
                }
            };

    /**
     * Starts true, so the first measure call always computes the width.
     */
    public boolean dirty = true;
    public WeakReference<InvalidationListener> callback = new WeakReference<>(null);

    public float measure(final String str) {
        // The cache is not keyed by the string: passing a different str returns the old width
        // until something sets dirty.
        if(!dirty) return width;
        // A null string measures as 0.
        width = str == null ? 0.0f : paint.measureText((CharSequence) str, 0, str.length());
        dirty = false;
        return width;
    }

    public interface InvalidationListener {
        void invalidate();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public TextWidthMeasurer(InvalidationListener callback) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.callback = new WeakReference<>(callback);
    }

    public void setFont(TypefaceApplier2 font, Context context) {
        // Setting the same font again does nothing. Setting null clears the font and still
        // notifies the listener, but leaves the paint and the width cache unchanged.
        if(this.font != font) {
            this.font = font;
            if(font != null) {
                font.updateMeasureState(context, this.paint, fontCallback);
                final InvalidationListener callback = this.callback.get();
                if(callback != null) {
                    // The listener's drawable state is set on the paint before updateDrawState
                    // receives it.
                    this.paint.drawableState = callback.getState();
                }
                font.updateDrawState(
                        context, this.paint, fontCallback
                );
                dirty = true;
            }
            final InvalidationListener callback = this.callback.get();

            if(callback != null) {
                callback.invalidate();
                callback.onStateChange(callback.getState());
            }
        }
    }
}
