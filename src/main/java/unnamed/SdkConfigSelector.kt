/*
 * Extracts the nullable b_8 value from an SdkConfiguration as a mapping function.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

object SdkConfigSelector : Function1<SdkConfiguration, String?> {
    override fun invoke(sdkConfiguration: SdkConfiguration): String? {
        return sdkConfiguration.b_8
    }
}
