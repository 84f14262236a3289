/*
 * Lets a host make a match tab reload or show its no-data view.
 */
package com.solvotec.toalk.ui.fragments.MatchActivity;

public interface MatchFragment {

    void refreshInfo();
    void onDataNull();

}
