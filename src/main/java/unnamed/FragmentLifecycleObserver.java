package unnamed;

/**
 * Builder of a fragment-level graph, as a host activity hands it out.
 */
public interface FragmentLifecycleObserver extends ServiceFactory {
}
