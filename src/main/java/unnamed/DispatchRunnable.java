/*
 * Runs later to pass the owning registration to that registration's success listener.
 */
package unnamed;

public class DispatchRunnable implements Runnable {
    public final ListenerRegistration owner;

    public DispatchRunnable(ListenerRegistration owner) {
        this.owner = owner;
    }

    public void run() {
        owner.successListener.dispatch(owner);
    }
}
