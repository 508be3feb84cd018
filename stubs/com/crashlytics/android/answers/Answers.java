// Stands in for Fabric Answers (com.crashlytics.sdk.android:answers, whose repository is gone):
// login and sign-up events are recorded in memory and read back with getLoggedEvents().
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public final class Answers {

    private static final Answers instance = new Answers();
    private static final List<AnswersEvent<?>> events = new ArrayList<>();

    private Answers() {
    }

    public static Answers getInstance() {
        return instance;
    }

    public void logLogin(LoginEvent event) {
        record(event);
    }

    public void logSignUp(SignUpEvent event) {
        record(event);
    }

    private static synchronized void record(AnswersEvent<?> event) {
        events.add(event);
    }

    /** The events logged so far, oldest first. */
    public static synchronized List<AnswersEvent<?>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
