package unnamed

import com.tallatia.editorial.SplashScreen

/**
 * After the remote config fetch: the start goes on with the sponsor logo (a failed fetch does the same).
 */
class RemoteConfigFetchListener(private val screen: SplashScreen) : (Boolean) -> Unit {
    override fun invoke(activated: Boolean) {
        screen.loadSponsorLogo()
    }
}
