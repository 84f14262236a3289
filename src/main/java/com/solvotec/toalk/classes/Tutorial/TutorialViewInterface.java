package com.solvotec.toalk.classes.Tutorial;

import android.app.ActionBar;
import android.view.View;

import com.solvotec.toalk.classes.Tutorial.object.Tutorial;
import com.solvotec.toalk.classes.Tutorial.view.AbstractTutorialView;

/**
 * Contract for a tutorial overlay view, extending TutorialInterface. A target is given either as a
 * View or, when only its place is known, as x, y and measured width and height; the overloads with
 * a description attach text to that target. Passing isWalkThrough as true to setTutorial puts the
 * view in walk-through mode, which isWalkThrough reports. setActionBar supplies the bar to
 * restyle, changeActionBarColor decides whether it is restyled, and setActionBarRestoreColor takes
 * a color resource id rather than a color value. setHasActionBar and setHasStatusBar record which
 * bars stay visible while the tutorial shows, and the closed listener is told when the close
 * button closes the view.
 */
public interface TutorialViewInterface extends TutorialInterface {

    /**
     * Sets the tutorial object to the view its appearance according to them.
     *
     * @param tutorial the tutorial configuration object
     */
    void setTutorial(Tutorial tutorial);

    /**
     *  Sets the tutorial object to the view its appearance according to them
     * @param tutorial the tutorial configuration object
     * @param isWalkThrough true if it is used in the walk through mode
     */
    void setTutorial(Tutorial tutorial, boolean isWalkThrough);

    /**
     * Shows the tutorial view
     */
    void show();

    /**
     * Hides the tutorial view
     */
    void hide();

    /**
     * Returns whether this tutorial view is showing
     */
    boolean isShowing();

    /**
     * Returns whether this tutorials' view is in the walkthrough mode
     */
    boolean isWalkThrough();

    /**
     * Sets the action bar to override the style according to the tutorial object specification
     *
     * @param actionBar the action bar object
     */
    void setActionBar(ActionBar actionBar);

    /**
     * Sets the action bar restore color
     *
     * @param colorResId the resource id.
     */
    void setActionBarRestoreColor(int colorResId);

    /**
     * Sets the flag whether the tutorial view has action bar
     * @param hasActionBar true if the action bar is visible when tutorial shows
     */
    void setHasActionBar(boolean hasActionBar);

    /**
     * Sets the flag whether the tutorial view has status bar
     * @param hasStatusBar the flag whether the tutorial view has status bar
     */
    void setHasStatusBar(boolean hasStatusBar);

    /**
     * Sets whether change the action bar and its color when showing the tutorial
     * @param shouldChange true if the action bar changes its style according to the tutorial object
     */
    void changeActionBarColor(boolean shouldChange);

    /**
     * Sets the listener for this view to know that the close button is pressed and view is closed
     * @param tutorialClosedListener the close listener
     */
    void setTutorialClosedListener(
            AbstractTutorialView.TutorialClosedListener tutorialClosedListener);

    /**
     * Sets the view to the tutorial view to show the view to describe the view position
     * @param view view to show the view to describe the view position
     */
    void setViewToSurround(View view);

    /**
     * Sets the view to the tutorial view to show the view to describe
     * @param view view
     * @param description description
     */
    void setViewToSurround(View view, String description);

    /**
     * Set the surrounding position of the view
     * This is helpful when the view is known only as the position
     *
     * @param x the x position of the referral view
     * @param y the y position of the referral view
     * @param measuredWidth the measured width of the referral view
     * @param measuredHeight the measured height of the referral view
     */
    void setPositionToSurround(float x, float y, int measuredWidth, int measuredHeight);

    /**
     * Set the surrounding position of the view
     * This is helpful when the view is known only as the position
     *
     * @param x the x position of the referral view
     * @param y the y position of the referral view
     * @param measuredWidth the measured width of the referral view
     * @param measuredHeight the measured height of the referral view
     * @param description the description to assign to the referral position
     */
    void setPositionToSurround(float x, float y, int measuredWidth, int measuredHeight,
            String description);

}
