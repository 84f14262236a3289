/*
 * Models a feed status in which an owner shares another status or a photo, built from a server
 * JSON object and drawn into a feed row. The JSON constructor picks an Owner subtype for each
 * person from the first entry of its labels array. It also copies the id, counts and text of the
 * source status, and the URL of the shared photo, into inherited Status fields. createView lets
 * the superclass bind the row, clears what a recycled holder may still show, then fills in the
 * owners, photo, texts and tap handlers that open user, web, image or status screens. @Parcel lets
 * Parceler carry the object between screens through Status_SharedUser$$Parcelable, which reads and
 * writes these package-private fields directly.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.Popup.ImageViewActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Status_SharedUser extends Status {

    /**
     * Holds GUser, GClub or GPlayer instances, chosen per entry by label.
     */
    ArrayList<Owner> users;
    GStatus source;
    Owner owner;

    /**
     * shared is the status rendered in source_text, and its status id drives navigation. source
     * supplies the main text and the inherited id, title and description.
     */
    GStatus shared;
    GPhoto shared_photo;
    Owner sharedowner;

    /**
     * Used by Status_SharedUser$$Parcelable before it overwrites every field from the parcel.
     */
    public Status_SharedUser(){
        users = new ArrayList<>();
    }

    public Status_SharedUser(JSONObject jobj) throws JSONException {
        super(jobj);

        users = new ArrayList<>();
        // A missing or JSON-null users key leaves users as an empty list rather than null.
        if (jobj.has("users") && !jobj.isNull("users")) {
            JSONArray usersJson = jobj.getJSONArray("users");
            for (int n = 0; n < usersJson.length(); n++) {
                JSONObject userJson = (JSONObject) usersJson.get(n);
                // Entries without labels are skipped, and a first label other than User, Club or
                // Player is silently dropped. An empty labels array makes get(0) throw
                // JSONException, which leaves the constructor.
                if (userJson.has("labels")) {
                    JSONArray labels = userJson.getJSONArray("labels");
                    if (labels.get(0).equals("User")) {
                        users.add(new GUser(userJson));
                    } else if (labels.get(0).equals("Club")) {
                        users.add(new GClub(userJson));
                    } else if (labels.get(0).equals("Player")) {
                        users.add(new GPlayer(userJson));
                    }
                }
            }
        }
        if (jobj.has("source") && !jobj.isNull("source")) {
            source = new GStatus(jobj.getJSONObject("source"));

            // These overwrite what super(jobj) set. For example, a source whose text is "Hi" gives
            // title and description both "Hi", and the row takes the source's status id as its
            // own.
            set_id(source.getStatus_id());
            setLikes_count(source.getLikes_count());
            setComments_count(source.getComments_count());
            setTitle(source.getText());
            setDescription(source.getText());

        }
        // Uses the same label rule as users; owner stays null if the key, labels or a known label
        // is missing.
        if (jobj.has("owner") && !jobj.isNull("owner")) {
            JSONObject ownerJson = jobj.getJSONObject("owner");
            if (ownerJson.has("labels")) {
                JSONArray labels = ownerJson.getJSONArray("labels");
                if (labels.get(0).equals("User")) {
                    owner = new GUser(ownerJson);
                } else if (labels.get(0).equals("Club")) {
                    owner = new GClub(ownerJson);
                } else if (labels.get(0).equals("Player")) {
                    owner = new GPlayer(ownerJson);
                }
            }
        }
        if (jobj.has("sharedowner") && !jobj.isNull("sharedowner")) {
            JSONObject sharedOwnerJson = jobj.getJSONObject("sharedowner");
            if (sharedOwnerJson.has("labels")) {
                JSONArray labels = sharedOwnerJson.getJSONArray("labels");
                if (labels.get(0).equals("User")) {
                    sharedowner = new GUser(sharedOwnerJson);
                } else if (labels.get(0).equals("Club")) {
                    sharedowner = new GClub(sharedOwnerJson);
                } else if (labels.get(0).equals("Player")) {
                    sharedowner = new GPlayer(sharedOwnerJson);
                }
            }
        }
        if (jobj.has("shared") && !jobj.isNull("shared")) {
            shared = new GStatus(jobj.getJSONObject("shared"));
        }

        // The JSON key is "sharedphoto"; the photo's URL also becomes the inherited feed image.
        if (jobj.has("sharedphoto") && !jobj.isNull("sharedphoto")) {
            shared_photo = new GPhoto(jobj.getJSONObject("sharedphoto"));

            setFeed_image(shared_photo.getUrl());
        }

    }
    /**
     * Holders are recycled, so every view this method can change is reset or set again on each
     * call.
     */
    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, final Context context, final RecyclerView.Adapter statusAdapter){

        super.createView(holder, context, statusAdapter);

        // Drops child views a previous binding may have added, and hides the container until
        // something fills it.
        if (holder.subsource_content != null) {
            holder.subsource_content.removeAllViewsInLayout();
            holder.subsource_content.setVisibility(View.GONE);
        }
        // Blanks the source texts and click listeners a previously bound status may have left.
        try {
            holder.source_activity_text.setText("");
            holder.source_activity_subject.setText("");
            holder.source_activity_subject.setOnClickListener(null);
            if (holder.subsource_content != null)
                holder.subsource_content.setOnClickListener(null);
            holder.source_article.setText("");
            holder.source_user_subject.setText("");
        }
        catch (NullPointerException e){}

        holder.bottomButtons.setVisibility(View.VISIBLE);

        // With no owner, the avatar and name keep whatever the superclass bound.
        if (owner != null)
            owner.createView(holder.avatar, holder.name, context);

        holder.activity_text.setText(context.getString(R.string.share_status));


        // A shown photo limits the shared text to 3 lines; without one it may use 6.
        if (shared_photo != null) {
            holder.source_img.setVisibility(View.VISIBLE);
            Picasso.with(context).load(shared_photo.getUrl()).fit().centerInside().into(holder.source_img);
            holder.source_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ImageViewActivity.class);
                    // The photo is wrapped with Parcels so ImageViewActivity can unwrap it from
                    // the "GPhoto" extra.
                    i.putExtra("GPhoto", Parcels.wrap(shared_photo));
                    context.startActivity(i);
                }
            });

            holder.source_text.setMaxLines(3);
        } else {
            holder.source_text.setMaxLines(6);
            holder.source_img.setVisibility(View.GONE);
        }
        // A missing or empty source text hides the main text view instead of showing it blank.
        if (source != null && source.getText() != null && !source.getText().equals("")) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setOnTextLinkClickListener(this);
            holder.text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
            holder.text.gatherLinksForText(source.getText());
        } else
            holder.text.setVisibility(View.GONE);
        holder.source_text.setOnTextLinkClickListener(new MentionsTextView.TextLinkClickListener() {

            @Override
            public void onTextLinkClick(Context context, View textView, String clickedText, String matchedText,
                                        MentionsTextView.Type type) {






                // Builds a minimal User holding only the matched id and the clicked screen name;
                // UserActivity receives it under "User".
                if(type.equals(MentionsTextView.Type.USER))
                {
                    User usr = new User();
                    usr.set_id(matchedText);
                    usr.setScreen_name(clickedText);

                    Intent intent = new Intent(context, UserActivity.class);
                    Parcelable wrapped = Parcels.wrap(usr);
                    intent.putExtra("User", wrapped);
                    context.startActivity(intent);
                }
                else
                if(type.equals(MentionsTextView.Type.URL))
                {


                    // URL links open in WebViewActivity; the cast below requires the context to be
                    // an Activity.
                    Intent intent=new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", matchedText);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                }
            }

            @Override
            public void onTextNormalClick(Context context) {
                // A tap outside any link opens the shared status by its id.
                Intent i=new Intent(context, StatusElemActivity.class);
                i.putExtra("status_id", shared.getStatus_id());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        });
        holder.source_text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
        // A null shared status renders as empty text.
        holder.source_text.gatherLinksForText(shared != null ? shared.getText() : "");
        holder.source_date.setText("");

        // One listener serves both the subject label and the source view, so both open the same
        // shared status.
        View.OnClickListener statusClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, StatusElemActivity.class);
                i.putExtra("status_id", shared.getStatus_id());
                context.startActivity(i);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        };

        holder.activity_subject.setText(context.getString(R.string.stato_object));
        holder.activity_subject.setOnClickListener(statusClick);

        // The re-sharer's owner draws into the whole holder, unlike owner, which fills only the
        // avatar and name.
        if(sharedowner!=null)
            sharedowner.createView(holder,context);

        if(holder.source_view!=null)
            holder.source_view.setOnClickListener(statusClick);
    }

    /**
     * Returns the live list, so changes made by the caller affect this status.
     */
    public ArrayList<Owner> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Owner> users) {
        this.users = users;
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

    public GStatus getShared() {
        return shared;
    }

    public void setShared(GStatus shared) {
        this.shared = shared;
    }

    public GPhoto getShared_photo() {
        return shared_photo;
    }

    public void setShared_photo(GPhoto shared_photo) {
        this.shared_photo = shared_photo;
    }
}
