package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Owner of an [OnBackPressedDispatcher].
 */
interface BackPressHost : LifecycleOwner {
  /**
   * Return the [OnBackPressedDispatcher] of this owner.
   */
  fun getOnBackPressedDispatcher(): OnBackPressedDispatcher
}
