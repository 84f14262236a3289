/*
 * Holds a status that reports a shared chat comment: it is built from JSON, parcelled through its
 * Parceler wrapper and drawn into a status list row. The JSON constructor fills the user list and
 * the owner, picking GUser, GClub or GPlayer by the first entry of "labels". It then copies the
 * id, counts and text from "source" into the base status fields. createView clears a reused holder
 * and then fills it from owner, source and shared. It calls methods on all three without null
 * checks, so it expects every one of them to be set.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GChatMessage;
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

/**
 * The fields are package-private so the parcel wrapper in the same package can read and write them
 * directly.
 */
@Parcel
public class Status_SharedChatComment extends Status{

    /**
     * Stays null when the JSON has no "owner", or when the owner's first label is none of User,
     * Club or Player.
     */
    Owner owner;

    GChatMessage shared;
    GStatus source;
    ArrayList<Owner> users;

    /**
     * The parcel reader uses this constructor and then replaces users with the list it reads,
     * which may be null.
     */
    public Status_SharedChatComment() {
        this.users = new ArrayList<>();
    }


    // Initialization from JSON data
    public Status_SharedChatComment(JSONObject json) throws JSONException
    {
        // The base constructor parses the JSON first. When "source" is present, the block below
        // overwrites the base id, counts, title and description.
        super(json);
        this.users = new ArrayList<>();

        if (json.has("users")) {
            JSONArray jsonarray = json.getJSONArray("users");
            for (int i = 0; i < jsonarray.length(); i++) {
                // Each "users" entry must be a JSON object, or this cast throws
                // ClassCastException.
                JSONObject jsonobject = (JSONObject) jsonarray.get(i);
                if (jsonobject.has("labels")) {
                    JSONArray labels = jsonobject.getJSONArray("labels");
                    // Only the first label is checked. Entries without labels, or with some other
                    // first label, are skipped, so users can end up shorter than the JSON array.
                    if (labels.get(0).equals("User")) {
                         users.add(new GUser(jsonobject));
                    } else  if (labels.get(0).equals("Club")) {
                        users.add(new GClub(jsonobject));

                    } else if (labels.get(0).equals("Player")) {
                         users.add(new GPlayer(jsonobject));
                    }
                }
            }
        }


        if (json.has("source")) {
            source = new GStatus(json.getJSONObject("source"));
            set_id(source.getStatus_id());
            setLikes_count(source.getLikes_count());
            setComments_count(source.getComments_count());

            // The title and the description both receive the same source text.
            setTitle(source.getText());
            setDescription(source.getText());

        }

        if (json.has("owner")) {
            JSONObject json_owner = json.getJSONObject("owner");
            if (json_owner.has("labels")) {
                JSONArray labels = json_owner.getJSONArray("labels");
                if (labels.get(0).equals("User")) {
                     this.owner = new GUser(json_owner);
                } else  if (labels.get(0).equals("Club")) {
                    this.owner = new GClub(json_owner);
                } else if (labels.get(0).equals("Player")) {
                    this.owner = new GPlayer(json_owner);
                }
            }
        }

        if (json.has("shared")) {
            shared = new GChatMessage(json.getJSONObject("shared"));
        }
    }

    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, Context context, RecyclerView.Adapter mAdapter) {
        super.createView(holder, context, mAdapter);

        // RecyclerView reuses holders, so content left by an earlier row is hidden and removed
        // before this row is drawn.
        if (holder.subsource_content != null) {
            holder.subsource_content.setVisibility(View.GONE);
            holder.subsource_content.removeAllViewsInLayout();
        }

        // Some row layouts lack these views. The first missing view throws, and the catch skips
        // the resets that follow it.
        try {
            holder.source_activity_text.setText("");
            holder.source_activity_subject.setText("");
            holder.source_activity_subject.setOnClickListener(null);
            holder.subsource_content.setOnClickListener(null);
            holder.source_article.setText("");
            holder.source_user_subject.setText("");
        } catch (NullPointerException ignore) {
        }

        holder.bottomButtons.setVisibility(View.VISIBLE);
        owner.createView(holder.avatar, holder.name, context);

        holder.activity_text.setText(context.getString(R.string.share_chat_comment));

        // The status text is shown only when the source text is non-null and non-empty. Otherwise
        // the view is hidden.
        if (source.getText() != null && !source.getText().equals("")) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setOnTextLinkClickListener(this);
            holder.text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
            holder.text.gatherLinksForText(source.getText());
        } else holder.text.setVisibility(View.GONE);


        holder.source_text.setOnTextLinkClickListener(this);
        holder.source_text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
        // The room text of the shared message goes into the source area. Its date is cleared
        // rather than set.
        holder.source_text.gatherLinksForText(shared.getRoom_text());
        holder.source_date.setText("");
        holder.activity_subject.setText(context.getString(R.string.chat_comment_object));


        // The header shows the room account, not this.owner.
        GUser roomOwner = new GUser(shared.getRoom_account_id(), shared.getRoom_account_name(), shared.getRoom_account_picture());
        roomOwner.createView(holder, context);


        // The comment sub-view appears only in layouts that have both sub-source views. It shows
        // the message's own author and text.
        if (holder.sub_source_name != null && holder.sub_source_text != null) {
            holder.sub_source_view.setVisibility(View.VISIBLE);
            GUser owner_comment = new GUser(shared.getAccount_id(), shared.getAccount_name(), shared.getAccount_picture());
            owner_comment.createCommentView(holder, context);
            holder.sub_source_text.setOnTextLinkClickListener(this);
            holder.sub_source_text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
            holder.sub_source_text.gatherLinksForText(shared.getText());
            holder.sub_source_date.setText("");
        }
    }

    /**
     * Returns the live list, so callers' changes affect this status.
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

    public void setSource(GStatus status) {
        this.source = status;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public GChatMessage getShared() {
        return shared;
    }

    public void setShared(GChatMessage shared) {
        this.shared = shared;
    }
}
