/*
 * Single-method callback that is handed a fragment.
 */
package unnamed;

public interface EventListener {
    void onEvent(BaseFragment fragment);
}
