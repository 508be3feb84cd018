package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Single shared owner whose lifecycle comes from GlobalLifecycle.INSTANCE rather than from any
 * screen.
 */
public final class GlobalLifecycleOwner implements LifecycleOwner {
    public static final GlobalLifecycleOwner INSTANCE;

    @Override
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }

    static {
        GlobalLifecycleOwner owner = new GlobalLifecycleOwner();
        INSTANCE = owner;
    }
}
