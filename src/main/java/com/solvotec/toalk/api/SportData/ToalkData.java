/*
 * Holds one club, filled by Gson from the "club" JSON key and carried through Parcels by the
 * Parceler wrapper.
 */
package com.solvotec.toalk.api.SportData;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.api.Clubs.Club;

import org.parceler.Parcel;

@Parcel
public class ToalkData{

    @SerializedName("club")
    Club club ;

    public ToalkData(){

    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }
}
