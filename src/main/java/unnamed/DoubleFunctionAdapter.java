/*
 * Adapts a Function1 to DoubleUnaryOperator by boxing the argument, invoking the function and
 * unboxing its Number result.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // A result that is not a Number throws ClassCastException.
        return ((Number) function.invoke(d)).doubleValue();
    }
}
