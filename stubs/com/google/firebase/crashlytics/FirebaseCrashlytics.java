// Stands in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics,
// not served): non-fatal exceptions, log lines and custom keys are recorded in memory while
// collection is enabled, and read back with getRecordedExceptions(), getLogs() and getCustomKeys().
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private static final List<Throwable> exceptions = new ArrayList<>();
    private static final List<String> logs = new ArrayList<>();
    private static final Map<String, String> customKeys = new HashMap<>();

    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        synchronized (this) {
            if (collectionEnabled) {
                exceptions.add(throwable);
            }
        }
    }

    public synchronized void log(String message) {
        if (collectionEnabled) {
            logs.add(message);
        }
    }

    /** Later values replace earlier ones under the same key. */
    public synchronized void setCustomKeys(CustomKeysAndValues keysAndValues) {
        if (collectionEnabled) {
            customKeys.putAll(keysAndValues.keysAndValues);
        }
    }

    public static List<Throwable> getRecordedExceptions() {
        synchronized (instance) {
            return new ArrayList<>(exceptions);
        }
    }

    public static List<String> getLogs() {
        synchronized (instance) {
            return new ArrayList<>(logs);
        }
    }

    public static Map<String, String> getCustomKeys() {
        synchronized (instance) {
            return new HashMap<>(customKeys);
        }
    }
}
