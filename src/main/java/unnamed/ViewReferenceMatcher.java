package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewReferenceMatcher extends be2 implements en1 {
    public final View view;

    public ViewReferenceMatcher(View view) {
        super(1);
        this.view = view;
    }

    // True when the weak reference still points at this view
    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException for anything but a WeakReference. A cleared reference compares
        // null with the view.
        WeakReference weakReference = (WeakReference) obj;
        return u72.b(weakReference.get(), this.view);
    }
}
