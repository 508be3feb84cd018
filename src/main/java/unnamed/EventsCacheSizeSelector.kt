/*
 * Reads the events cache size limit from an SDK configuration, so configuration streams can be
 * mapped to that limit.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

object EventsCacheSizeSelector : (SdkConfiguration) -> Int {
    override fun invoke(configuration: SdkConfiguration): Int {
        return configuration.eventsCacheSizeLimit
    }
}
