/*
 * Touch listener that requests focus for an unfocused view on any touch and returns false, so the
 * view still handles the touch itself; one shared stateless instance serves every view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {

    public static final FocusOnTouchListener instance = new FocusOnTouchListener();

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (!v.hasFocus()) {
            v.requestFocus();
        }

        return false;
    }
}
