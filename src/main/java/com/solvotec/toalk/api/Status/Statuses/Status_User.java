/*
 * Models a status item that refers to a photo, a source status, an owner and a list of related
 * users; it is built from a JSON object and drawn into a recycler row. The JSON constructor first
 * lets Status parse its part, then fills each part in its own try block and copies some values
 * from source and photo into the inherited fields. createView then shows the owner and, if there
 * is one, the photo, which a tap opens in ImageViewActivity.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.ui.activities.Popup.ImageViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Status_User extends Status {

    /**
     * Package-private so that Status_User$$Parcelable in the same package can read and set these
     * fields directly. The list starts empty, so an object made with the default constructor has
     * an empty list rather than null users.
     */
    ArrayList<Owner> users = new ArrayList<Owner>();
    Owner owner;
    GPhoto photo;
    GStatus source;

    public Status_User() {

    }

    public Status_User(JSONObject status) throws JSONException {
        super(status);

        try {
            // Each entry's first label picks GUser, GClub or GPlayer. Entries with no labels, or
            // with any other first label, are skipped. An exception stops the loop but keeps the
            // entries already added, and the later blocks still run.
            if (status.has("users") && !status.isNull("users")) {
                JSONArray users = status.getJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = (JSONObject) users.get(i);
                    if (user.has("labels")) {
                        JSONArray labels = user.getJSONArray("labels");
                        if (labels != null && labels.get(0).equals("User"))
                            this.users.add(new GUser(user));
                        else if (labels != null && labels.get(0).equals("Club"))
                            this.users.add(new GClub(user));
                        else if (labels != null && labels.get(0).equals("Player"))
                            this.users.add(new GPlayer(user));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs after super(status), so the source's id, counts and text replace any values set
            // earlier. Its text serves as both title and description.
            if (status.has("source") && !status.isNull("source")) {
                source = new GStatus(status.getJSONObject("source"));
                set_id(source.getStatus_id());
                setLikes_count(source.getLikes_count());
                setComments_count(source.getComments_count());
                setTitle(source.getText());
                setDescription(source.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (status.has("owner") && !status.isNull("owner")) {
                JSONObject owner = status.getJSONObject("owner");
                if (owner.has("labels")) {
                    JSONArray labels = owner.getJSONArray("labels");
                    // A missing or unknown first label leaves owner null, and createView then
                    // skips drawing it.
                    if (labels.get(0).equals("User")) this.owner = new GUser(owner);
                    else if (labels.get(0).equals("Club")) this.owner = new GClub(owner);
                    else if (labels.get(0).equals("Player")) this.owner = new GPlayer(owner);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (status.has("photo") && !status.isNull("photo")) {
                photo = new GPhoto(status.getJSONObject("photo"));
                // The photo URL also serves as the feed image of the base status.
                setFeed_image(photo.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void createView(StatusViewHolders.StatusViewHolder holder, final Context context, final RecyclerView.Adapter statusAdapter) {
        super.createView(holder, context, statusAdapter);
        if (owner != null) owner.createView(holder, context);
        // Both branches set visibility and the line limit, because a recycled holder may still
        // carry the other state: 3 lines beside an image, 6 without one.
        if (this.photo != null) {
            holder.img.setVisibility(View.VISIBLE);
            Picasso.with(context).load(photo.getUrl()).fit().centerInside().into(holder.img);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ImageViewActivity.class);
                    // The photo travels as a Parceler wrapper under the key GPhoto.
                    i.putExtra("GPhoto", Parcels.wrap(photo));
                    context.startActivity(i);
                }
            });
            holder.text.setMaxLines(3);
        } else {
            holder.img.setVisibility(View.GONE);
            holder.text.setMaxLines(6);
        }
    }

    public ArrayList<Owner> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Owner> users) {
        this.users = users;
    }

    public GPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(GPhoto photo) {
        this.photo = photo;
    }

    public GStatus getSource() {
        return source;
    }

    public void setSource(GStatus source) {
        this.source = source;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }
}
