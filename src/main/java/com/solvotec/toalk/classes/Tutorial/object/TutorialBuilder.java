package com.solvotec.toalk.classes.Tutorial.object;

import android.graphics.Color;
import android.view.View;

/**
 * Fluent builder of a Tutorial step. The area is either a view (read on screen when build() is
 * called, so the view must be laid out by then) or x/y with width and height. With a view, a width
 * and height that are set give an area of that size centred on the view; unset, the view's own
 * size is used.
 */
public class TutorialBuilder {

    private View viewToSurround;
    private final Tutorial tutorial = new Tutorial();

    public TutorialBuilder() {
        tutorial.textColor = Color.BLACK;
        tutorial.backgroundColor = Color.parseColor("#CC000000");
        tutorial.animationDuration = 300;
    }

    public TutorialBuilder setViewToSurround(View view) {
        this.viewToSurround = view;
        return this;
    }

    public TutorialBuilder setPositionToSurroundX(float x) {
        tutorial.positionX = x;
        return this;
    }

    public TutorialBuilder setPositionToSurroundY(float y) {
        tutorial.positionY = y;
        return this;
    }

    public TutorialBuilder setPositionToSurroundHeight(int height) {
        tutorial.height = height;
        return this;
    }

    public TutorialBuilder setPositionToSurroundWidth(int width) {
        tutorial.width = width;
        return this;
    }

    public TutorialBuilder setTutorialGotItPosition(int position) {
        tutorial.gotItPosition = position;
        return this;
    }

    public TutorialBuilder setTutorialInfoTextPosition(int position) {
        tutorial.infoTextPosition = position;
        return this;
    }

    public TutorialBuilder setInfoText(String infoText) {
        tutorial.infoText = infoText;
        return this;
    }

    public TutorialBuilder setTypeInfo(String typeInfo) {
        tutorial.typeInfo = typeInfo;
        return this;
    }

    public TutorialBuilder setTutorialTextColor(int color) {
        tutorial.textColor = color;
        return this;
    }

    public TutorialBuilder setBackgroundColor(int color) {
        tutorial.backgroundColor = color;
        return this;
    }

    public TutorialBuilder setTutorialTextTypeFaceName(String typeFaceName) {
        tutorial.typeFaceName = typeFaceName;
        return this;
    }

    public TutorialBuilder setAnimationDuration(int duration) {
        tutorial.animationDuration = duration;
        return this;
    }

    public Tutorial build() {
        if (viewToSurround != null) {
            int[] location = new int[2];
            viewToSurround.getLocationOnScreen(location);
            int viewWidth = viewToSurround.getWidth();
            int viewHeight = viewToSurround.getHeight();
            int width = tutorial.width > 0 ? tutorial.width : viewWidth;
            int height = tutorial.height > 0 ? tutorial.height : viewHeight;
            tutorial.positionX = location[0] + (viewWidth - width) / 2f;
            tutorial.positionY = location[1] + (viewHeight - height) / 2f;
            tutorial.width = width;
            tutorial.height = height;
        }
        return tutorial;
    }
}
