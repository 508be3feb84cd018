package com.quarelix.android.hbx.events;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.NoSuchElementException;

import unnamed.IntegrationData;
import unnamed.JsonDeserializationContext;
import unnamed.JsonDeserializer;
import unnamed.JsonElement2;
import unnamed.LinkedNodeMap;

public class EphemeralKeyDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement2 json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {

        // only the first entry of the object is inspected
        LinkedNodeMap.Node header = ((LinkedNodeMap.EntrySet) json.getAsJsonObject().entrySet()).this$0.header;
        // header is the sentinel of the entry list, so header.next == header means the object is
        // empty. That case throws NoSuchElementException.
        LinkedNodeMap.Node entry = header.next;
        if (entry == header) {
            throw new NoSuchElementException();
        }
        LinkedNodeMap.Node following = entry.next;

        // Only the first entry's key is compared. A matching value is read with its type's getter
        // and the result is not kept.
        if (((String) entry.getKey()).equals("liveMode")) {
            ((JsonElement2) entry.getValue()).getAsBoolean();
        }
        if (((String) entry.getKey()).equals("clientSecret")) {
            ((JsonElement2) entry.getValue()).getAsString();
        }
        if (((String) entry.getKey()).equals("publishableKey")) {
            ((JsonElement2) entry.getValue()).getAsString();
        }

        new LinkedNodeMap<>();
        if (((String) entry.getKey()).equals("ephemeralKey")) {
            ((JsonElement2) entry.getValue()).getAsJsonObject();
        }
        if (((String) entry.getKey()).equals("token")) {
            ((JsonElement2) entry.getValue()).getAsString();
        }
        if (((String) entry.getKey()).equals("clientId")) {
            ((JsonElement2) entry.getValue()).getAsString();
        }

        // A new IntegrationData is returned whatever the entry held.
        return new IntegrationData();
    }

}
