/*
 * Forwards each frame of a value animation to a CollapsingToolbarLayout as its scrim alpha. The
 * animator must produce Integer values, since any other type fails the cast on every update.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingScrimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;

    public CollapsingScrimUpdater(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.layout.setScrimAlpha((Integer) animation.getAnimatedValue());
    }

}
