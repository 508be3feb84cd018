package unnamed

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tallatia.editorial.SplashScreen
import java.util.concurrent.Callable

/**
 * Reads the device's advertising id info off the main thread (SplashScreen runs it on the io
 * scheduler). kind tells the two call sites apart and does not change the work.
 */
class AdvertisingIdFetcher(private val screen: SplashScreen, private val kind: Int) :
    Callable<AdvertisingIdClient.Info> {
    override fun call(): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(screen)
}

/** The same fetch, as SplashScreen.initializeApp names it. */
typealias FoundationFetcher = AdvertisingIdFetcher
