/*
 * Holds a ComponentCallbacks2 whose only action is forwarding memory trim levels to the
 * application state tracker.
 */
package unnamed

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class MemoryPressureObserver(
  private val application: Application?,
  private val applicationStateTracker: ApplicationStateTracker,
) {

  private val memoryCallbacks = object : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) = Unit
    override fun onLowMemory() = Unit

    // Configuration changes and low-memory calls do nothing; only the trim level is passed on,
    // unchanged.
    override fun onTrimMemory(trimLevel: Int) {
      applicationStateTracker.onTrimMemory(trimLevel)
    }
  }
}
