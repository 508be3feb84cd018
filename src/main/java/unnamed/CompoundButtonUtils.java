/*
 * Returns a CompoundButton's button drawable by calling the platform's getButtonDrawable directly.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonUtils {
    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
