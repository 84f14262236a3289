package com.solvotec.toalk.classes.CustomViews.QuickAction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickActionPopup: the id reported on click, its title and its icon.
 */
public class QuickActionItem {
    private final int actionId;
    private final String title;
    private final Drawable icon;

    public QuickActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
