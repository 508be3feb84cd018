/*
 * Wraps a UnaryFunction as a java.util.function.Predicate by unboxing the function's result.
 */
package unnamed;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {

    public final int kind;
    public final UnaryFunction function;

    public PredicateAdapter(UnaryFunction function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Both branches invoke the function on the argument and unbox the result; a non-Boolean
        // result throws ClassCastException, and a null result throws NullPointerException.
        switch (this.kind) {
            case 0:
                UnaryFunction function = this.function;
                ParameterChecks.checkNotNull(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            default:
                UnaryFunction defaultFunction = this.function;
                ParameterChecks.checkNotNull(defaultFunction, "$tmp0");
                return ((Boolean) defaultFunction.invoke(obj)).booleanValue();
        }
    }
}
