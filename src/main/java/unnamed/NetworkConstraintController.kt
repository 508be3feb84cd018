/*
 * Applies to work whose required network type is 3, or 6 on API 30 and up. It reports a constraint
 * while the network is disconnected or metered.
 */
package unnamed

import android.os.Build

class NetworkConstraintController(tracker: ContextSingleton) :
    ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) =
        workSpec.constraints.requiredNetworkType == 3 ||
                (Build.VERSION.SDK_INT >= 30 &&
                        workSpec.constraints.requiredNetworkType == 6)

    override fun isConstrained(value: NetworkState): Boolean {
        // A connected but metered network still counts as constrained.
        return !value.isConnected || value.isMetered
    }

}
