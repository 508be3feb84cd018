/*
 * Raises its input to a fixed exponent, clamping negatives to 0 first, so -4 with exponent 0.5
 * gives 0, not NaN.
 */
package unnamed;

public final class PowerFunction implements DoubleTransform {
    public final double exponent;

    public PowerFunction(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double transform(double value) {
        if (value < 0.0d) {
            value = 0.0d;
        }
        return Math.pow(value, this.exponent);
    }
}
