/*
 * JSON payload wrapping a string-keyed map; toJson encodes it with a serializer that is resolved
 * for the map's full generic type from the shared json's module.
 */
package unnamed

import kotlin.reflect.typeOf

class MapJsonAdapter(
    val values: Map<String, PayloadValue>
) : JsonPayload() {
    override fun toJson(): String? {
        val json = JsonFormats.json
        return json.encode(
            JsonUtils.serializer(json.module(), typeOf<Map<String, PayloadValue>>()),
            values
        )
    }
}
