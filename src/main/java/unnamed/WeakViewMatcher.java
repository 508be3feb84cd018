/*
 * Predicate over WeakReference items: returns Intrinsics.b of the referent and the stored view,
 * boxed as Boolean; a cleared reference passes null to it.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakViewMatcher extends LambdaBase implements Function1 {

    public final View view;

    public WeakViewMatcher(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Reference reference = (WeakReference) obj;
        Intrinsics.g(reference, "it");
        return Boolean.valueOf(Intrinsics.b(reference.get(), this.view));
    }
}
