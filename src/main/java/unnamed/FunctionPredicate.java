/*
 * Adapts an en1 to java.util.function.Predicate: test invokes it on the argument and unboxes the
 * Boolean it returns.
 */
package unnamed;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final en1 function;
    public final int mode;

    public FunctionPredicate(en1 function1, int i) {
        this.mode = i;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Both branches act the same for any mode; a null result throws NullPointerException when
        // unboxed.
        switch (this.mode) {
            case 0:
                en1 function1 = this.function;
                u72.g(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
            default:
                en1 function12 = this.function;
                u72.g(function12, "$tmp0");
                return ((Boolean) function12.invoke(obj)).booleanValue();
        }
    }
}
