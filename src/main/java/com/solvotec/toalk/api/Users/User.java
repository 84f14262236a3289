/*
 * Holds a user profile decoded by Gson from the JSON keys named in @SerializedName, and serves it
 * three ways. It is a Mentionable suggestion keyed by screen name. It is a Parcelable that carries
 * only screen name, nick name, picture URL and id. It also binds a row in the users list, where a
 * follow toggle calls the current user's follow or unfollow method and rolls the toggle back on
 * error. getPicture returns an empty string rather than null for a missing Picture object, and
 * createView relies on that.
 */
package com.solvotec.toalk.api.Users;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Users.Adapter.UserViewHolder;
import com.solvotec.toalk.api.Users.Adapter.UsersAdapter;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.parceler.Parcel;
import org.parceler.ParcelProperty;

@Parcel
public class User implements Mentionable {

    @SerializedName("_id") public String _id;
    @SerializedName("screen_name") public String screen_name;
    @SerializedName("nick_name") public String nick_name;
    @SerializedName("club_roles") public ArrayList<ClubRole> club_roles;
    @SerializedName("clan_roles") public ArrayList<ClanRole> clan_roles;
    @SerializedName("motto") public String motto;
    @SerializedName("verified") public Boolean verified;
    @SerializedName("picture") public Picture picture;
    @SerializedName("club") public Club club;
    /**
     * The JSON key is the singular follower, while the field is plural. Both connections share the
     * UsersConnection shape of a count and a list of user ids.
     */
    @SerializedName("follower") public UsersConnection followers;
    @SerializedName("following") public UsersConnection following;

    public String getMotto()
    {
        return motto;
    }

    public void setMotto(String motto)
    {
        this.motto = motto;
    }

    /**
     * screen_name must be non-null here, or hashCode throws. Users with equal screen names get
     * equal ids.
     */
    @Override
    public int getSuggestibleId() {
        return screen_name.hashCode();
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return screen_name;
    }

    @Override
    public @NonNull String getTextForDisplayMode(MentionDisplayMode mode) {
        String full_name;
        switch (mode) {
            case FULL:
                full_name = screen_name + " ";
                break;
            case PARTIAL:
                // PARTIAL keeps only the first word and a trailing space when the name has at
                // least two words. "Ann Lee" gives "Ann ", while a one-word "Ann" gives an empty
                // string.
                String[] name = screen_name.split(" ");
                full_name = name.length > 1 ? name[0] + " " : "";
                break;
            case NONE:
            default:
                full_name =  "";
                break;
        }
        return full_name;
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.PARTIAL_NAME_DELETE;
    }

    /**
     * The picture URL is wrapped in a new Picture so getPicture can return it. The roles, club and
     * connections stay null.
     */
    public User(String user_id, String picture, String screen_name)
    {
        this._id = user_id;
        if(this.picture == null)
        {
            this.picture = new Picture();
            this.picture.url = picture;
        }
        else
            this.picture.url = picture;
        this.screen_name = screen_name;
    }

