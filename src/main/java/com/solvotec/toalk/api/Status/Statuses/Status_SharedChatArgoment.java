/*
 * Models a status in which an owner shared a chat room topic, built from a JSON object and drawn
 * into a status list row. The JSON constructor fills users, owner, source and shared, copying the
 * source status's id, counts and text onto the inherited fields. createView then clears the row's
 * reused views and fills them from owner, source and shared, so it relies on all three being set.
 * The no-arg constructor serves the parcel reader, which sets the same fields directly.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GChatRoom;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Status_SharedChatArgoment extends Status {

    GStatus source;
    Owner owner;
    GChatRoom shared;
    /**
     * Starts empty so JSON entries can be appended; the parcel reader may replace it with null.
     */
    ArrayList<Owner> users = new ArrayList<>();
    public Status_SharedChatArgoment(){

    }

    /**
     * Keeps only users and owners whose first label is User, Club or Player, mapped to GUser,
     * GClub or GPlayer. Other entries, and entries without labels, are left out, so users can be
     * shorter than the JSON array and owner can stay null.
     */
    public Status_SharedChatArgoment(JSONObject source) throws JSONException {
        super(source);

        if (source.has("users")) {
            JSONArray users = source.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject userJSON = (JSONObject) users.get(i);
                if (userJSON.has("labels")) {
                    JSONArray labelsArr = userJSON.getJSONArray("labels");
                    if (labelsArr.get(0).equals("User")) {
                        this.users.add(new GUser(userJSON));
                    } else if (labelsArr.get(0).equals("Club")) {
                        this.users.add(new GClub(userJSON));
                    } else if (labelsArr.get(0).equals("Player")) {
                        this.users.add(new GPlayer(userJSON));
                    }
                }
            }
        }

        if (source.has("source")) {
            this.source = new GStatus(source.getJSONObject("source"));
            // The source status supplies the id and counts, and its text fills both title and
            // description.
            this.set_id(this.source.getStatus_id());
            this.setLikes_count(this.source.getLikes_count());
            this.setComments_count(this.source.getComments_count());
            this.setTitle(this.source.getText());
            this.setDescription(this.source.getText());
        }

        if (source.has("owner")) {
            JSONObject ownerJson = source.getJSONObject("owner");
            if (ownerJson.has("labels")) {
                JSONArray labelsArr = ownerJson.getJSONArray("labels");
                if (labelsArr.get(0).equals("User")) {
                    this.owner = new GUser(ownerJson);
                } else if (labelsArr.get(0).equals("Club")) {
                    this.owner = new GClub(ownerJson);
                } else if (labelsArr.get(0).equals("Player")) {
                    this.owner = new GPlayer(ownerJson);
                }
            }
        }

        if (source.has("shared")) {
            shared = new GChatRoom(source.getJSONObject("shared"));
        }
    }

    /**
     * Runs the base rendering first, then overrides the parts that differ for a shared chat topic.
     */
    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, Context context, RecyclerView.Adapter _adapter) {
        super.createView(holder, context, _adapter);
        // Clears content left from an earlier bind, since the RecyclerView reuses the holder.
        if (holder.subsource_content != null) {
            holder.subsource_content.setVisibility(View.GONE);
            holder.subsource_content.removeAllViewsInLayout();
        }
        // A NullPointerException from a missing view ends the clearing at that view without
        // stopping the rest of the bind.
        try {
            holder.source_activity_text.setText("");
            holder.source_activity_subject.setText("");
            holder.source_activity_subject.setOnClickListener(null);
            holder.subsource_content.setOnClickListener(null);
            holder.source_article.setText("");
            holder.source_user_subject.setText("");
        } catch (NullPointerException e) {

        }
        holder.bottomButtons.setVisibility(View.VISIBLE);
        if (holder.sub_source_view != null) {
            holder.sub_source_view.setVisibility(View.GONE);
        }

        owner.createView(holder.avatar, holder.name, context);
        holder.activity_text.setText(context.getString(R.string.share_chat_argoment));
        // The main text is shown only when the source text is non-empty; link taps come back to
        // this object as the text link listener.
        if (this.source.getText() != null && !this.source.getText().equals("")) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setOnTextLinkClickListener(this);
            holder.text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
            holder.text.gatherLinksForText(source.getText());
        } else {
            holder.text.setVisibility(View.GONE);
        }

        holder.source_text.setOnTextLinkClickListener(this);
        holder.source_text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
        // The shared room's text goes into the quoted block, with its date left empty.
        holder.source_text.gatherLinksForText(shared.getText());
        holder.source_date.setText("");
        holder.activity_subject.setText(context.getString(R.string.chat_argoment_object));
        // Renders the chat room's account into the holder's second header.
        GUser roomOwner = new GUser(this.shared.getAccount_id(), this.shared.getAccount_name(), this.shared.getAccount_picture());
        roomOwner.createView(holder, context);

    }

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

    public GChatRoom getShared() {
        return shared;
    }

    public void setShared(GChatRoom shared) {
        this.shared = shared;
    }
}
