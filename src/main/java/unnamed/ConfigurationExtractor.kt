/*
 * Function object that returns the c_3 value of the SdkConfiguration it is given.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import kotlin.jvm.internal.Lambda

object ConfigurationExtractor : Lambda<Any?>(1), Function1<SdkConfiguration, Any?> {
    override fun invoke(configuration: SdkConfiguration): Any? {
        return configuration.c_3
    }
}
