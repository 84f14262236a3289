// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (served by no registry; a crash
// reporting service is not rebuilt): the user tags for crash reports are accepted and dropped.
package com.crashlytics.android;

public class Crashlytics {

    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserName(String name) {
    }

    public static void setUserEmail(String email) {
    }
}
