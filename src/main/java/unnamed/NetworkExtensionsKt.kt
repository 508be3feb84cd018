/*
 * Thin inline wrappers over ConnectivityManager and NetworkCapabilities calls; each forwards its
 * argument and returns the platform result.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities

inline fun ConnectivityManager.getCapabilities(network: Network): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

/**
 * A member with this signature takes precedence, so the body calls the platform method rather than
 * itself.
 */
inline fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

inline fun ConnectivityManager.unregisterCallback(networkCallback: NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
