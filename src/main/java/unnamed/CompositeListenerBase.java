package unnamed;

/**
 * Abstract base that combines several listener interfaces.
 */
public abstract class CompositeListenerBase implements
        LifecycleCallback,
        UpdateCallback,
        LoadCallback,
        ErrorCallback,
        ScrollTracker.Listener,
        ActionHandler.Listener,
        SessionMonitor.Listener,
        DisposeCallback {
}
