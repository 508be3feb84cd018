/*
 * Turns the binder of a newly connected billing service into a billing interface object by
 * reflection and publishes it through BillingServiceRegistry. Disconnection does nothing, so the
 * registry keeps the last value.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

class BillingServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context: Context = SdkEnvironment.getApplicationContext()
        var billingService: Any? = null
        // The reflective lookup is skipped once the helper has been disabled after a crash
        if (!CrashGuard.isBlocked(ReflectionHelper::class.java)) {
            try {
                // Calls the static asInterface of the named Stub class, passing the binder as its
                // only argument.
                billingService = ReflectionHelper.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf(service)
                )
            } catch (e: Throwable) {
                // Any throwable is reported instead of propagated, leaving billingService null.
                CrashGuard.report(e, ReflectionHelper::class.java)
            }
        }
        // Assigned even when null, so a skipped or failed lookup clears any earlier value.
        BillingServiceRegistry.billingService = billingService
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // no-op
    }
}
