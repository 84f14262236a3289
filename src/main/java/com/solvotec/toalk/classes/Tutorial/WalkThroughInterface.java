package com.solvotec.toalk.classes.Tutorial;

import com.solvotec.toalk.classes.Tutorial.object.Tutorial;

import java.util.ArrayList;

/**
 * Steps through a list of Tutorial objects in order using next, back and skip.
 * getWalkThroughPosition returns a boxed Integer rather than an int.
 */
public interface WalkThroughInterface {
    /**
     * Sets the tutorial information to the walk through
     */
    void setWalkThroughData(ArrayList<Tutorial> mTutorialArr);

    /**
     * Start the tutorial walk through
     */
    void startWalkThrough();

    /**
     * Go to next walk through
     */
    void next();

    /**
     * Go to previous walk through
     */
    void back();

    /**
     * Skip the walk through
     */
    void skip();

    /**
     * Gets the current position of the walk through
     * @return walk through position
     */
    Integer getWalkThroughPosition();

    /**
     * Add back walk through to a tutorial
     */
    void backTutorial(Tutorial tutorial);

    /**
     * Add next walk through to a tutorial
     */
    void nextTutorial(Tutorial tutorial);
}
