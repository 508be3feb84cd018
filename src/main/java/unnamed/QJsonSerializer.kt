/*
 * Reads QJson from JSON only: deserialize decodes a generic JsonElement and converts it
 * recursively, while serialize always throws. Primitives map by kind onto ComparisonValue
 * variants, arrays become ListValue, and objects become a reference or a function call depending
 * on their keys.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

object QJsonSerializer : KSerializer<QJson> {
    val elementSerializer: KSerializer<JsonElement> = serializer<JsonElement>()
    override val descriptor: SerialDescriptor = elementSerializer.descriptor

    override fun deserialize(decoder: Decoder): QJson =
        decoder.decodeSerializableValue(elementSerializer).toQJson()

    override fun serialize(encoder: Encoder, value: QJson) {
        throw IllegalStateException("Attempt to serialize QJson to JSON")
    }

    @Suppress("JoinDeclarationAndAssignment")
    fun JsonElement.toQJson(): QJson {
        val json: QJson
        when (this) {
            is JsonPrimitive -> {
                when {
                    isString -> json = QJson.ComparisonValue.EqualValue(content)

                    // JsonNull is a JsonPrimitive that is not a string, so it is caught here
                    // before the boolean and number checks.
                    this == JsonNull -> json = QJson.ComparisonValue.NullValue

                    else -> when {
                        // Only exact lowercase true or false count as booleans, and the inner else
                        // cannot be reached because the outer check has already matched one of
                        // them.
                        content.equals("true", ignoreCase = false) || content.equals("false", ignoreCase = false) -> json = QJson.ComparisonValue.NotEqualValue(
                            when (content) {
                                "true" -> true
                                "false" -> false
                                else -> throw IllegalArgumentException("The string doesn't represent a boolean value: $content")
                            }
                        )
                        // A dot selects Double, so 1.5 becomes LessValue(1.5) while 15 becomes
                        // GreaterValue(15). Text such as 1e5 has no dot, so toLong throws
                        // NumberFormatException on it.
                        content.contains('.') -> json = QJson.ComparisonValue.LessValue(
                            limit = content.toDouble()
                        )
                        else -> json = QJson.ComparisonValue.GreaterValue(
                            limit = content.toLong()
                        )
                    }
                }
            }
            is JsonArray -> {
                json = QJson.ListValue(map { it.toQJson() })
            }
            is JsonObject -> {
                when {
                    // The r key is checked first, so an object holding r, c and i becomes a
                    // ReferenceValue. If r is not a primitive, jsonPrimitive throws.
                    containsKey("r") -> json = QJson.ReferenceValue(getValue("r").jsonPrimitive.content)
                    containsKey("c") && containsKey("i") ->
                        json = QJson.FunctionCall(
                            getValue("c").jsonPrimitive.content,
                            this["i"]!!.jsonArray.map { it.toQJson() }
                        )
                    else -> throw IllegalArgumentException("Cannot deserialize: $this")
                }
            }
            else -> throw IllegalArgumentException("Cannot deserialize: $this")
        }
        return json
    }
}
