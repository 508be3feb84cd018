/*
 * Extends ApiClient with two Gson deserializers, one for form-field default values and one for UTC
 * dates, plus a defaultIndex constant of zero. FieldDefaultValueDeserializer reads each field
 * object's "type" string and branches on it, returning null for any type it does not list;
 * UtcDateDeserializer reads its element as a string.
 */
package com.quarelix.android.popbee

import unnamed.ApiClient
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

import java.lang.reflect.Type
import java.text.ParseException

class PopbeeApiClient : ApiClient<PopbeeApiClient>() {

    /**
     * Declared inner, so each instance holds its enclosing PopbeeApiClient and can only be created
     * through one.
     */
    inner class FieldDefaultValueDeserializer : JsonDeserializer<Any?> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
            try {
                val dob = json.asJsonObject
                // Read without a null check, so an object with no "type" key throws here before
                // any branch runs.
                val type = dob.get("type").asString
                type?.let {
                    val choices = ArrayList<String>()
                    when (type) {
                        "text", "email", "avatar", "primary_reminder" -> {
                            var data: String? = null
                            if (dob.get(null)!! !is JsonNull) {
                                data = dob.get(null).asString
                            }
                        }
                        "date_picker" -> {
                            var data: String? = null
                            if (dob.get(null)!! !is JsonNull) {
                                data = dob.get(null).asString
                            }
                        }
                        "checkbox" -> {
                            // Checkbox is the only branch with a non-null fallback: false when the
                            // value is JSON null.
                            var data = false
                            if (dob.get(null)!! !is JsonNull) {
                                data = dob.get(null).asBoolean
                            }
                        }
                        "choice" -> {
                            val choicesArray: JsonArray? = if (dob.get(null)!! is JsonNull) null else dob.get(null).asJsonArray
                            if (choicesArray != null) {
                                for (node in choicesArray) {
                                    // Each array element must be a JSON primitive; asString throws
                                    // on nested objects or arrays.
                                    val value = node.asString
                                    choices.add(value)
                                }
                            }
                        }
                        else -> return null
                    }
                    // Every known field type ends here without a default value.
                    throw NullPointerException()
                }
            } catch (e: ParseException) {
            }

            return null
        }
    }

    inner class UtcDateDeserializer : JsonDeserializer<Any?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
            // asString throws for an object or array, so the element must be a JSON primitive.
            val dateString = json.asString
            // The date string is read but never turned into a date.
            throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val defaultIndex = 0
    }
}
