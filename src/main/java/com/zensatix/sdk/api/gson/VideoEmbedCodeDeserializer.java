package com.zensatix.sdk.api.gson;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Reads string tokens as they are; any other token is consumed and read as null.
 */

public class VideoEmbedCodeDeserializer extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.STRING) {
            return reader.nextString();
        }
        reader.skipValue();

        //Transform the nulls to null from Gson
        return null;
    }

    /**
     * Unlike read, a null value is written as a null token rather than as an empty string.
     */
    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
