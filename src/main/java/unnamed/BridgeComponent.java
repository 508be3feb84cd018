package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Builder of the view-model-level graph, as the keyed view model factory receives it.
 */
public interface BridgeComponent {
    /**
     * The view model of that class, or null for one the default factory builds.
     */
    ViewModel create(Class<?> modelClass);
}
