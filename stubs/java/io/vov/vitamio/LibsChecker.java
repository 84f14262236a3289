// Stand-in for Vitamio's io.vov.vitamio.LibsChecker (served by no registry). Vitamio's player is
// replaced by one that hands on to the platform's (io.vov.vitamio.widget.VideoView), which needs
// no native libraries, so they are always ready.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
