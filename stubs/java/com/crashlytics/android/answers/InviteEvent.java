// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.InviteEvent (served by no
// registry): an invite event for Answers.logInvite; its values go nowhere.
package com.crashlytics.android.answers;

public class InviteEvent {

    public InviteEvent putMethod(String method) {
        return this;
    }
}
