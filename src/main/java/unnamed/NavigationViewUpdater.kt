/*
 * Keeps the checked state of a navigation view's menu in step with the controller's destination,
 * holding the view only weakly.
 */
package unnamed

import android.os.Bundle
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

/** Updates the checked items of a [NavigationView] when the destination changes. */
class NavigationViewUpdater(
  private val viewRef: WeakReference<NavigationView>,
  private val navController: NavigationController
) : NavigationController.OnDestinationChangedListener {
  override fun onDestinationChanged(
    controller: NavigationController,
    destination: NavigationDestination,
    arguments: Bundle?
  ) {
    val view = viewRef.get()
    // Once the view has been collected, the listener unregisters itself so the controller stops
    // calling it.
    if (view == null) {
      navController.onDestinationChangedListeners.remove(this)
      return
    }
    val menu = view.menu
    var h = 0
    val size = menu.size()
    while (h < size) {
      val item = menu.getItem(h)
      // Every item is rewritten, so items that no longer match are unchecked as well.
      item.isChecked = EditorialNavigator.matchDestination(destination, item.itemId)
      h++
    }
  }
}
