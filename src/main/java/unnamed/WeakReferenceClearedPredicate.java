/*
 * Shared Function1 that returns Boolean true when the given WeakReference's referent is null and
 * false while it is still reachable; a non-WeakReference argument throws ClassCastException.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakReferenceClearedPredicate extends LambdaBase implements Function1 {
    public static final WeakReferenceClearedPredicate INSTANCE = new WeakReferenceClearedPredicate();

    public WeakReferenceClearedPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        WeakReference weakReference = (WeakReference) obj;
        Intrinsics.g(weakReference, "r");
        return Boolean.valueOf(weakReference.get() == null);
    }
}
