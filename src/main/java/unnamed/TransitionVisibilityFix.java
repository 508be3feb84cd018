/*
 * Sets a view's transition visibility: on Android P exactly it defers to the superclass, and on
 * other versions it calls View.setTransitionVisibility directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityFix extends VisibilityCompat {
        public static boolean transitionVisibilityAvailable = true;

        @SuppressLint("NewApi")
        @Override
        public void setTransitionVisibility(View view, int visibility) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                super.setTransitionVisibility(view, visibility);
            } else if (transitionVisibilityAvailable) {
                try {
                    view.setTransitionVisibility(visibility);
                } catch (NoSuchMethodError e) {
                    // The first NoSuchMethodError clears the static flag, so later calls in the
                    // process skip the call and do nothing.
                    transitionVisibilityAvailable = false;
                }
            }
        }
}
