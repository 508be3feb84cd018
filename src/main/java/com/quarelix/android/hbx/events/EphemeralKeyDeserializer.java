/*
 * Gson deserializer that looks only at the first member of a JSON object and returns a newly
 * constructed IntegrationData that takes nothing from the JSON. For known keys, it reads the value
 * as the expected kind and discards the result, so the only effect is an exception when the value
 * has another shape.
 */
package com.quarelix.android.hbx.events;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.NoSuchElementException;

import unnamed.IntegrationData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.util.Map;

public class EphemeralKeyDeserializer implements JsonDeserializer {

    /**
     * Input that is not a JSON object fails in getAsJsonObject before any key is examined.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {

        // only the first entry of the object is inspected
        // An empty object throws NoSuchElementException.
        Map.Entry entry = json.getAsJsonObject().entrySet().iterator().next();

        // These are separate ifs, but only one entry is read, so at most one of them can match.
        if (((String) entry.getKey()).equals("liveMode")) {
            ((JsonElement) entry.getValue()).getAsBoolean();
        }
        if (((String) entry.getKey()).equals("clientSecret")) {
            ((JsonElement) entry.getValue()).getAsString();
        }
        if (((String) entry.getKey()).equals("publishableKey")) {
            ((JsonElement) entry.getValue()).getAsString();
        }

        // Unlike the other keys, ephemeralKey must hold a nested object; a string or number here
        // throws.
        if (((String) entry.getKey()).equals("ephemeralKey")) {
            ((JsonElement) entry.getValue()).getAsJsonObject();
        }
        if (((String) entry.getKey()).equals("token")) {
            ((JsonElement) entry.getValue()).getAsString();
        }
        if (((String) entry.getKey()).equals("clientId")) {
            ((JsonElement) entry.getValue()).getAsString();
        }

        // Unknown keys, and any members after the first, fall through to this same result.
        return new IntegrationData();
    }

}
