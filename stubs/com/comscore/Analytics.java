// Stand-in for comScore's analytics entry point, com.comscore.Analytics (com.comscore:android-analytics
// is not served). Sends nothing: it keeps the publisher configurations it is given and records, in
// order, each start and each foreground/background notice, readable back through getEvents().
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static final List<String> events = new ArrayList<>();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context context) {
        events.add("start");
    }

    public static synchronized void notifyEnterForeground() {
        events.add("enterForeground");
    }

    public static synchronized void notifyExitForeground() {
        events.add("exitForeground");
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
