/*
 * Tracks the device's active network state as the value held by ContextSingleton. computeValue
 * reads it directly through ConnectivityManager, and while listening, a network callback pushes a
 * fresh reading with setValue whenever capabilities change or a network is lost. startListening
 * registers the callback and stopListening unregisters the same stored instance, each swallowing
 * IllegalArgumentException and SecurityException.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.Objects

class NetworkStatusMonitor(
  context: Context,
  taskRunner: TaskRunner
) : ContextSingleton<NetworkStatus>(context, taskRunner) {
  val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  // The debug log calls are compiled down to a bare logger lookup
  val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
      val logger = Logger2.get()
      capabilities.toString()
      Objects.requireNonNull(logger)
      // Rereads the whole active state instead of using the callback's network argument, so the
      // value follows the active network even when some other network changed.
      setValue(NetworkConstants.activeNetworkState(connectivityManager))
    }

    override fun onLost(network: Network) {
      Objects.requireNonNull(Logger2.get())
      setValue(NetworkConstants.activeNetworkState(connectivityManager))
    }
  }

  override fun computeValue(): NetworkStatus {
    return NetworkConstants.activeNetworkState(connectivityManager)
  }

  override fun startListening() {
    try {
      Objects.requireNonNull(Logger2.get())
      ConnectivityRegistry.registerCallback(connectivityManager, networkCallback)
    } catch (e: IllegalArgumentException) {
      Objects.requireNonNull(Logger2.get())
    } catch (e: SecurityException) {
      Objects.requireNonNull(Logger2.get())
    }
  }

  override fun stopListening() {
    try {
      Objects.requireNonNull(Logger2.get())
      unregisterCallback(connectivityManager, networkCallback)
    } catch (e: IllegalArgumentException) {
      Objects.requireNonNull(Logger2.get())
    } catch (e: SecurityException) {
      Objects.requireNonNull(Logger2.get())
    }
  }
}
