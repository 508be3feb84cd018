/*
 * Sets up remote config settings so that the minimum fetch interval comes from an integer resource
 * of the given splash screen.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tallatia.editorial.SplashScreen
import com.zensatix.editorial.R
import kotlin.jvm.internal.Lambda

class RemoteConfigSettingsInitializer(val splashScreen: SplashScreen) : Lambda<Unit>(1), Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        // The resource integer is used as seconds and widened to Long.
        builder.setMinimumFetchIntervalInSeconds(splashScreen.resources.getInteger(R.integer.remote_config_cache_expiry).toLong())
    }
}
