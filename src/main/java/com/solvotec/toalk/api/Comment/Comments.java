/*
 * Models a list of comments as Gson parses them from a JSON body whose data array holds them, and
 * draws each comment into a CommentViewHolder. createView turns the text into clickable mentions
 * and links, shows the author's name and rounded avatar with taps opening the user screen, and
 * sets a relative time from the creation timestamp. Link taps come back through onTextLinkClick,
 * which starts either the user screen or a web view depending on the link type.
 */
package com.solvotec.toalk.api.Comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UserHolder;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.parceler.Parcels;

public class Comments {

    @SerializedName("data")
    public ArrayList<Comment> data;

    public static class Comment implements MentionsTextView.TextLinkClickListener {
        @SerializedName("text")
        public String text;
        @SerializedName("_id")
        public String _id;
        @SerializedName("creation_time")
        public String creation_time;
        /**
         * Typed as the Clan package's Account, not the nested Account declared below; createView
         * reads its _id, screen_name and picture.
         */
        @SerializedName("account")
        public com.solvotec.toalk.api.Clan.Account account;
        @SerializedName("feed")
        public ID feed_id;
        @SerializedName("status")
        public ID status_id;

        @Override
        public void onTextLinkClick(final Context context, View textView, String clickedString, String value, MentionsTextView.Type type) {
            // A mention becomes a User with only id and screen name set, passed wrapped by
            // Parceler under the key User.
            if (type.equals(MentionsTextView.Type.USER)) {
                User usr = new User();
                usr.set_id(value);
                usr.setScreen_name(clickedString);
                Intent intent = new Intent(context, UserActivity.class);
                Parcelable wrapped = Parcels.wrap(usr);
                intent.putExtra("User", wrapped);
                context.startActivity(intent);
            } else if (type.equals(MentionsTextView.Type.URL)) {
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("url", value);
                context.startActivity(webIntent);
                ((Activity) context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        }

        @Override
        public void onTextNormalClick(Context context) {

        }

        public void createView(final Context mContext, CommentViewHolder viewHolder) {
            // Link handling is wired only when text exists; with null text the message view is
            // left as it was.
            if (text != null) {
                viewHolder.messageText.setOnTextLinkClickListener(this);
                viewHolder.messageText.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
                viewHolder.messageText.gatherLinksForText(text);
            }
            // Name, avatar and click handlers are set only when the account has both an id and a
            // screen name.
            if (account != null && account._id != null && account.screen_name != null) {
                viewHolder.userName.setText(account.screen_name);
                // Without a picture URL the bundled default avatar is drawn rounded instead.
                if (account.picture != null) {
                    new MediaDownloader(mContext).loadRoundedImage(account.picture, viewHolder.userImage);
                } else {
                    new MediaDownloader(mContext).setRoundedImage(mContext.getResources().getDrawable(R.drawable.default_user_avatar), viewHolder.userImage);
                }
                // One UserHolder is the tag of both avatar and name, so each click handler reads
                // the user back from the tapped view; these taps pass it under the key User_h,
                // unlike the User key of mention taps.
                final UserHolder user = new UserHolder();
                user.set_id(account._id);
                user.setScreen_name(account.screen_name);
                viewHolder.userImage.setTag(user);
                viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        UserHolder usr = (UserHolder) v.getTag();
                        Parcelable wrapped = Parcels.wrap(usr);
                        Intent intent = new Intent(mContext, UserActivity.class);
                        intent.putExtra("User_h", wrapped);
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.userName.setTag(user);
                viewHolder.userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        UserHolder usr = (UserHolder) v.getTag();
                        Parcelable wrapped = Parcels.wrap(usr);
                        Intent intent = new Intent(mContext, UserActivity.class);
                        intent.putExtra("User_h", wrapped);
                        mContext.startActivity(intent);
                    }
                });
            }

            if (creation_time != null) {
                try {
                    // full offset of the local time zone at the comment's time, added to the
                    // parsed UTC timestamp
                    TimeZone tz = TimeZone.getDefault();
                    String strCurrentDate = creation_time;
                    // The trailing Z and the milliseconds are required by this pattern, so a
                    // timestamp without the millisecond part fails to parse.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    Date newDate = format.parse(strCurrentDate);
                    // Example: with a default zone two hours ahead, getOffset returns 7,200,000
                    // ms, so a parsed 10:00:00.000 becomes 12:00:00.000 before it is turned into
                    // relative text.
                    newDate = new Date(newDate.getTime() + tz.getOffset(newDate.getTime()));

                    viewHolder.dateTime.setText(DateUtils.getTimeAgo(newDate, mContext));
                } catch (ParseException e) {
                    // On a parse failure the trace is printed and the time view keeps whatever
                    // text it had.
                    e.printStackTrace();
                }
            }
        }

        public class ID {
            @SerializedName("_id")
            public String _id;
        }

        /**
         * Parcelable copy of an account with name, id and picture.
         */
        public static class Account implements Parcelable {
            @SerializedName("screen_name")
            public String screen_name;
            @SerializedName("_id")
            public String _id;
            @SerializedName("picture")
            public String picture;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the three strings in the order screen_name, _id, picture; the Parcel
             * constructor must read them back in this same order or the fields swap.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.screen_name);
                dest.writeString(this._id);
                dest.writeString(this.picture);
            }

            public Account(Parcel in) {
                this.screen_name = in.readString();
                this._id = in.readString();
                this.picture = in.readString();
            }

            public static final Parcelable.Creator CREATOR = new Creator() {
                @Override
                public Account createFromParcel(Parcel source) {
                    return new Account(source);
                }

                @Override
                public Account[] newArray(int size) {
                    return new Account[size];
                }
            };
        }
    }
}
