// Stands in for Firebase Performance Monitoring's FirebasePerformance
// (com.google.firebase:firebase-perf, not served). Nothing is measured; the collection switch the
// app sets from the user's consent is kept.
package com.google.firebase.perf;

public final class FirebasePerformance {

    private static final FirebasePerformance instance = new FirebasePerformance();

    private volatile boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
