package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.tallatia.editorial.utils.WebFragment;

/**
 * Base activity that lazily creates its component manager and registers an injection listener
 * for when its context becomes available.
 */
public abstract class ManagedComponentActivity extends WebFragment implements ComponentHolder {
    /**
     * Volatile so a thread passing the unlocked null check sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ManagedComponentActivity() {
        // Registered in the constructor so the listener is in place before the context first
        // becomes available.
        this.addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The lock is taken only while no manager exists. The second check stops two threads
            // from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with the component's view model factories.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
