/*
 * Represents a user as an Owner and binds that user to status views. Each createView or
 * createCommentView sets the screen-name text and registers this object as the click listener. It
 * also loads the avatar from picture with Picasso, or falls back to the default avatar. A click
 * builds a User from the id and screen name and opens UserActivity with it, using the Context
 * stored by the last bind call.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;
import org.parceler.Transient;

@Parcel
public class GUser extends Owner implements View.OnClickListener{
    String user_id;
    String screen_name;
    String picture;
    @Transient
    Context mContext;

    public GUser() {
    }

    public GUser(String user_id, String screen_name, String picture) {
        this.user_id = user_id;
        this.screen_name = screen_name;
        this.picture = picture;
    }

    public GUser(JSONObject jsonObject) throws JSONException {
        // When properties is absent all three fields stay null, and any missing key leaves its
        // field null. createView then shows an empty name and the default avatar.
        if (jsonObject.has("properties")){
            JSONObject top_mainObject = jsonObject.getJSONObject("properties");
            if (top_mainObject.has("user_id"))
                this.user_id = top_mainObject.getString("user_id");
            if (top_mainObject.has("screen_name"))
                this.screen_name = top_mainObject.getString("screen_name");
            if (top_mainObject.has("picture"))
                this.picture = top_mainObject.getString("picture");
        }
    }

    @Override
    public void createView(StatusViewHolders.StatusViewHolder convertView, Context mContext) {
        this.mContext = mContext;
        convertView.name.setText(this.getScreen_name());
        convertView.name.setOnClickListener(this);
        // A null or empty picture skips Picasso and sets the default avatar directly. Otherwise
        // the default image is the placeholder until the load finishes.
        if(this.getPicture() != null && !this.getPicture().equals(""))
            Picasso.with(mContext)
                    .load(this.getPicture())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(convertView.avatar);
        else
            convertView.avatar.setImageResource(R.drawable.default_user_avatar);
        convertView.avatar.setOnClickListener(this);
    }

    /**
     * Shows the name twice, as subject and as source, and both names plus the avatar open the
     * profile.
     */
    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder convertView, Context mContext) {
        this.mContext = mContext;
        convertView.user_subject.setText(this.getScreen_name());
        convertView.source_name.setText(this.getScreen_name());
        convertView.source_name.setOnClickListener(this);
        convertView.user_subject.setOnClickListener(this);
        if(this.getPicture() != null && !this.getPicture().equals(""))
            Picasso.with(mContext)
                    .load(this.getPicture())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(convertView.source_avatar);
        else
            convertView.source_avatar.setImageResource(R.drawable.default_user_avatar);
        convertView.source_avatar.setOnClickListener(this);
    }

    @Override
    public void createView(ImageView avatar, TextView name, Context mContext) {
        this.mContext = mContext;
        name.setText(getScreen_name());
        name.setOnClickListener(this);
        if (getPicture() != null && !getPicture().equals(""))
            Picasso.with(mContext)
                    .load(getPicture())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(avatar);
        else
            avatar.setImageResource(R.drawable.default_user_avatar);
        avatar.setOnClickListener(this);
    }

    /**
     * Binds to the sub-source views instead of the source views. user_subject is set here too, so
     * whichever of this method and createView runs last decides its text.
     */
    public void createCommentView(StatusViewHolders.StatusActivityViewHolder holder, Context context) {
        this.mContext = context;
        holder.sub_source_name.setText(this.getScreen_name());
        holder.user_subject.setText(this.getScreen_name());
        holder.sub_source_name.setOnClickListener(this);
        holder.user_subject.setOnClickListener(this);
        if(this.getPicture() != null && !this.getPicture().equals(""))
            Picasso.with(context)
                    .load(this.getPicture())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(holder.sub_source_avatar);
        else
            holder.sub_source_avatar.setImageResource(R.drawable.default_user_avatar);
        holder.sub_source_avatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the id and screen name go into the User, not the picture. The User is wrapped with
        // Parcels.wrap and sent under the extra key "User", which the receiving side must read
        // with the same key.
        User user = new User();
        user.set_id(user_id);
        user.setScreen_name(screen_name);
        Intent profile = new Intent(mContext, UserActivity.class);
        Parcelable wrappedParcelable = Parcels.wrap(User.class, user);
        profile.putExtra("User",wrappedParcelable);
        mContext.startActivity(profile);
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
