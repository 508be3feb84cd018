/*
 * Holds a success listener, a failure listener, a registry and a database host, all passed in
 * through a Builder, and adds itself to or removes itself from the listener list in the host's
 * transaction manager. Both calls lock that shared list and check membership first, so a
 * registration is in the list at most once. Removing one that is absent does nothing. A single
 * main-thread Handler is kept in a static field and created the first time it is asked for.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ListenerRegistration {

    public static Handler mainHandler;

    public final AppDatabase host;
    public final SuccessListener successListener;
    public final FailureListener failureListener;
    public final RegistryHolder registry;

    /**
     * Creates the main-looper handler on the first call; later calls return that same instance.
     */
    public static Handler getMainHandler() {
        if(ListenerRegistration.mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return ListenerRegistration.mainHandler;
    }

    public ListenerRegistration(ListenerRegistration.Builder args) {
        this.host = args.host;
        this.failureListener = args.failureListener;
        this.successListener = args.successListener;
        this.registry = args.registry;
    }

    public void unregister() {
        // The transaction manager's value must be a ListenerList, or this cast throws.
        ListenerList mgr = (ListenerList) this.host.transactionManager.value;
        synchronized(mgr.listeners) {
            if(mgr.listeners.contains(this) == true) {
                mgr.listeners.remove(this);
            }
        }
    }

    public void register() {
        ListenerList mgr = (ListenerList) this.host.transactionManager.value;
        synchronized(mgr.listeners) {
            // Checking under the same lock keeps repeated register calls from adding duplicate
            // entries.
            if(mgr.listeners.contains(this) == false) {
                mgr.listeners.add(this);
            }
        }
    }

    public interface SuccessListener {

        public void onSuccess(ListenerRegistration registration);
    }

    public interface FailureListener {

        public void onFailure(ListenerRegistration registration, Throwable error);
    }

    /**
     * Any listener not set here stays null in the built registration.
     */
    public final static class Builder {

        public final AppDatabase host;

        public final RegistryHolder registry;
        public FailureListener failureListener;
        public SuccessListener successListener;

        public Builder(RegistryHolder registry, AppDatabase host) {
            super();
            this.registry = registry;
            this.host = host;
        }
    }
}
