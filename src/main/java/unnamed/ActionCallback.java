/*
 * Callback interface with one method, onAction, which takes no arguments and returns nothing.
 */
package unnamed;

public interface ActionCallback {
  void onAction();
}
