package com.solvotec.toalk.classes.MediaControllers.ImagesFromHtml;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder drawable for an HTML image that is still downloading; it draws the downloaded
 * drawable once URLImageParser's task has set it, and nothing before.
 */
public class URLDrawable extends BitmapDrawable {
    protected Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
