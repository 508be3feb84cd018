// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served):
// hands out trackers. Nothing is sent anywhere; each tracker keeps the hits it is given.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Hits are never sent in this stand-in, so dry run changes nothing. */
    public void setDryRun(boolean dryRun) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
