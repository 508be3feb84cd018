/*
 * Casts the argument to SdkConfiguration and returns its c_7 property.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

internal object ConfigExtractor : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val c = p1 as SdkConfiguration
        return c.c_7
    }
}
