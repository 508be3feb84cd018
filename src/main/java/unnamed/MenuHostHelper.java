package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Helper that dispatches menu callbacks to the registered menu providers.
 */
public class MenuHostHelper {

    /**
     * Copy-on-write, so a provider can remove itself during a callback; loops iterate over a
     * snapshot.
     */
    public final CopyOnWriteArrayList<MenuProvider> providers = new CopyOnWriteArrayList<>();

    public final Runnable onInvalidate;

    /**
     * Maps each provider to its lifecycle registration so removal can detach it.
     */
    public final Map<MenuProvider, MenuProviderLifecycle> observers = new HashMap<>();

    public MenuHostHelper(Runnable onInvalidateMenuCallback) {
        onInvalidate = onInvalidateMenuCallback;
    }

    /**
     * Removes a previously added callback.
     *
     * @param provider The provider that should be removed.
     */
    public void removeMenuProvider(MenuProvider provider) {
        providers.remove(provider);
        // Providers added without a lifecycle have no entry, so this can be null.
        MenuProviderLifecycle wrappedProvider = observers.remove(provider);
        if (wrappedProvider != null) {
            wrappedProvider.detach();
        }
        // Invalidates even when the provider was not registered.
        onInvalidate.run();
    }

    /**
     * Lets every provider create its menu items.
     *
     * @param menu to populate with items
     * @param menuInflater inflater to be used to create the items
     */
    public void createMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider provider : providers) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    /**
     * Offers the selected item to the providers in order.
     *
     * @param menuItem the selected item
     *
     * @return true if the menu item was consumed, false otherwise
     */
    public boolean menuItemSelected(MenuItem menuItem) {
        // Stops at the first provider that returns true, so registration order decides priority.
        for (MenuProvider provider : providers) {
            if (provider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lets every provider prepare the menu.
     *
     * @param menu to prepare
     */
    public void prepareMenu(Menu menu) {
        for (MenuProvider provider : providers) {
            provider.onPrepareMenu(menu);
        }
    }

    public static class MenuProviderLifecycle {
        public final androidx.lifecycle.g lifecycle;
        public androidx.lifecycle.j observer;

        public MenuProviderLifecycle(androidx.lifecycle.g lifecycle,
                                     androidx.lifecycle.j observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            // The observer is registered as soon as this wrapper is built.
            this.lifecycle.a(this.observer);
        }

        public void detach() {
            lifecycle.c(observer);
            // Drops the observer reference once it is unregistered.
            observer = null;
        }
    }
}
