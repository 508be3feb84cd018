// Stands in for Fabric's Crashlytics (com.crashlytics.sdk.android:crashlytics, whose repository is
// gone). Its successor here is the FirebaseCrashlytics stand-in: exceptions and log lines go to it
// and are read back there; log lines also go to logcat.
package com.crashlytics.android;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        FirebaseCrashlytics.getInstance().log(tag + ": " + message);
    }
}
