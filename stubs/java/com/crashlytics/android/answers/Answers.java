// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.Answers (served by no
// registry; an analytics service is not rebuilt): the events the app logs are accepted and dropped.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logSignUp(SignUpEvent event) {
    }

    public void logInvite(InviteEvent event) {
    }

    public void logShare(ShareEvent event) {
    }
}
