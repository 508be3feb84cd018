/*
 * Holds one process-wide concurrent map from string keys to JSONObject values.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

public object JsonCache {
  @JvmField
  public val cache: ConcurrentHashMap<String, JSONObject> = ConcurrentHashMap()
}
