package com.solvotec.toalk.classes.Tutorial;

/**
 * Common type of the tutorial views; TutorialViewInterface gives the members of a view that shows
 * one tutorial step.
 */
public interface TutorialInterface {
}
