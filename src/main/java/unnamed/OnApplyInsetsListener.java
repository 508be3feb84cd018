/*
 * Callback given a view and an mc0 value, returning an mc0.
 */
package unnamed;

import android.view.View;

public interface OnApplyInsetsListener {
    mc0 onApplyWindowInsets(View view, mc0 insets);
}
