/*
 * Moves a tab indicator between two titles, with its edges on different curves and its top and
 * bottom unchanged. The leading edge follows sine easing and the trailing edge follows easeIn, so
 * the indicator stretches mid-move and then catches up.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorAnimator extends com.google.android.material.tabs.a_2 {

    @Override
    public void b(
        TabLayout tabLayout,
        View startTitle,
        View endTitle,
        float fraction,
        Drawable indicator) {
        RectF startTitleContentBounds = a(tabLayout, startTitle);
        RectF endTitleContentBounds = a(tabLayout, endTitle);

        // At fraction 0.5 moving right, the left edge gets easeIn 0.293 and the right edge gets
        // sin(π/4) 0.707, so the right edge leads.
        boolean movingRight = startTitleContentBounds.left < endTitleContentBounds.left;
        float leftFraction =
            movingRight ? easeIn(fraction) : (float) Math.sin((fraction * Math.PI) / 2);
        float rightFraction =
            movingRight ? (float) Math.sin((fraction * Math.PI) / 2) : easeIn(fraction);

        indicator.setBounds(
            Interpolations.lerp((int)startTitleContentBounds.left, (int)endTitleContentBounds.left, leftFraction),
            indicator.getBounds().top,
            Interpolations.lerp((int)startTitleContentBounds.right, (int)endTitleContentBounds.right, rightFraction),
            indicator.getBounds().bottom);
    }

    /**
     * Cosine ease-in that gives 0 at fraction 0 and 1 at fraction 1, changing slowly at first.
     */
    public static float easeIn(float fraction) {
        return (float) (1 - Math.cos((fraction * Math.PI) / 2));
    }
}
