/*
 * Wraps one Function1 so that it can be passed where RxJava expects a Function or a Consumer.
 * $type is fixed at construction and picks a switch branch in both methods. apply hands the value
 * to the function and casts the result to the type that branch expects, so a wrong result type
 * fails with ClassCastException right at the cast. accept hands the value to the function and
 * drops the result. Every branch except apply's case 0 first checks that the function is non-null.
 */
package unnamed;

import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.welredor.android.engine.model.LookalikeData;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * The two switches number their cases on their own: $type chooses a result cast in apply, while
 * every accept branch does the same work.
 */
public final class InvokeAdapter implements Consumer, Function {
    /**
     * apply has cases 0 to 15 and accept has 0 to 17. Any other value, negative ones included,
     * falls to the default branch.
     */
    public final int $type;
    public final Function1 function;

    /**
     * Arguments come as function then type, the reverse of field order. type is not range-checked,
     * so an unknown value only shows up as the default branch.
     */
    public InvokeAdapter(Function1 function, int type) {
        this.$type = type;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        // Example: with $type 11 the result is cast to Integer, so a function returning a Long
        // throws ClassCastException here. A null result passes every cast.
        switch (this.$type) {
            case 0:
                // Unlike the other branches, case 0 calls invoke without checking the function for
                // null first.
                return (String) this.function.invoke(value);
            case 1: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // invoke returns Object, so numeric results arrive boxed and must be the exact box
                // type: an Integer result fails this Long cast.
                return (Long) function.invoke(value);
            }
            case 2: {
                Function1 function = this.function;
                LookalikeData lookalikeData = LookalikeDataHolder.lookalikeData;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }
            case 3: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }
            case 4: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }
            case 5: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }
            case 6: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Cases 6 and 14 cast to this program's own MappedResult and MappedValue; the
                // other cases cast to RxJava sources, JDK types or String.
                return (MappedResult) function.invoke(value);
            }
            case 7: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }
            case 8: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(value);
            }
            case 9: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }
            case 10: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }
            case 11: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Integer) function.invoke(value);
            }
            case 12: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(value);
            }
            case 13: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(value);
            }
            case 14: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (MappedValue) function.invoke(value);
            }
            case 15: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SingleSource) function.invoke(value);
            }
            // Any $type outside 0 to 15 is treated as a CompletableSource, the same as cases 3, 4,
            // 5, 9 and 10.
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }
        }
    }

    @Override
    public void accept(Object value) {
        // The function's return value is ignored here, so unlike apply, no branch can fail on the
        // result's type.
        switch (this.$type) {
            case 0: {
                Function1 function = this.function;
                int defaultInt = ArticleActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 1: {
                Function1 function = this.function;
                int defaultIndex = SingleArticleFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 2: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 3: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 4: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 5: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 6: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 7: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 8: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 9: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 10: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 11: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 12: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 13: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 14: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 15: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 16: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            case 17: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
            // Values of 18 and above, and negative values, land here and behave like every
            // numbered case.
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            }
        }
    }
}
