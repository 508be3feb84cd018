/*
 * Adapts a Function1 to the RxJava Function interface, so one class can serve many operators. The
 * kind given at construction picks the branch. Kinds 0, 3 and 4 hand the mapper and input to
 * static helpers on EventTrackerImpl and TriggersProviderImpl. Every other kind invokes the mapper
 * and casts its result to the type that branch expects. The casts only check the runtime class, so
 * a mapper returning another type fails with ClassCastException inside apply, while a null result
 * passes through unchanged.
 */
package unnamed;

import com.welredor.android.EventTrackerImpl;
import com.welredor.android.TriggersProviderImpl;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import kotlin.Pair;

public final class LambdaMapper implements Function {
    public final int kind;
    /**
     * Must return the type that the chosen kind casts to.
     */
    public final Function1 mapper;

    /**
     * The argument order is function then kind, the reverse of the field declarations.
     */
    public LambdaMapper(Function1 function1, int i) {
        this.kind = i;
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 delegates to EventTrackerImpl.b with the mapper and input; its result is
                // returned without a cast.
                return EventTrackerImpl.b(this.mapper, obj);
            case 1: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kinds 1 and 22 are interchangeable: both expect an ObservableSource.
                return (ObservableSource) function.invoke(obj);
            }
            case 2: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (Pair) function.invoke(obj);
            }
            case 3:
                // Kinds 3 and 4 use different TriggersProviderImpl helpers, e and a, with the same
                // arguments.
                return TriggersProviderImpl.e(this.mapper, obj);
            case 4:
                return TriggersProviderImpl.a(this.mapper, obj);
            case 5: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // CompletableSource results are expected for kinds 5, 11 and 19.
                return (CompletableSource) function.invoke(obj);
            }
            case 6: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // SingleSource results are expected for kinds 6, 14 and 25.
                return (SingleSource) function.invoke(obj);
            }
            case 7: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kinds 2, 7, 13 and 21 all cast to Pair.
                return (Pair) function.invoke(obj);
            }
            case 8: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Integer results are expected for kinds 8, 10 and 18; the boxed value is returned
                // as is.
                return (Integer) function.invoke(obj);
            }
            case 9: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // MappedValue results are expected for kinds 9, 17 and 26.
                return (MappedValue) function.invoke(obj);
            }
            case 10: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (Integer) function.invoke(obj);
            }
            case 11: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (CompletableSource) function.invoke(obj);
            }
            case 12: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // String results are expected here and in the default branch.
                return (String) function.invoke(obj);
            }
            case 13: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (Pair) function.invoke(obj);
            }
            case 14: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 15: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (an5) function.invoke(obj);
            }
            case 16: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kind 16 is the only Boolean branch.
                return (Boolean) function.invoke(obj);
            }
            case 17: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (MappedValue) function.invoke(obj);
            }
            case 18: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (Integer) function.invoke(obj);
            }
            case 19: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (CompletableSource) function.invoke(obj);
            }
            case 20: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kind 20 is the only MaybeSource branch.
                return (MaybeSource) function.invoke(obj);
            }
            case 21: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (Pair) function.invoke(obj);
            }
            case 22: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (ObservableSource) function.invoke(obj);
            }
            case 23: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kinds 23 and 24 both expect ResponseHandler.Result.
                return (ResponseHandler.Result) function.invoke(obj);
            }
            case 24: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (ResponseHandler.Result) function.invoke(obj);
            }
            case 25: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (SingleSource) function.invoke(obj);
            }
            case 26: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (MappedValue) function.invoke(obj);
            }
            case 27: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kind 27 only checks that the result is a List; element types are not checked.
                return (List) function.invoke(obj);
            }
            case 28: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                // Kind 28 expects an ArticleResponse.
                return (ArticleResponse) function.invoke(obj);
            }
            // Covers kinds above 28 and any negative kind.
            default: {
                Function1 function = this.mapper;
                Intrinsics.g(function, "$tmp0");
                return (String) function.invoke(obj);
            }
        }
    }
}
