// Stands in for Fabric Answers' SignUpEvent (com.crashlytics.sdk.android:answers, whose repository is
// gone): a sign-up attempt, with its method and outcome as the attributes "method" and "success".
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent putMethod(String method) {
        return put("method", method);
    }

    public SignUpEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
