/*
 * Represents a player as a status owner, parsed from a JSON "properties" object and shown in
 * status views by screen name and picture. Unlike the club owner, the picture field itself is the
 * image address, and no click handling is set up.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class GPlayer extends Owner {

    String player_id;
    String screen_name;
    String picture;

    public GPlayer() {}

    /**
     * Each of player_id, screen_name and picture is copied only when its key exists, otherwise it
     * stays null. A "properties" value that is not an object throws JSONException.
     */
    public GPlayer(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("properties")) {
            JSONObject properties =  jsonObject.getJSONObject("properties");

            if (properties.has("player_id")) {
                this.player_id = properties.getString("player_id");
            }

            if (properties.has("screen_name")) {
                this.screen_name = properties.getString("screen_name");
            }

            if (properties.has("picture")) {
                this.picture = properties.getString("picture");
            }
        }
    }

    @Override
    public void createView(StatusViewHolders.StatusViewHolder holder, Context context) {
        holder.name.setText(getScreen_name());
        // The image request is skipped for a null or empty picture, so the avatar view keeps
        // whatever it already showed. The name is set regardless, even to null.
        if (getPicture() != null && !getPicture().equals("")) {
            Picasso.with(context).load(getPicture()).into(holder.avatar);
        }
    }

    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, Context context) {
        holder.user_subject.setText(getScreen_name());
        holder.source_name.setText(getScreen_name());
        if (getPicture() != null && !getPicture().equals("")) {
            Picasso.with(context).load(getPicture()).into(holder.source_avatar);
        }
    }

    /**
     * Same rule as above, for a bare avatar and name view pair.
     */
    @Override
    public void createView(ImageView avatar, TextView name, Context context) {
        name.setText(getScreen_name());
        if (getPicture() != null && !getPicture().equals("")) {
            Picasso.with(context).load(getPicture()).into(avatar);
        }
    }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
