/*
 * Builds a registry of named features from JSON and hands out their names and key lists. Each
 * accessor returns null when isDisabled flags the instance or class, and passes any thrown error
 * to report.
 */
package unnamed

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class FeatureSpec private constructor(
    private val name: String,
    private val keys: List<String>,
    private val value: String
) {
    fun getKeys(): List<String>? {
        return if (isDisabled(this)) {
            null
        } else try {
            // The copy keeps callers from changing the stored keys.
            ArrayList(this.keys)
        } catch (e: Throwable) {
            report(e, this)
            null
        }
    }

    fun getName(): String? {
        return if (isDisabled(this)) {
            null
        } else try {
            this.name
        } catch (e: Throwable) {
            report(e, this)
            null
        }
    }

    companion object {
        val registry: MutableSet<FeatureSpec>? = CopyOnWriteArraySet()
            get() {
                return if (isDisabled(FeatureSpec::class.java)) {
                    null
                } else try {
                    field
                } catch (e: Throwable) {
                    report(e, FeatureSpec::class.java)
                    null
                }
            }

        /**
         * Each top-level key whose value is a JSON object with a non-empty "k" becomes one spec.
         * For example, "k":"a,b" gives the keys [a, b], and "v" is kept as the value, or an empty
         * string when it is absent.
         */
        fun parseFeatures(json: JSONObject) {
            val keyIterator = json.keys()

            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                val rule = json.optJSONObject(key)

                if (rule == null) continue
                val rawKeys = rule.optString("k")
                val ruleValue = rule.optString("v")

                if (rawKeys.isEmpty()) {
                    continue
                }
                val keyList = rawKeys.split(",")

                // FeatureSpec does not override equals, so the set compares by identity and
                // parsing the same JSON twice adds duplicates.
                registry!!.add(FeatureSpec(key, keyList, ruleValue))
            }
        }
    }
}