    public User() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings in the order the Parcel constructor reads them. Roles, motto, verified,
     * club and both connections are not written, so they are null after a round trip.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(screen_name);
        dest.writeString(nick_name);
        if(picture == null)
        {
            picture = new Picture();
            // A missing picture is written as an empty string, so it returns as a Picture whose
            // url is "".
            dest.writeString("");
        }
        else
            dest.writeString(picture.url);
        dest.writeString(_id);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(android.os.Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Reads the four strings in writeToParcel's order. The picture field always ends up as a
     * Picture object after this.
     */
    public User(android.os.Parcel in) {
        screen_name = in.readString();
        nick_name = in.readString();
        if(picture == null)
            picture = new Picture();
        picture.url = in.readString();
        _id = in.readString();
    }

    @ParcelProperty("_id")
    public String get_id() {
        return _id;
    }

    public void set_id(String user_id) {
        this._id = user_id;
    }

    @ParcelProperty("screen_name")
    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    @ParcelProperty("picture")
    public String getPicture()
    {
        // Returns "" instead of null when no Picture object exists, so callers can test for an
        // empty string.
        return picture == null ? "" : picture.url;
    }

    /**
     * Creates the Picture on demand, so a URL can be set on a user built with the no-argument
     * constructor.
     */
    public void setPicture(String picture)
    {
        if(this.picture == null)
        {
            this.picture = new Picture();
            this.picture.url = picture;
        }
        else
            this.picture.url = picture;
    }

    @Parcel
    public static class Picture
    {
        /**
         * Defaults to "" so a new Picture reads as having no image.
         */
        @SerializedName("url") public String url = "";
    }

    @Parcel
    public static class ClubRole
    {
        @SerializedName("_id") public String _id;
        @SerializedName("role") public Role role;
        @SerializedName("club") public Club club;
        @SerializedName("creation_time") public String creation_time;
    }

    @Parcel
    public static class ClanRole
    {
        @SerializedName("_id") public String _id;
        @SerializedName("role") public Role role;
        @SerializedName("clan") public Clan clan;

        @Parcel
        public static class Clan
        {
            @SerializedName("_id") public String _id;
            @SerializedName("club") public Club club;
            @SerializedName("name") public String name;
        }
    }
    @Parcel
    public static class Role
    {
        @SerializedName("name") public String name;
        @SerializedName("level") public String level;
    }

    @Parcel
    public static class UsersConnection
    {
        @SerializedName("count") public String count;
        @SerializedName("users") public ArrayList<UserID> users;

        @Parcel
        public static class UserID
        {
            @SerializedName("user") public String user;
        }
    }

    /**
     * Fills a list row with the screen name, an optional follower count, the avatar and a follow
     * toggle. It reads userAdapter.mMe for the current user's id and follow state, so mMe must be
     * available before any row is bound.
     */
    public void createView(final UserViewHolder holder, final Context mContext, final UsersAdapter userAdapter)
    {
        holder.user_name.setText(getScreen_name());
        // The follower line appears only when a count was received; a count of "12" shows "12 "
        // followed by the user_follower string. Otherwise the view is hidden so a reused row does
        // not show an old count.
        if(followers != null && followers.count != null)
        {
            holder.followers.setVisibility(View.VISIBLE);
            holder.followers.setText(followers.count + " " + mContext.getString(R.string.user_follower));
        }
        else holder.followers.setVisibility(View.GONE);
        // A non-empty URL is loaded through Picasso with the default avatar as placeholder. An
        // empty one sets the default avatar directly, which replaces any image the row showed
        // before.
        if(!getPicture().equals(""))
            Picasso.with(mContext).load(getPicture()).placeholder(R.drawable.default_user_avatar).into(holder.avatar);
        else
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        // The icon's selected state mirrors whether the current user already follows this user,
        // and the click handler relies on it.
        if(userAdapter.mMe.isFollowingUser(get_id())) holder.follow_icon.setSelected(true);
        else holder.follow_icon.setSelected(false);
        // The row for the current user hides the icon, so no follow toggle is offered on it.
        if(userAdapter.mMe.getMeId().equals(get_id())) holder.follow_icon.setVisibility(View.GONE);
        else
        {
            holder.follow_icon.setVisibility(View.VISIBLE);

            holder.follow_icon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The state is captured before the flip, so the error callback restores what
                    // was shown when the click happened.
                    final boolean wasSelected = holder.follow_icon.isSelected();
                    final CallBackWithErrorFunction callBackWithErrorFunction = new CallBackWithErrorFunction() {
                        @Override
                        public void callbackCall() {
                        }

                        @Override
                        public void onErrorCall() {
                            holder.follow_icon.setSelected(wasSelected);
                        }
                    };
                    // The selected state decides whether to unfollow or follow. It flips before
                    // the request, and the error callback restores it if the request fails.
                    if(holder.follow_icon.isSelected())
                    {
                        holder.follow_icon.setSelected(false);
                        userAdapter.mMe.unfollowUser(get_id(), callBackWithErrorFunction);
                    }
                    else
                    {
                        holder.follow_icon.setSelected(true);
                        userAdapter.mMe.followUser(get_id(), callBackWithErrorFunction);
                    }
                }
            });
        }
    }
}
