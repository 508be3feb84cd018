package unnamed;

public final class PowerFunction implements DoubleTransform {
    public final double exponent;

    public PowerFunction(double d) {
        this.exponent = d;
    }

    @Override
    public final double transform(double d) {
        // Negative input clamps to 0, so -4 with exponent 0.5 gives 0, not NaN.
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, this.exponent);
    }
}
