/*
 * Interpolates between two packed ARGB colours for Android property animations, decoding red,
 * green and blue from sRGB with a 2.2 power curve, blending them in that linear space, then
 * re-encoding and repacking the result.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
  public static final ColorEvaluator INSTANCE = new ColorEvaluator();

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    int startInt = (Integer) startValue;
    // Alpha is only scaled to the 0..1 range, with no power curve applied.
    float startA = (startInt >> 24 & 255) / 255.0f;
    int endInt = (Integer) endValue;
    // Raising to 2.2 approximates sRGB-to-linear; for example a channel of 128 gives 128/255 ≈
    // 0.502, and 0.502^2.2 ≈ 0.22.
    float startR = (float) Math.pow((startInt >> 16 & 255) / 255.0f, 2.2);
    float startG = (float) Math.pow((startInt >> 8 & 255) / 255.0f, 2.2);
    float startB = (float) Math.pow((startInt & 255) / 255.0f, 2.2);

    float endA = (endInt >> 24 & 255) / 255.0f;
    float endR = (float) Math.pow((endInt >> 16 & 255) / 255.0f, 2.2);
    float endG = (float) Math.pow((endInt >> 8 & 255) / 255.0f, 2.2);
    float endB = (float) Math.pow((endInt & 255) / 255.0f, 2.2);

    // compute the interpolated color in linear space
    float a = LayoutModifierDefaults.lerp(endA, startA, fraction, startA);
    float r = LayoutModifierDefaults.lerp(endR, startR, fraction, startR);
    float g = LayoutModifierDefaults.lerp(endG, startG, fraction, startG);
    float b = LayoutModifierDefaults.lerp(endB, startB, fraction, startB);

    // convert back to sRGB in the [0..255] range
    a = a * 255.0f;
    // The 1/2.2 power undoes the decoding, so 0.22 maps back to about 0.502, and times 255 that is
    // about 128.
    r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
    g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
    b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

    // Each rounded channel is shifted into its byte of the ARGB int, which is autoboxed to
    // Integer.
    return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
