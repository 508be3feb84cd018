package com.zensatix.sdk.api.gson;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import unnamed.Sink;
import unnamed.Source;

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
    public String read(Source in) throws IOException {
        // token code 9 marks a null value, which is read as an empty string
        if (in.peek() != 9) {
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
    public void write(Sink out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.value(value);
    }

}
