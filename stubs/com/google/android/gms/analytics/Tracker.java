// Stand-in for Google Analytics' Tracker (play-services-analytics-impl is not served): records
// each hit it is sent, with the tracker's own fields (tracking id, app version, screen name),
// as a map of Measurement Protocol fields; getSentHits reads them back. Nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public synchronized void setAppVersion(String appVersion) {
        fields.put("&av", appVersion);
    }

    public synchronized void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /** Screens are never tracked on their own in this stand-in. */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    /** No advertising id is collected in this stand-in. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        sentHits.add(Collections.unmodifiableMap(hit));
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
