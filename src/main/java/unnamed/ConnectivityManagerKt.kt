/*
 * Reads the active network through a ConnectivityManager extension property.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

public inline val ConnectivityManager.activeNetwork: Network?
    get() = getActiveNetwork()
