// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.SignUpEvent (served by no
// registry): a sign-up event for Answers.logSignUp; its values go nowhere.
package com.crashlytics.android.answers;

public class SignUpEvent {

    public SignUpEvent putMethod(String method) {
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        return this;
    }
}
