package unnamed

import io.reactivex.Observable

/**
 * It allows to keep track of the Network connection on the device
 */
public interface ConnectivityProvider {

    /**
     * Observes the current state of the network.
     */
    public fun observeNetworkType(): Observable<NetworkType>

    /**
     * Possible type of network connectivity states.
     */
    public enum class NetworkType {
        // Every emission is one of these three states; there is no unknown state.
        WIFI,
        MOBILE,
        NOT_CONNECTED
    }
}
