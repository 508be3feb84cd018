/*
 * Selects it.a_10.a from an SdkConfiguration and returns it as Any?.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

internal object SdkSettingsSelector : (SdkConfiguration) -> Any? {
    override fun invoke(it: SdkConfiguration): Any? = it.a_10.a
}
