/*
 * Singleton one-argument function that returns the d_3 property of a given SdkConfiguration as
 * Any?.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import kotlin.jvm.internal.Lambda

object ConfigurationAccessor : Lambda<Any?>(1), Function1<SdkConfiguration, Any?> {
    override fun invoke(sdkConfiguration: SdkConfiguration): Any? {
        return sdkConfiguration.d_3
    }
}
