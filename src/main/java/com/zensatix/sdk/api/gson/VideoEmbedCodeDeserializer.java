package com.zensatix.sdk.api.gson;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import unnamed.HashCombiner;
import unnamed.Sink;
import unnamed.Source;

/**
 * Reads string tokens as they are; any other token is consumed and read as null.
 */

public class VideoEmbedCodeDeserializer extends TypeAdapter<String> {

    @Override
    public String read(Source reader) throws IOException {
        int token = reader.peek();
        if (token != 0 && HashCombiner.matches(token, 6)) {
            return reader.nextString();
        }
        reader.nextNull();

        //Transform the nulls to null from Gson
        return null;
    }

    /**
     * Unlike read, a null value is written as a null token rather than as an empty string.
     */
    @Override
    public void write(Sink writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
