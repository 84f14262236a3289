// Stand-in for play-services-gcm's com.google.android.gms.gcm.GoogleCloudMessaging (served by no
// registry; a push service is not rebuilt). The app registers for push through Parse, never through
// GCM, so there is no GCM registration to remove: unregister does nothing.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public void unregister() throws IOException {
    }
}
