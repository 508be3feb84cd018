/*
 * Gson deserializer that reads the JSON value as a string and returns whatever
 * ProductColorType.fromString gives for it.
 */
package com.quarelix.android.hbx.events;

import com.google.gson.JsonParseException;
import com.zensatix.sdk.api.model.hypebeaststore.productColors.ProductColorType;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public class ProductColorTypeDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON object here makes getAsString throw before fromString is reached.
        return ProductColorType.fromString(json.getAsString());
    }

}
