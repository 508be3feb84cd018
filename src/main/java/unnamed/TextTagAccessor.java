/*
 * Reads and writes a view's text through ViewCompat.TextProperty, treating values as CharSequence,
 * and passes the tag key and SDK limits unchanged to the base accessor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * A {@link ViewCompat.TagAccessor} for {@link CharSequence} values.
 */
public class TextTagAccessor extends ViewCompat.TagAccessor {
    public TextTagAccessor(int tagKeyResId, Class type, int frameworkMinimumSdk, int minimumVersion) {
        super(
                tagKeyResId,
                type,
                frameworkMinimumSdk,
                minimumVersion
        );
    }

    @Override
    public Object getValue(View view) {
        return ViewCompat.TextProperty.get(view);
    }

    @Override
    public void setValue(View view, Object value) {
        // The cast throws ClassCastException for a value that is not a CharSequence.
        ViewCompat.TextProperty.set(view, (CharSequence) value);
    }

    // Returns true when the two values differ.
    @Override
    public boolean areEqual(Object first, Object second) {
        return !TextUtils.equals((CharSequence) first, (CharSequence) second);
    }
}
