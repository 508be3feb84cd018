/*
 * Function object that picks the view tracking configuration out of an SDK configuration through
 * its a_9 field.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

object SdkConfigurationSelector : (SdkConfiguration) -> ViewTrackingConfiguration {
    override fun invoke(configuration: SdkConfiguration): ViewTrackingConfiguration {
        return configuration.a_9
    }
}
