package com.welredor.android.engine.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.EventSource

/**
 * An event whose data can be looked up by path through [EventSource].
 */
@JsonClass(generateAdapter = true)
data class NativeEvent(
    override val name: String,
    val properties: Map<String, Any?>,
    val time: Long,
    @Json(name = "session_id")
    val sessionId: String?,
    @Json(name = "view_id")
    val viewId: String?
) : EventSource<Any?> {
    /**
     * Resolve a property from the event's map of props.
     */
    override fun resolveProperty(path: List<String>): Any? =
        path.fold<String, Any?>(properties) { acc: Any?, next: String ->
            // Each step only descends into maps; anything else resolves to null.
            (acc as? Map<String, Any?>)?.get(next)
        }

    /**
     * Resolves fields to either properties, specific fields named in the method, or `null` if no such field exists.
     *
     * A path with more than one element is only resolved when it starts with "properties", and is then looked up
     * through [resolveProperty].
     */
    override fun resolveField(path: List<String>): Any? =
        when (path.size) {
            // Single names use the JSON field names, so ["session_id"] resolves but ["sessionId"]
            // gives null. An empty path or an unknown first name also gives null rather than
            // throwing. For example, ["properties", "a", "b"] returns properties["a"]["b"], or
            // null when properties["a"] is not a map.
            1 -> when(path.first()) {
                "properties" -> properties
                "name" -> name
                "time" -> time
                "session_id" -> sessionId
                "view_id" -> viewId
                else -> null
            }
            in 2..Integer.MAX_VALUE -> when (path.first()) {
                "properties" -> resolveProperty(path.drop(1))
                else -> null
            }
            else -> null
        }
}
