/*
 * Transition that animates a TextView's scale when a scene changes. Both the start capture and the
 * end capture store the view's scaleX under one shared key. createAnimator reads the two stored
 * values, using 1.0 for any that is missing. It returns a ValueAnimator that applies each animated
 * value to both scaleX and scaleY, or null when there is nothing to animate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextScaleTransition extends Transition {
    public final void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            // Only scaleX is recorded; the animator later writes the same value to both axes, so
            // scaleY is treated as equal to it.
            transitionValues.values.put("android:textscale:scale", ((TextView) view).getScaleX());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        ValueAnimator textScaleAnimator = null;
        // Both captures must exist and both views must be TextViews; otherwise the method returns
        // the null it started with.
        if (startValues != null && endValues != null && (startValues.view instanceof TextView)) {
            View view = endValues.view;
            if (view instanceof TextView) {
                final TextView textView2 = (TextView) view;
                Map<String, Object> startValuesmap = startValues.values;
                Map<String, Object> endValuesmap = endValues.values;
                // A missing key, for example when the view was not a TextView at capture time,
                // counts as an unscaled 1.0.
                float startSize = startValuesmap.get("android:textscale:scale") != null ? ((Float) startValuesmap.get("android:textscale:scale")).floatValue() : 1.0f;
                float endSize = endValuesmap.get("android:textscale:scale") != null ? ((Float) endValuesmap.get("android:textscale:scale")).floatValue() : 1.0f;
                // Equal scales, such as 1.0 and 1.0, leave nothing to animate, so no animator is
                // created.
                if (startSize == endSize) {
                    return null;
                }
                // For example, going from 1.0 to 1.5, the midpoint update sets both axes to 1.25.
                textScaleAnimator = ValueAnimator.ofFloat(startSize, endSize);
                textScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        // Writes to the end scene's TextView, not to the start view.
                        textView2.setScaleX(animatedValue);
                        textView2.setScaleY(animatedValue);
                    }
                });
            }
        }
        return textScaleAnimator;
    }
}
