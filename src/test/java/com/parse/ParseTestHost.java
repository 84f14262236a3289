package com.parse;

/**
 * Robolectric makes a new Application for each test in one class loader, while a device makes one
 * per process: Parse is ended after each test so that the next Application can start it again.
 */
public class ParseTestHost {
    public static void end() {
        // Parse.destroy() without stopping the command cache, whose connectivity listener
        // Robolectric never set up
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
        ManifestInfo.setPushType(null);
    }

    /** The push that Parse's own check of the manifest and the device finds, asked anew. */
    public static String pushType() {
        ManifestInfo.setPushType(null);
        return ManifestInfo.getPushType().name();
    }
}
