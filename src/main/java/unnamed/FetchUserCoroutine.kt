package unnamed

import com.tallatia.editorial.SplashScreen

/**
 * The signed-in user's fetch at start, once SplashScreen has loaded the stored tokens into the client.
 * Runs in the caller's coroutine; a failed call is logged and the start goes on.
 */
suspend fun FetchUserCoroutine(screen: SplashScreen) {
    try {
        val response = screen.zensatixClient.getAuthenticatedUserInfo()
        if (!response.isSuccessful) ApiErrorReporter.reportApiError(response, "getAuthenticatedUserInfo")
    } catch (e: Exception) {
        Logger.tag(screen.TAG)
        Logger.logError("user fetch failed: %s", e.message)
    }
}
