/*
 * Wraps another TextPathProvider and forwards max-lines changes unchanged. On a typeface change,
 * it first hands the typeface with the stored context and paint to the FontApplier, then passes it
 * on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackDelegate extends TextPathProvider {
    public final TextPathProvider delegate;
    public final FontApplier fontApplier;
    public final Context context;
    public final TextPaint paint;

    public FontCallbackDelegate(FontApplier fontApplier, Context context, TextPaint paint, TextPathProvider textProvider) {
        this.fontApplier = fontApplier;
        this.context = context;
        this.paint = paint;
        this.delegate = textProvider;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.delegate.setMaxLines(maxLines);
    }

    @Override
    public void applyTypeface(Typeface typeface, boolean applyWindowGlow) {
        // The applier runs before the delegate, so whatever it does to the paint is done before
        // the delegate's own handling.
        this.fontApplier.apply(this.context, this.paint, typeface);
        this.delegate.applyTypeface(typeface, applyWindowGlow);
    }
}
