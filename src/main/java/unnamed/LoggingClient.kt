package unnamed

import android.content.Context

/**
 * One analytics library as LoggingManager drives it.
 */
interface LoggingClient {
    fun initialize(context: Context, brand: Brand)

    fun onConsentChanged(context: Context, performanceAllowed: Boolean, targetingAllowed: Boolean, functionalAllowed: Boolean)

    fun updateUserProperties(properties: List<Any>)

    fun setUserIdentity(accountId: String?, email: String?)

    fun trackScreenView(params: ScreenViewParams)

    fun logEvents(events: List<Any>)
}
