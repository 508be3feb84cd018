package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

internal class SdkConfigGetter : Function1<SdkConfiguration, Any?> {
    override operator fun invoke(sdkConfiguration: SdkConfiguration) = sdkConfiguration.a_8

    companion object {
        /**
         * One shared instance, since the getter holds no state.
         */
        val Instance = SdkConfigGetter()
    }
}
