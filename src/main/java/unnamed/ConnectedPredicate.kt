/*
 * Stateless predicate that returns true for every network type except NOT_CONNECTED.
 */
package unnamed

object ConnectedPredicate : (ConnectivityProvider.NetworkType) -> Boolean {
    override fun invoke(networkType: ConnectivityProvider.NetworkType): Boolean {
        return networkType != ConnectivityProvider.NetworkType.NOT_CONNECTED
    }
}
