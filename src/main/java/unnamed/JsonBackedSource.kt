/*
 * Combines Source and ValueSource with a JSON format and a JSON element payload.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

internal interface JsonBackedSource : Source, ValueSource {
  val format: JsonFormat
  val jsonPayload: JsonElement
}
