/*
 * Runnable that sets a stored typeface and style on a TextView when it runs.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceApplier implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplier(de owner, TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        // The style int goes along with the typeface, so setTypeface can apply it to that font.
        this.textView.setTypeface(typeface, style);
    }
}
