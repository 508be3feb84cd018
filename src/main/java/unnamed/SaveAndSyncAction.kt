/*
 * Callback run with the outcome of saving an alias. On Success it logs and launches a sync on the
 * IO scope. On any other outcome, including null, it logs and launches a retry.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.launch

class SaveAndSyncAction(private val logScheduler: LogScheduler,
                        private val tag: String,
                        private val identity: String,
                        private val priority: Int?,
                        private val expiry: Date?) : (Outcome?) -> Unit {
    override fun invoke(it: Outcome?) {
        when (it) {
            Outcome.Success -> {
                logScheduler.deviceInfo.log(null) {
                    "Alias saved: tag=$tag, identity=$identity, priority=$priority, expiry=$expiry"
                }
                // The launch returns at once, so invoke does not wait for the sync to finish.
                logScheduler.ioScheduler.launch {
                    logScheduler.syncAlias(identity, tag, priority, expiry)
                }
            }
            else -> {
                logScheduler.deviceInfo.log(null) {
                    "Alias not saved: tag=$tag, identity=$identity, priority=$priority, expiry=$expiry"
                }
                logScheduler.ioScheduler.launch {
                    logScheduler.retryAlias(identity, tag, priority, expiry)
                }
            }
        }
    }
}
