/*
 * Wraps an insertion-ordered map of string keys to string values, which stays null until setClubs
 * is called.
 */
package com.solvotec.toalk.api.Clubs;

import java.util.LinkedHashMap;

public class ClubFavoriteList {

    private LinkedHashMap<String, String> clubs;

    public LinkedHashMap<String, String> getClubs() {
        return clubs;
    }

    public void setClubs(LinkedHashMap<String, String> clubs) {
        this.clubs = clubs;
    }
}
