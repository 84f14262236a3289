/*
 * Base type for a status owner whose three createView overloads do nothing until a subclass such
 * as GUser overrides them. The annotation lists GUser, GClub and GPlayer as the kinds that
 * Parceler parcels.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;

import org.parceler.Parcel;

@Parcel(implementations = {com.solvotec.toalk.api.Status.GElem.GUser.class, com.solvotec.toalk.api.Status.GElem.GClub.class, com.solvotec.toalk.api.Status.GElem.GPlayer.class})
public class Owner {
    public void createView(StatusViewHolders.StatusViewHolder viewHolder, Context context) {}
    public void createView(StatusViewHolders.StatusActivityViewHolder viewHolder, Context context) {}
    public void createView(ImageView v, TextView textView, Context context) {}
}
