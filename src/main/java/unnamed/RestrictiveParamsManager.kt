/*
 * Keeps per-event restrictive parameter rules read from the app's feature config JSON and answers
 * lookups against them. loadConfig fills configs and processEventNames, and getRestrictiveParam
 * finds nothing until it has run. Both methods return early while CrashShield marks the object as
 * crashing, and both pass throwables that are not Exceptions to CrashShield.handleThrowable.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveParamsManager {
    @JvmField
    val configs: MutableList<RestrictiveEventConfig> = mutableListOf<RestrictiveEventConfig>()
    @JvmField
    var initialized: Boolean = false
    /**
     * Copy-on-write set, so readers can iterate while loadConfig clears and refills it.
     */
    @JvmField
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet<String>()

    fun getRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashShield.isObjectCrashing(this)) return null
        return try {
            // Loops over a copy of configs and returns the value from the first config whose
            // eventName equals eventName and whose map holds paramName: with a config for purchase
            // mapping email to x, the call (purchase, email) gives x. A null eventName or
            // paramName never matches, so the result is null; any Exception also yields null.
            for (config in ArrayList(configs)) {
                if (config != null && eventName == config.eventName) {
                    for (key in config.restrictiveParams.keys) {
                        if (paramName == key) {
                            return config.restrictiveParams.get(key)
                        }
                    }
                }
            }
            null
        } catch (e: Exception) {
            null
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
            null
        }
    }

    fun loadConfig() {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            val config = FeatureManager.getFeatureConfig(AppInfo.getAppId(), false)
            if (config == null) return
            val restrictiveParamsString = config.restrictiveParamsJson
            // A missing config or an empty JSON string returns here and leaves the earlier rules
            // in place.
            if (restrictiveParamsString.isNullOrEmpty()) return
            val restrictiveFeatureJSON = JSONObject(restrictiveParamsString)
            // Clearing happens only after the JSON has parsed, so malformed JSON throws before
            // this point and the old rules stay.
            configs.clear()
            processEventNames.clear()
            // Each top-level key is an event name; a value that is not an object makes
            // getJSONObject throw, ending the loop with the entries added so far kept.
            restrictiveFeatureJSON.keys().forEach { key ->
                val restrictiveDataFilterParamJSON = restrictiveFeatureJSON.getJSONObject(key)
                if (restrictiveDataFilterParamJSON != null) {
                    val restrictiveParamsJSONArrayJson =
                        restrictiveDataFilterParamJSON.optJSONObject("restrictive_param")
                    val restrictiveEventConfig =
                        RestrictiveEventConfig(eventName = key, restrictiveParams = HashMap())
                    if (restrictiveParamsJSONArrayJson != null) {
                        val restrictiveParams = JsonUtils.toStringMap(restrictiveParamsJSONArrayJson)
                        restrictiveEventConfig.restrictiveParams = restrictiveParams
                        // Events without a restrictive_param object are left out of configs.
                        configs.add(restrictiveEventConfig)
                    }
                    // An event name is added here whenever this key is present, even if that event
                    // was left out of configs.
                    if (restrictiveDataFilterParamJSON.has("process_event_name")) {
                        processEventNames.add(restrictiveEventConfig.eventName)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
        }
    }


    class RestrictiveEventConfig(
        @JvmField var eventName: String,
        @JvmField var restrictiveParams: Map<String, String>
    )

}
