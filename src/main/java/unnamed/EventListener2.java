/*
 * Single-method callback that receives a DropSearchFragment as its event.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(final DropSearchFragment event);
}
