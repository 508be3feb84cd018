package unnamed

import android.os.Build
import java.util.Objects

/**
 * Constraint controller for work that must not run on a roaming network, keyed on the spec's
 * required network type.
 */
class NetworkNotRoamingController(tracker: ContextSingleton) :
    ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        // Applies only to specs whose required network type code equals 4.
        return workSpec.constraints.requiredNetworkType == 4
    }

    /**
     * Constrained when disconnected, or on API 24 and up when roaming, so work runs only on a
     * connected, non-roaming network.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT >= 24) {
            !value.isConnected || !value.isNotRoaming
        } else {
            Objects.requireNonNull(Logger.get())
            !value.isConnected
        }
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
