// Stand-in for Vitamio's io.vov.vitamio.widget.MediaController (served by no registry): the
// platform's android.widget.MediaController.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

    public MediaController(Context context) {
        super(context);
    }
}
