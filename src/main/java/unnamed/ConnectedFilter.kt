/*
 * Predicate that accepts every network type except NOT_CONNECTED.
 */
package unnamed

internal object ConnectedFilter : (ConnectivityProvider.NetworkType) -> Boolean {
  override fun invoke(networkType: ConnectivityProvider.NetworkType): Boolean =
    networkType != ConnectivityProvider.NetworkType.NOT_CONNECTED
}
