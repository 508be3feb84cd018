/*
 * When a() runs, it sets the end icon drawable from the stored a_7 value and removes both the
 * end-icon click listener and the long-click listener.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconHelper extends EndIconDelegate {
    public ClearEndIconHelper(final TextInputLayout textInputLayout, int iconResId) {
        super(textInputLayout, iconResId);
    }

    @Override
    public void a() {
        this.a.setEndIconDrawable(this.a_7);
        this.a.setEndIconOnClickListener(null);
        this.a.setEndIconOnLongClickListener(null);
    }
}
