/*
 * Function object that returns the sdkId of an SdkConfiguration, which may be null.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

import kotlin.Function1

object SdkIdSelector : Function1<SdkConfiguration, String?> {
    override fun invoke(configuration: SdkConfiguration): String? {
        return configuration.sdkId
    }
}
