/*
 * Parses one notification JSON object into plain fields and fills a recycled list row for it. The
 * constructor keeps the sender as a User and keeps only the `_id` of the nested account, status,
 * news and chat room objects. `createView` resets the row, shows the sender's name and avatar, and
 * picks the icon, the texts and the click targets by `type`. It then shows a relative time
 * computed from `creationTime`. The `goTo*` helpers attach click listeners that start the matching
 * activity with the related id as an intent extra. `createView` needs `type` and `user` to be set,
 * which the constructor does for `user` and `NotificApi` guarantees for `type`.
 */
package com.solvotec.toalk.api.Notifics;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Notifics.Adapter.NotificAdapter;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UserHolder;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class Notific {

    /**
     * Never filled by the constructor; it is only set through `set_id`.
     */
    private String _id;
    private String creationTime;
    private String type;
    private String account;
    private User user;
    private String status;
    private String news;
    private String chat_room;

    /**
     * Matched exactly and case-sensitively against the "type" value, both in `createView` and in
     * `NotificApi`'s filter.
     */
    public static final String NEW_FOLLOWER = "NEW-FOLLOWER";
    public static final String STATUS_COMMENT = "STATUS-COMMENT";
    public static final String STATUS_LIKE = "STATUS-LIKE";
    public static final String STATUS_MENTION = "STATUS-MENTION";
    public static final String STATUS_MENTION_COMMENT = "STATUS-MENTION-COMMENT";
    public static final String STATUS_MENTION_LIKE = "STATUS-MENTION-LIKE";
    public static final String COMMENT_MENTION_NEWS = "COMMENT-MENTION-NEWS";
    public static final String COMMENT_MENTION_STATUS = "COMMENT-MENTION-STATUS";
    public static final String COMMENT_MENTION_CLAN = "COMMENT-MENTION-CLAN";
    public static final String COMMENT_COMMENTED_CLAN = "COMMENT-COMMENTED-CLAN";
    public static final String COMMENT_COMMENTED_STATUS = "COMMENT-COMMENTED-STATUS";
    public static final String COMMENT_COMMENTED_NEWS = "COMMENT-COMMENTED-NEWS";
    public static final String CLAN_COMMENT = "CLAN_COMMENT";


    /**
     * Any key that is missing leaves its field null, except "user", which becomes an empty User. A
     * key that is present but has the wrong JSON type throws JSONException.
     */
    public Notific(JSONObject data) throws JSONException{

        if (data.has("creation_time"))
            creationTime = data.getString("creation_time");
        if (data.has("type"))
            type = data.getString("type");

        // The nested object is read twice; a present "account" that is not a JSON object throws
        // JSONException from `getJSONObject`.
        if (data.has("account")){
            if (data.getJSONObject("account").has("_id"))
                account = data.getJSONObject("account").getString("_id");
        }

        // Missing `screen_name` and `picture` become empty strings, so `createView` can call
        // `setText` and `equals` on them. A missing `_id` stays null, and `goToUserPage` then
        // makes the name and avatar do nothing on click.
        if (data.has("user")){
            user = new User();

            JSONObject usr = data.getJSONObject("user");
            if (usr.has("_id"))
                user.set_id( usr.getString("_id") );
            if (usr.has("screen_name"))
                user.setScreen_name(usr.getString("screen_name"));
            else
                user.setScreen_name("");
            if (usr.has("picture"))
                user.setPicture(usr.getString("picture"));
            else
                user.setPicture("");
        } else {
            user = new User();
            user.setScreen_name("");
            user.setPicture("");
        }

        // For example, `{"status":{"_id":"s1"}}` sets `status` to "s1", while `{"status":{}}`
        // leaves it null.
        if (data.has("status")){
            if (data.getJSONObject("status").has("_id"))
                status = data.getJSONObject("status").getString("_id");
        }

        if (data.has("news")){
            if (data.getJSONObject("news").has("_id"))
                news = data.getJSONObject("news").getString("_id");
        }

        if (data.has("chat_room")){
            if (data.getJSONObject("chat_room").has("_id"))
                chat_room = data.getJSONObject("chat_room").getString("_id");
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Called for each bind of a recycled holder. Every view state a branch below may change is
     * first reset, so a previous row's text, visibility or listeners do not show through.
     */
    public void createView(final NotificAdapter.NotificViewHolder holder, final Context mContext, NotificAdapter notificAdapter){

        holder.first_article.setText("");
        holder.activity_text.setText("");
        holder.subject.setText("");
        holder.first_article.setVisibility(View.VISIBLE);
        holder.activity_text.setVisibility(View.VISIBLE);
        holder.subject.setVisibility(View.VISIBLE);

        // The listeners go before the branches run, because only some branches attach a new
        // listener to `subject`.
        holder.user_name.setOnClickListener(null);
        holder.avatar.setOnClickListener(null);
        holder.subject.setOnClickListener(null);



        //sender
        holder.user_name.setText(user.getScreen_name());
        // An empty URL shows the default avatar directly. Otherwise single quotes are stripped
        // from the URL, and Picasso loads it with the default avatar as placeholder.
        if (!user.getPicture().equals(""))
            Picasso.with(mContext).load(user.getPicture().replaceAll("'","")).placeholder(R.drawable.default_user_avatar).into(holder.avatar);
        else
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        // Only the id and screen name are copied; this holder becomes the view tag read back on
        // click.
        final UserHolder usr = new UserHolder();
        usr.set_id(user.get_id());
        usr.setScreen_name(user.getScreen_name());

        // Name and avatar always open the sender's page, whatever the type.
        goToUserPage(mContext, holder.user_name, usr);
        goToUserPage(mContext, holder.avatar, usr);


        //content
        if (type.equals(NEW_FOLLOWER)){
            holder.type.setImageResource(R.drawable.notific_follow_icon);

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_new_follower_text));
            holder.subject.setText(mContext.getString(R.string.notific_new_follower_subject));

            // The subject link opens the current user's own page, built from the values `Me`
            // returns, while the whole row opens the follower's page.
            Me me = new Me(mContext);
            UserHolder meHolder = new UserHolder();
            meHolder.set_id(me.getMeId());
            meHolder.setScreen_name(me.getMeName());
            goToUserPage(mContext, holder.itemView, usr);
            goToUserPage(mContext, holder.subject, meHolder);
        }
        else if (type.equals(STATUS_MENTION)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_new_mention_text));
            holder.subject.setText(mContext.getString(R.string.stato_object));
            holder.type.setImageResource(R.drawable.notific_mention_icon);

            // Both the row and the subject text open the status with the id taken from the nested
            // "status" object.
            goToStatusPage(mContext, holder.itemView, status);
            goToStatusPage(mContext, holder.subject, status);
        }
        else if (type.equals(STATUS_COMMENT)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_new_comment_text));
            holder.subject.setText(mContext.getString(R.string.stato_object));
            holder.type.setImageResource(R.drawable.notific_comment_icon);

            goToStatusPage(mContext, holder.itemView, status);
            goToStatusPage(mContext, holder.subject, status);
        }
        else if (type.equals(STATUS_LIKE)){

            // Likes keep `first_article` visible with its article text; the other status types
            // hide it.
            holder.first_article.setText(mContext.getString(R.string.notific_article_a));
            holder.activity_text.setText(mContext.getString(R.string.notific_new_like_text));
            holder.subject.setText(mContext.getString(R.string.stato_object));
            holder.type.setImageResource(R.drawable.notific_like_icon);

            goToStatusPage(mContext, holder.itemView, status);
            goToStatusPage(mContext, holder.subject, status);
        }
        else if (type.equals(STATUS_MENTION_LIKE)){

            holder.first_article.setText(mContext.getString(R.string.notific_article_a));
            holder.activity_text.setText(mContext.getString(R.string.notific_new_mentioned_like_text));
            // The mention and comment-on-comment types hide the subject, so only the row itself is
            // clickable.
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_like_icon);

            goToStatusPage(mContext, holder.itemView, status);
        }
        else if (type.equals(STATUS_MENTION_COMMENT)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_new_mentioned_comment_text));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_icon);

            goToStatusPage(mContext, holder.itemView, status);
        }
        else if (type.equals(COMMENT_MENTION_STATUS)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_comment_mentioned_status));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_mention_icon);

            goToStatusPage(mContext, holder.itemView, status);
        }
        else if (type.equals(COMMENT_MENTION_NEWS)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_comment_mentioned_news));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_mention_icon);

            // The news page gets the id taken from the nested "news" object, which may be null if
            // it had no `_id`.
            goToNewsPage(mContext, holder.itemView, news);
        }
        else if (type.equals(COMMENT_MENTION_CLAN)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_comment_mentioned_clan));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_mention_icon);

            // Clan types open `ClanElemActivity` with the chat room id.
            goToChatPage(mContext, holder.itemView, chat_room);
        }
        else if (type.equals(CLAN_COMMENT)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_new_comment_text));
            holder.subject.setText(mContext.getString(R.string.chat_argoment_object));
            holder.type.setImageResource(R.drawable.notific_comment_icon);

            // Here both the row and the subject open the chat room, as in the status comment case.
            goToChatPage(mContext, holder.itemView, chat_room);
            goToChatPage(mContext, holder.subject, chat_room);
        }
        else if (type.equals(COMMENT_COMMENTED_STATUS)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_comment_commented_status));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_icon);

            goToStatusPage(mContext, holder.itemView, status);
        }
        else if (type.equals(COMMENT_COMMENTED_NEWS)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_comment_commented_news));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_icon);

            goToNewsPage(mContext, holder.itemView, news);
        }
        else if (type.equals(COMMENT_COMMENTED_CLAN)){

            holder.first_article.setVisibility(View.GONE);
            holder.activity_text.setText(mContext.getString(R.string.notific_comment_commented_clan));
            holder.subject.setVisibility(View.GONE);
            holder.type.setImageResource(R.drawable.notific_comment_icon);

            goToChatPage(mContext, holder.itemView, chat_room);
        }


        // Without a creation time the date is cleared and nothing else remains to do.
        if (creationTime == null) {
            holder.date.setText("");
            return;
        }
        try {
            TimeZone tz = TimeZone.getDefault();
            Date now = new Date();
            // The offset is counted in milliseconds, so half-hour and 45-minute zones are kept.
            int offsetFromUtc = tz.getOffset(now.getTime());

            String strCurrentDate = creationTime;
            // No time zone is set on the format, so the literal 'Z' is ignored and the fields are
            // read in the default zone. Adding `offsetFromUtc` then moves the instant by the
            // zone's current offset; for example, +3600000 ms shifts it one hour later before
            // `getTimeAgo` formats it.
            DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date = iso8601.parse(strCurrentDate);

            date = new Date(date.getTime() + offsetFromUtc);
            holder.date.setText(DateUtils.getTimeAgo(date, mContext));
        }catch (ParseException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * The user is stored as the view's tag and read back in `onClick`, so the listener uses
     * whatever tag the view holds when clicked. A null id makes the click do nothing; otherwise
     * the holder is wrapped with Parceler under the "User_h" extra.
     */
    public void goToUserPage(final Context context,View view, UserHolder user){
        view.setTag(user);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHolder usr = (UserHolder) v.getTag();
                if (usr.get_id() != null) {
                    Parcelable wrappedUser = Parcels.wrap(usr);
                    Intent myIntent = new Intent(context, UserActivity.class);
                    myIntent.putExtra("User_h", wrappedUser);
                    context.startActivity(myIntent);
                }
            }
        });
    }

    /**
     * The id is captured when the listener is attached; a null id is passed on as a null
     * "status_id" extra.
     */
    public void goToStatusPage(final Context context, View view, final String status_id){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, StatusElemActivity.class);
                myIntent.putExtra("status_id",status_id);
                context.startActivity(myIntent);
            }
        });
    }

    /**
     * Same pattern as `goToStatusPage`, with the id under "news_id" for `NewsElemActivity`.
     */
    public void goToNewsPage(final Context context, View view, final String news_id){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, NewsElemActivity.class);
                myIntent.putExtra("news_id",news_id);
                context.startActivity(myIntent);
            }
        });
    }

    /**
     * Same pattern, with the id under "chat_room_id" for `ClanElemActivity`.
     */
    public void goToChatPage(final Context context, View view, final String chat_room){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, ClanElemActivity.class);
                myIntent.putExtra("chat_room_id",chat_room);
                context.startActivity(myIntent);
            }
        });
    }
}
