/*
 * Holds configuration values fixed at construction. sdkKey, autoLogAppEvents, appId, clientToken,
 * deferredDeeplink and iapAutoTrack are plain constructor parameters, not properties, so nothing
 * can read them back later.
 */
package unnamed

import android.net.Uri
import org.json.JSONArray
import java.util.EnumSet

class FeatureConfig(
    val enabled: Boolean,
    sdkKey: String?,
    autoLogAppEvents: Boolean,
    val appEventsConfigVersion: Int,
    val features: EnumSet<au4>?,
    val dialogConfigs: Map<String, Map<String, ModuleEntry>>?,
    val automaticLogging: Boolean,
    val errorClassification: ob1?,
    appId: String?,
    clientToken: String?,
    val sessionTracking: Boolean,
    val debugMode: Boolean,
    val eventBindings: JSONArray?,
    val serverUrl: String?,
    deferredDeeplink: Boolean,
    iapAutoTrack: Boolean,
    val extraSetting: String?,
    val additionalSetting: String?,
    val supplementalSetting: String?,
) {
    /**
     * Only name and value are kept; uri and numbers are accepted but not stored.
     */
    class ModuleEntry(val name: String?, val value: String?, uri: Uri?, numbers: IntArray?)
}
