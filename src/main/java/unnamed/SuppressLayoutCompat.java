/*
 * Suppresses or resumes layout on a ViewGroup by calling suppressLayout directly on Android Q and
 * later, and on older versions until a NoSuchMethodError occurs.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public class SuppressLayoutCompat {

    public static boolean suppressLayoutFallback = true;

    public static void suppressLayout(ViewGroup viewGroup, boolean suppressed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppressed);
        } else if (suppressLayoutFallback) {
            try {
                viewGroup.suppressLayout(suppressed);
            } catch (NoSuchMethodError e) {
                // The first NoSuchMethodError clears the static flag, so later calls in the
                // process do nothing.
                suppressLayoutFallback = false;
            }
        }
    }
}
