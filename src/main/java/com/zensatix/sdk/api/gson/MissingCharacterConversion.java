package com.zensatix.sdk.api.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads strings so that null becomes "". Unless hasHtmlEscapers is set, the "&#038;" entity is
 * decoded to "&". Values are written unchanged.
 */
public class MissingCharacterConversion extends TypeAdapter<String> {

    private boolean hasHtmlEscapers;

    public MissingCharacterConversion() {
        this(false);
    }

    public MissingCharacterConversion(boolean hasHtmlEscapers) {
        this.hasHtmlEscapers = hasHtmlEscapers;
    }

    @Override
    public String read(JsonReader in) throws IOException {
        // a null value is read as an empty string
        if (in.peek() != JsonToken.NULL) {
            String content = in.nextString();
            if (hasHtmlEscapers) {
                return content;
            } else {
                // Only this one entity is decoded; any other entity is left as it is.
                return content.replace("&#038;", "&");
            }
        } else {
            in.skipValue();
            return "";
        }
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.value(value);
    }

}
