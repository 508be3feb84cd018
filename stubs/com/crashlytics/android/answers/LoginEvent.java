// Stands in for Fabric Answers' LoginEvent (com.crashlytics.sdk.android:answers, whose repository is
// gone): a login attempt, with its method and outcome as the attributes "method" and "success".
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent putMethod(String method) {
        return put("method", method);
    }

    public LoginEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
