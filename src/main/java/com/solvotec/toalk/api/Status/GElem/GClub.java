/*
 * Represents a club as a status owner: it parses its fields from JSON, binds its name and logo
 * into status views, and opens the club screen when tapped. The logo is always loaded from the
 * media server URL plus a path built from club_id, never from the picture field. The two
 * holder-based views register this object as the click listener. onClick then turns the club into
 * a Club, wraps it with Parcels and hands it to ClubActivity.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.ui.activities.Elements.ClubActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class GClub extends Owner implements View.OnClickListener {

    String club_id;
    String name;
    String picture;
    String color1;
    String color2;

    public GClub() {}

    /**
     * Only keys present in the nested "properties" object are copied; missing keys, or a missing
     * "properties", leave the fields null.
     */
    public GClub (JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("properties")) {
            JSONObject properties =  jsonObject.getJSONObject("properties");

            if (properties.has("club_id")) {
                this.club_id = properties.getString("club_id");
            }

            if (properties.has("name")) {
                this.name = properties.getString("name");
            }

            if (properties.has("picture")) {
                this.picture = properties.getString("picture");
            }

            if (properties.has("color1")) {
                this.color1 = properties.getString("color1");
            }

            if (properties.has("color2")) {
                this.color2 = properties.getString("color2");
            }
        }
    }

    @Override
    public void createView(StatusViewHolders.StatusViewHolder holder, Context context) {

        holder.name.setText(getName());
        // Example: with club_id "42", the image is fetched from the mediaserver_url string
        // resource followed by imgs/club/medium/42.png.
        Picasso.with(context).load(context.getString(R.string.mediaserver_url)+"imgs/club/medium/" + club_id + ".png").into(holder.avatar);

        // Both the name and the avatar open the club, through onClick below.
        holder.name.setOnClickListener(this);
        holder.avatar.setOnClickListener(this);
    }

    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, Context context) {

        holder.user_subject.setText(getName());
        holder.source_name.setText(getName());
        Picasso.with(context).load(context.getString(R.string.mediaserver_url)+"imgs/club/medium/"+ club_id + ".png").into(holder.source_avatar);

        holder.user_subject.setOnClickListener(this);
        holder.source_name.setOnClickListener(this);
        holder.source_avatar.setOnClickListener(this);

    }

    /**
     * This variant only fills the two views and sets no click listener.
     */
    @Override
    public void createView(ImageView avatar, TextView name, Context context) {
        name.setText(getName());
        Picasso.with(context).load(context.getString(R.string.mediaserver_url)+"imgs/club/medium/"+ club_id + ".png").into(avatar);
    }

    public String getClub_id() {
        return club_id;
    }

    public void setClub_id(String club_id) {
        this.club_id = club_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public String getColor2() {
        return color2;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    @Override
    public void onClick(View v) {
        // Only the id, the name and the two colors are copied into the Club; picture is not passed
        // on.
        Club source = new Club();
        source.setId(club_id);
        source.setName(name);
        // The colors list always has two entries, color1 then color2, even when either one is
        // null.
        ArrayList<String> colors = new ArrayList<>();
        colors.add(color1);
        colors.add(color2);
        source.setColors(colors);

        Intent source_intent = new Intent(v.getContext(), ClubActivity.class);
        // The Club is stored under the extra key "Club", wrapped by Parcels so it can travel
        // inside the Intent.
        Parcelable parcelable = Parcels.wrap(source);
        source_intent.putExtra("Club", parcelable);
        v.getContext().startActivity(source_intent);
    }
}
