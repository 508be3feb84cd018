package unnamed

import java.io.IOException

/**
 * Asks the back end whether sign-in is open in the current region (run while the mobile config loads);
 * a failed answer leaves the last value.
 */
suspend fun ContentHelper.load() {
    try {
        val response = zensatixClient.getRegionEnableStatus()
        if (response.isSuccessful) authenticated = response.body()?.userAuthentication?.isEnabled == true
    } catch (e: IOException) {
        Logger.tag("ContentHelper")
        Logger.logError("region status: %s", e.message)
    }
}
