/*
 * Supplies NOT_CONNECTED as the fallback when no network info is present.
 */
package unnamed

object NotConnectedSupplier : Function0<ConnectivityProvider.NetworkType> {

  override fun invoke(): ConnectivityProvider.NetworkType {
    return ConnectivityProvider.NetworkType.NOT_CONNECTED
  }
}
