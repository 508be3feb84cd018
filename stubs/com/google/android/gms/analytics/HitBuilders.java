// Stand-in for Google Analytics' HitBuilders (play-services-analytics-impl is not served): build
// event and screen-view hits as maps of Measurement Protocol fields for Tracker.send.
package com.google.android.gms.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        private static final String[][] CAMPAIGN_FIELDS = {
                {"utm_campaign", "&cn"}, {"utm_source", "&cs"}, {"utm_medium", "&cm"},
                {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"utm_id", "&ci"}, {"gclid", "&gclid"}};

        private final Map<String, String> fields = new HashMap<>();

        protected HitBuilder(String hitType) {
            fields.put("&t", hitType);
        }

        protected T set(String name, String value) {
            fields.put(name, value);
            return self();
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /** Takes the utm_* and gclid parameters of a URL (or of a bare query string). */
        public T setCampaignParamsFromUrl(String url) {
            String query = url.substring(url.indexOf('?') + 1);
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = decode(pair.substring(0, eq));
                for (String[] field : CAMPAIGN_FIELDS) {
                    if (field[0].equals(name)) {
                        set(field[1], decode(pair.substring(eq + 1)));
                    }
                }
            }
            return self();
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return text;
            }
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }
}
