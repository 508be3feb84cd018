/*
 * Adapts a UnaryFunction to DoubleUnaryOperator. Each input double is boxed and passed to the
 * function, and its result, which must be a Number, is unboxed back to a double.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleUnaryAdapter implements DoubleUnaryOperator {
    public final UnaryFunction function;

    public DoubleUnaryAdapter(UnaryFunction function) {
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double value) {
        UnaryFunction function1 = this.function;
        RuntimeChecks.checkParameterNotNull(function1, "$tmp0");
        return ((Number) function1.invoke(Double.valueOf(value))).doubleValue();
    }
}
