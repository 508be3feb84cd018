/*
 * Reports whether the active network is metered, straight from the ConnectivityManager.
 */
package unnamed;

import android.net.ConnectivityManager;

public class ConnectivityUtils {
    public static boolean isMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
