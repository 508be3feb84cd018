/*
 * Adapts a Function1 to the RxJava Function interface: apply runs the wrapped function on its
 * input and returns the result under a static type fixed by kind at construction. Apart from two
 * cases that hand both the function and the input to TriggersProviderImpl, the result is returned
 * unchanged. If a result has the wrong type for the chosen case, apply fails with
 * ClassCastException.
 */
package unnamed;

import com.welredor.android.TriggersProviderImpl;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public final class Function1Mapper implements Function {

    /**
     * Chooses the cast in apply; values 0 to 28 have their own cases, and every other value,
     * negative ones included, falls to the Map cast.
     */
    public final int kind;

    /**
     * Invoked directly by each case except 3 and 4, which pass it with the input to
     * TriggersProviderImpl.
     */
    public final Function1 function;

    public Function1Mapper(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    // Apart from cases 3 and 4, the case only picks the type the function's result is cast to.
    @Override
    public final Object apply(Object obj) {
        // Several values share a cast, for example 0, 6, 7, 13, 16 and 19 all yield SingleSource,
        // so kind only needs to match the type the function really returns. A null result passes
        // every cast and is returned as null.
        switch (this.kind) {
            case 0:
                return (SingleSource) this.function.invoke(obj);
            case 1:
                return (Boolean) this.function.invoke(obj);
            case 2:
                return (ObservableSource) this.function.invoke(obj);
            case 3:
                return TriggersProviderImpl.d(this.function, obj);
            case 4:
                return TriggersProviderImpl.c(this.function, obj);
            case 5:
                return (BrandPositionRange) this.function.invoke(obj);
            case 6:
                return (SingleSource) this.function.invoke(obj);
            case 7:
                return (SingleSource) this.function.invoke(obj);
            case 8:
                return (CompletableSource) this.function.invoke(obj);
            case 9:
                return (BrandPositionRange) this.function.invoke(obj);
            case 10:
                return (List) this.function.invoke(obj);
            case 11:
                return (MaybeSource) this.function.invoke(obj);
            case 12:
                return (ObservableSource) this.function.invoke(obj);
            case 13:
                return (SingleSource) this.function.invoke(obj);
            case 14:
                return (Boolean) this.function.invoke(obj);
            case 15:
                return (List) this.function.invoke(obj);
            case 16:
                return (SingleSource) this.function.invoke(obj);
            case 17:
                return (MaybeSource) this.function.invoke(obj);
            case 18:
                return (MaybeSource) this.function.invoke(obj);
            case 19:
                return (SingleSource) this.function.invoke(obj);
            case 20:
                return (List) this.function.invoke(obj);
            case 21:
                return (Boolean) this.function.invoke(obj);
            case 22:
                return (ArticleResponse) this.function.invoke(obj);
            case 23:
                return (BrandPositionRange) this.function.invoke(obj);
            case 24:
                return (MaybeSource) this.function.invoke(obj);
            case 25:
                return (String) this.function.invoke(obj);
            case 26:
                return (CompletableSource) this.function.invoke(obj);
            case 27:
                return (Outcomes.Outcome) this.function.invoke(obj);
            case 28:
                return (Boolean) this.function.invoke(obj);
            // Reached by any kind not listed above; the result must be a Map or null, or apply
            // throws ClassCastException.
            default:
                return (Map) this.function.invoke(obj);
        }
    }
}
