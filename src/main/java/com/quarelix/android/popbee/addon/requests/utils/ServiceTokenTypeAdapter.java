/*
 * Converts a ServiceToken to and from a one-field JSON object. The field's key names the token's
 * kind and its string value holds the token itself. Writing picks the key from the type's ordinal,
 * and reading picks the type from the key.
 */
package com.quarelix.android.popbee.addon.requests.utils;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import unnamed.Source;
import unnamed.JsonOutput;
import unnamed.ServiceToken;

public class ServiceTokenTypeAdapter extends TypeAdapter {
    public ServiceTokenTypeAdapter() {
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        final ServiceToken token = (ServiceToken) value;
        out.beginObject();
        // A null token still produces an empty object, "{}".
        if (token != null) {
            final int ordinal = token.getType().ordinal();
            // Ordinal 0 writes "facebookAccessToken" and ordinal 1 writes "googleIdToken". Any
            // other ordinal writes no field, so the object stays empty.
            switch(ordinal) {
                case 0:
                    out.name("facebookAccessToken").value(token.getToken());
                    break;
                case 1:
                    out.name("googleIdToken").value(token.getToken());
            }
        }

        out.endObject();
        out.close();
    }

    @Override
    public Object read(Source in) throws IOException {
        final ServiceToken token = new ServiceToken();
        in.beginObject();

        while(in.hasNext()) {
            final String key = in.nextName();
            // Every value is consumed as a string, even for unknown keys, so the reader stays
            // aligned for the next name. If both known keys appear, the later one sets the type
            // and token.
            final String value = in.nextString();
            if ("facebookAccessToken".equals(key)) {
                token.setType(ServiceToken.Type.FACEBOOK);
                token.setToken(value);
            } else if ("googleIdToken".equals(key)) {
                token.setType(ServiceToken.Type.GOOGLE);
                token.setToken(value);
            }
        }

        in.endObject();
        // An empty object returns a ServiceToken on which no setter was called.
        return token;
    }
}
