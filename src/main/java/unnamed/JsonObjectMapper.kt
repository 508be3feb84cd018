package unnamed

import kotlinx.serialization.json.JsonObject

/**
 * Converts the entries of a group into a [JsonObject].
 */
val JsonObjectMapper: (UnboundedGroup) -> JsonObject = { group ->
    val convertedEntries = group.groups.entries
        .map { (k, v) -> JsonConverter.keyName(k) to JsonConverter.toJsonElement(v) }
    JsonObject(convertedEntries.toMap())
}
