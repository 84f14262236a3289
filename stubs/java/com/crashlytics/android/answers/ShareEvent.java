// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.ShareEvent (served by no
// registry): a share event for Answers.logShare; its values (null allowed) go nowhere.
package com.crashlytics.android.answers;

public class ShareEvent {

    public ShareEvent putMethod(String method) {
        return this;
    }

    public ShareEvent putContentName(String name) {
        return this;
    }

    public ShareEvent putContentType(String type) {
        return this;
    }

    public ShareEvent putContentId(String id) {
        return this;
    }
}
