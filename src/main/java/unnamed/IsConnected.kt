/*
 * Predicate treating every network type except NOT_CONNECTED as connected.
 */
package unnamed

object IsConnected : (ConnectivityProvider.NetworkType) -> Boolean {
    override fun invoke(value: ConnectivityProvider.NetworkType): Boolean = value != ConnectivityProvider.NetworkType.NOT_CONNECTED
}
