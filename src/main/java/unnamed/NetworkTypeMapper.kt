/*
 * Maps network info to a connectivity type. Only Wi-Fi counts as WIFI; every other connection
 * type, Ethernet included, is reported as MOBILE.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkTypeMapper : Function1<NetworkInfo, ConnectivityProvider.NetworkType> {

  override fun invoke(networkInfo: NetworkInfo): ConnectivityProvider.NetworkType {
    return if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
      ConnectivityProvider.NetworkType.WIFI
    } else {
      ConnectivityProvider.NetworkType.MOBILE
    }
  }
}
