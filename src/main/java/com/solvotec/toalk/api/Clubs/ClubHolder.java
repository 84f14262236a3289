/*
 * Holds the row views that Club.createView fills. createView checks clubFansNumber and
 * officialButton for null before using them.
 */
package com.solvotec.toalk.api.Clubs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ClubHolder {
    public TextView clubName;
    public ImageView clubImage;
    public TextView clubFansNumber;
    public CheckBox clubCheck;
    public View officialButton;
}
