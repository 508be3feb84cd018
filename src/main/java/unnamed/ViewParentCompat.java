/*
 * Static pass-throughs that forward each nested-scrolling step to the same-named ViewParent method
 * with unchanged arguments and return its result. Under the ViewParent nested-scroll contract,
 * start returns whether the parent takes part, accepted follows acceptance, pre-scroll and
 * pre-fling let the parent act before the child consumes motion, and stop ends the sequence.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public class ViewParentCompat {
    public static void nestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed,
                                    int dxUnconsumed, int dyUnconsumed) {
        parent.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed);
    }

    /**
     * The parent writes the distances it consumed into consumed, x at index 0 and y at index 1, so
     * callers pass a two-element array.
     */
    public static void nestedPreScroll(
        ViewParent parent,
        View target,
        int dx,
        int dy,
        int[] consumed) {
        parent.onNestedPreScroll(
            target,
            dx,
            dy,
            consumed);
    }

    /**
     * consumed tells the parent whether the child itself used the fling.
     */
    public static boolean nestedFling(
        ViewParent parent,
        View target,
        float velocityX,
        float velocityY,
        boolean consumed) {
        return parent.onNestedFling(
            target,
            velocityX,
            velocityY,
            consumed);
    }

    public static boolean nestedPreFling(
        ViewParent parent,
        View target,
        float velocityX,
        float velocityY) {
        return parent.onNestedPreFling(
            target,
            velocityX,
            velocityY);
    }

    public static boolean startNestedScroll(
        ViewParent parent,
        View child,
        View target,
        int axes) {
        return parent.onStartNestedScroll(
            child,
            target,
            axes);
    }

    public static void nestedScrollAccepted(
        ViewParent parent,
        View child,
        View target,
        int axes) {

        parent.onNestedScrollAccepted(
            child,
            target,
            axes
        );
    }

    public static void stopNestedScroll(ViewParent parent, View target) {
        parent.onStopNestedScroll(target);
    }
}
