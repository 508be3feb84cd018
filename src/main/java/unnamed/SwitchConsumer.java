/*
 * Routes each value passed to accept to one of two behaviours, chosen by an int fixed at
 * construction. For kinds 0 through 19 the target is a SingleArgFunction that receives the value.
 * For any other kind, negatives included, the target is a LazyHolder whose value is filled in from
 * its initializer if it is still null, and the accepted value is ignored. Both fields are final,
 * so one instance always does the same thing, and the cast in each branch throws
 * ClassCastException when the target's type does not match the kind.
 */
package unnamed;

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;
import com.welredor.android.engine.model.LookalikeData;

import io.reactivex.functions.Consumer;

/**
 * A consumer that picks its action by the given kind.
 */
public final class SwitchConsumer implements Consumer {
    /**
     * Selects the branch in accept; every value from 0 to 19 takes the function-call path.
     */
    public final int kind;
    /**
     * Either a SingleArgFunction or a LazyHolder, depending on kind; the class itself never checks
     * which.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public SwitchConsumer(Object o, int i) {
        kind = i;
        target = o;
    }

    /**
     * Performs this operation on the given argument.
     * @param o the input argument
     */
    @Override
    public final void accept(Object o) {
        // Each branch from 0 to 19 casts the target, passes it to NullChecks.checkParameter under
        // the name "$tmp0", and then calls invoke with the accepted value.
        switch (this.kind) {
            case 0:
                {
                    // Example: new SwitchConsumer(fn, 0).accept(x) ends up calling fn.invoke(x)
                    // and returns.
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    int tradingPostId = TradingPostBrandListFragment.ID;
                    NullChecks.checkParameter(function, "$tmp0");
                    // Whatever invoke returns is discarded, and any exception it throws propagates
                    // out of accept.
                    function.invoke(o);
                    return;
                }
            case 1:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 2:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 3:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 4:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 5:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 6:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 7:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 8:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 9:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 10:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 11:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 12:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 13:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 14:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 15:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 16:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 17:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    LookalikeData lookalikeData = LookalikeDefaults.LOOKALIKE_DATA;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 18:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            case 19:
                {
                    SingleArgFunction function = (SingleArgFunction) this.target;
                    NullChecks.checkParameter(function, "$tmp0");
                    function.invoke(o);
                    return;
                }
            // Any kind outside 0 to 19 lands here, for example 20 or -1.
            default:
                {
                    // The holder is also the lock, so accept calls on consumers that share one
                    // holder run the initializer one at a time, and after it has given a non-null
                    // result they do not run it again.
                    LazyHolder holder = (LazyHolder) this.target;
                    // Here checkParameter gets the name "this$0" rather than "$tmp0".
                    NullChecks.checkParameter(holder, "this$0");
                    // create the value once, on first use
                    synchronized (holder) {
                        // The test runs on every call, so an initializer that returned null is
                        // invoked again on the next accept.
                        if (holder.value == null) {
                            // Runs while holding the holder's lock, so a slow initializer blocks
                            // other callers that synchronize on the same holder.
                            holder.value = holder.initializer.invoke();
                        }
                    }
                    // Nothing is returned or passed on; the only effect is the stored holder
                    // value.
                    return;
                }
        }
    }
}
