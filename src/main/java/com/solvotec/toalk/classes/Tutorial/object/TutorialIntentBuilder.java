package com.solvotec.toalk.classes.Tutorial.object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solvotec.toalk.classes.Tutorial.TutorialActivity;

import java.util.ArrayList;

/**
 * Builds the Intent that starts the walk-through (TutorialActivity) over the current screen.
 */
public class TutorialIntentBuilder {

    private final Intent intent;

    public TutorialIntentBuilder(Context context) {
        intent = new Intent(context, TutorialActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * True: the back key ends the walk-through; false: it goes back one step.
     */
    public void skipTutorialOnBackPressed(boolean skip) {
        intent.putExtra(TutorialActivity.EXTRA_SKIP_ON_BACK, skip);
    }

    public void setWalkThroughList(ArrayList<Tutorial> tutorials) {
        intent.putParcelableArrayListExtra(TutorialActivity.EXTRA_TUTORIALS, tutorials);
    }

    public Intent getIntent() {
        return intent;
    }
}
