/*
 * Applies a gamma curve: each input becomes input raised to 1/exponent.
 */
package unnamed;

public final class GammaCurve implements DoubleTransform {
    public final double exponent;

    public GammaCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public double transform(double input) {
        // Negatives clamp to 0; with exponent 2, 0.25 gives 0.5.
        return Math.pow(input < 0 ? 0 : input, 1.0 / exponent);
    }
}
