package unnamed;

/**
 * No-op implementation of {@link ComponentLifecycleListener}.
 */
public class NoOpLifecycleObserver implements ComponentLifecycleListener {

    /**
     * Subclasses can override only the callbacks they need, and the rest stay empty.
     */
    @Override
    public void onStart() {
        // No-op
    }

    @Override
    public void onStop() {
        // No-op
    }

    @Override
    public void onDestroy() {
        // No-op
    }
}
