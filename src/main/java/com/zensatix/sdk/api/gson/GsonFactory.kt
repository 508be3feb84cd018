package com.zensatix.sdk.api.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The Gson the app stores its settings and cached config with: JSON nulls in String fields read as "".
 */
object GsonFactory {

    @JvmStatic
    fun newGsonInstance(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory<Any>())
        .create()

    /**
     * Gives String fields an adapter that reads a JSON null as ""; other types keep Gson's own.
     */
    class NullStringToEmptyAdapterFactory<T> : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? =
            if (type.rawType == String::class.java) StringAdapter as TypeAdapter<R> else null
    }

    private object StringAdapter : TypeAdapter<String>() {
        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }

        override fun write(writer: JsonWriter, value: String?) {
            writer.value(value)
        }
    }
}
