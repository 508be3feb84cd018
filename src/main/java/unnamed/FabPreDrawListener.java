/*
 * Pre-draw hook that calls v on the floating action button wrapper only when the rotation of a_21
 * has changed.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final com.google.android.material.floatingactionbutton.f fab;
        public FabPreDrawListener(com.google.android.material.floatingactionbutton.f fab) {
            this.fab = fab;
        }
        @Override
        public boolean onPreDraw() {
            com.google.android.material.floatingactionbutton.f fab = this.fab;
            // Refresh only when the view's rotation has changed since the last draw.
            float rotation = fab.a_21.getRotation();
            if (fab.d_3 != rotation) {
                fab.d_3 = rotation;
                fab.v();
            }
            // Returning true lets the current draw pass go ahead.
            return true;
        }
    }
