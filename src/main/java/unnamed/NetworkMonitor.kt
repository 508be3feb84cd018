/*
 * Tracks whether the active network is validated and pushes that flag to registered callbacks. The
 * first call to observe, made by the object's own initializer, requests a network with internet
 * capability and registers the one callback. Each availability, loss, link or capability change
 * then recomputes the flag and hands it to every observer in the order they were added. Observers
 * are only added here, never removed.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

object NetworkMonitor {
    private val observers: ArrayList<(Boolean) -> Unit> = ArrayList()
    private var networkRequest: NetworkRequest? = null

    fun notifyObservers() {
        // The flag is read once per notification, so all observers in one pass get the same value.
        val isValidated: Boolean = NetworkMonitor.isValidated
        for (observer in observers) {
            observer.invoke(isValidated)
        }
    }

    private val connectivityManager: ConnectivityManager
        get() = i44.a_12.a().c().getSystemService(ConnectivityManager::class.java)

    val isValidated: Boolean
        get() {
            // With no active network or no capabilities the chain yields null, which counts as not
            // validated.
            return (connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
                ?: false)
        }

    fun observe(observer: (Boolean) -> Unit) {
        // The network callback is registered once, with the first observer.
        if (networkRequest == null) {
            i44.a_12.b().c("Attached network monitor", null)
            networkRequest =
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
            // networkRequest is set just before this and never cleared, so the request and
            // callback are registered only once.
            connectivityManager.requestNetwork(networkRequest!!, networkCallback)
        }
        observers.add(observer)
    }

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyObservers()
        }

        override fun onUnavailable() {
            notifyObservers()
        }

        override fun onLost(network: Network) {
            notifyObservers()
        }

        override fun onLinkPropertiesChanged(
            network: Network,
            linkProperties: LinkProperties
        ) {
            notifyObservers()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            notifyObservers()
        }
    }

    /**
     * Adds a logging observer at object creation; being the first observer, it also triggers the
     * network request.
     */
    init {
        observe { isAvailable: Boolean ->
            go2.a_2.c(
                i44.a_12.b(),
                "Network " + (if (isAvailable) "available" else "unavailable"),
                null,
                2,
                null
            )
        }
    }
}
