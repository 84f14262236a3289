/*
 * A chat comment model. It fills itself from server JSON, binds itself into a list-row view holder
 * and sends up and down votes. The JSON constructor sets only the keys present, and
 * Comment$$Parcelable uses the empty constructor and the public fields to rebuild instances.
 * createView fills the row, and its vote handlers post to the server, record the vote in the
 * default SharedPreferences, change points locally and refresh the adapter. The class also acts as
 * the link-click listener for its text view, opening a user profile or a web page.
 */
package com.solvotec.toalk.api.Clan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Adapter.ClanArgomentAdapter;
import com.solvotec.toalk.api.Clan.Adapter.ClanCommentsAdapter;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.classes.CustomViews.ShareTooltip;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.utils.DateUtils;
import com.solvotec.toalk.utils.ToalkUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Comment implements MentionsTextView.TextLinkClickListener {

    public String _id;
    public String creation_time;
    public String room;
    /**
     * Integer rather than int, so a missing "points" key stays null until createView turns it into
     * 0.
     */
    public Integer points;
    public String text;
    public Account account;



    public Comment() {

    }

    /**
     * Keys that are absent leave their fields null. A present "account" that is not an object
     * throws JSONException. Missing "_id", "screen_name" or "picture" inside it leave those
     * Account fields null.
     */
    public Comment (JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("_id"))
            this._id = jsonObject.getString("_id");
        if (jsonObject.has("creation_time"))
            this.creation_time = jsonObject.getString("creation_time");
        if (jsonObject.has("points"))
            this.points = jsonObject.getInt("points");
        if (jsonObject.has("room"))
            this.room = jsonObject.getString("room");
        if (jsonObject.has("text"))
            this.text = jsonObject.getString("text");
        if (jsonObject.has("account")){
            JSONObject account = jsonObject.getJSONObject("account");
            this.account = new Account();
            if (account.has("_id"))
                this.account.set_id(account.getString("_id"));
            if (account.has("screen_name"))
                this.account.setScreen_name(account.getString("screen_name"));
            if (account.has("picture"))
                this.account.setPicture(account.getString("picture"));
        }
    }


    /**
     * Posts an upvote for this comment in room room_id. The click handlers in createView change
     * points and the saved vote without waiting for this reply.
     */
    public void voteUp(String room_id){
        String url = ToalkUtils.API_URL + "/chat/" + room_id + "/comment/" + _id + "/up" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Post(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success")) {

                    }
                    else {

                    }
                } catch (JSONException e) {

                }
            }
            @Override
            public void callbackError(VolleyError error) {

            }
        });
    }
    /**
     * Posts a downvote. As with voteUp, local state is changed by the caller independently of the
     * reply.
     */
    public void voteDown(String room_id){
        String url = ToalkUtils.API_URL + "/chat/" + room_id + "/comment/" + _id + "/down" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Post(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success")) {

                    }
                    else {

                    }
                } catch (JSONException e) {

                }
            }
            @Override
            public void callbackError(VolleyError error) {

            }
        });
    }




    @Override
    public void onTextLinkClick(Context context, View textView, String clickedString, String value, MentionsTextView.Type type) {
        if (type.equals(MentionsTextView.Type.USER)){
            User usr = new User();
            usr.set_id(value);usr.setScreen_name(clickedString);
            Intent intent = new Intent(context, UserActivity.class);
            Parcelable wrapped = Parcels.wrap(usr);
            intent.putExtra("User", wrapped);
            context.startActivity(intent);
        }
        else if (type.equals(MentionsTextView.Type.URL)){
            Intent webIntent = new Intent(context, WebViewActivity.class);
            webIntent.putExtra("url", value);
            context.startActivity(webIntent);
            ((Activity) context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
        }
    }

    @Override
    public void onTextNormalClick(Context context) {

    }


    /**
     * getAccount() must be non-null, because the name, avatar and click code all call into it.
     * holder.argoment supplies the room id used for votes and sharing.
     */
    public void createView(final ClanArgomentAdapter.ChatCommentViewHolder holder, final Context context, final ClanCommentsAdapter chatAdapter){
        //SET NAME
        holder.name.setText(getAccount().getScreen_name());





        //SET TEXT
        holder.text.setOnTextLinkClickListener(this);
        holder.text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
        // The listener set just above routes mention and URL clicks from the gathered links back
        // to onTextLinkClick.
        holder.text.gatherLinksForText(text);







        //SET AVATAR

        if (!TextUtils.isEmpty(getAccount().getPicture())){
            // A non-empty picture URL is loaded with the default avatar as placeholder. An empty
            // or missing one goes straight to the default.
            Picasso.with(context)
                    .load(getAccount().getPicture())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(holder.avatar);
        }
        else{
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        }

        // One listener serves both the avatar and the name. It passes the account's id and screen
        // name to UserActivity under "User".
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = new User();
                user.set_id(getAccount().get_id());
                user.setScreen_name(getAccount().getScreen_name());
                Intent intent = new Intent(context, UserActivity.class);
                Parcelable wrapped = Parcels.wrap(User.class, user);
                intent.putExtra("User", wrapped);
                context.startActivity(intent);
            }
        };
        //OPEN THE USER ON AVATAR OR NAME CLICK
        holder.avatar.setOnClickListener(userClick);
        holder.name.setOnClickListener(userClick);




        //SET POINTS
        if (points == null) points = 0;
        // The null check above stores 0 in the field, so the later ++, --, += 2 and -= 2 never
        // unbox a null.
        holder.points.setText(String.valueOf(points));
        holder.share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tooltip receives both the row's argoment and this comment, so it can share
                // the comment within its argoment.
                ShareTooltip.show((Activity) context, holder.share_button, holder.argoment, Comment.this);
            }
        });
        // An upvote with no saved vote adds 1. An upvote over a saved downvote clears it and adds
        // 2, so 4 becomes 3 after a downvote and then 5 after switching up. When an upvote is
        // already saved, the click does nothing.
        holder.up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkUpComment(context) ) {
                    if (!checkDownComment(context)){
                        voteUp(holder.argoment._id);
                        saveUpComment(context);
                        points++;
                        if (chatAdapter != null)
                            chatAdapter.notifyDataSetChanged();
                    }
                    else{
                        voteUp(holder.argoment._id);
                        deleteDownComment(context);
                        saveUpComment(context);
                        points += 2;
                        if (chatAdapter != null)
                            chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Mirror of the up handler. A fresh downvote subtracts 1, switching from a saved upvote
        // subtracts 2, and a repeated downvote does nothing.
        holder.down_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkDownComment(context)) {
                    if (!checkUpComment(context)){
                        voteDown(holder.argoment._id);
                        saveDownComment(context);
                        points--;
                        if (chatAdapter != null)
                            chatAdapter.notifyDataSetChanged();
                    }
                    else{
                        voteDown(holder.argoment._id);
                        deleteUpComment(context);
                        saveDownComment(context);
                        points -= 2;
                        if (chatAdapter != null)
                            chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Both selected states are set explicitly on every bind, true or false, from the saved
        // votes.
        if (checkUpComment(context)){
            holder.up_button.setSelected(true);
        }
        else{
            holder.up_button.setSelected(false);
        }
        if (checkDownComment(context)){
            holder.down_button.setSelected(true);
        }
        else{
            holder.down_button.setSelected(false);
        }




        //SET TIMEAGO
        try {
            // The full zone offset in milliseconds, including half hours, is taken at the creation
            // time.
            TimeZone tz = TimeZone.getDefault();
            // A null creation time is parsed as "", which throws ParseException. The catch then
            // leaves holder.date with whatever text it already had.
            String strCurrentDate = getCreation_time();
            // The 'Z' is matched as a literal, so the timestamp is parsed in the device zone. The
            // zone offset at that time is then added to compensate.
            DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date = iso8601.parse(strCurrentDate == null ? "" : strCurrentDate);
            // Example: on a device at UTC+2, "...T10:00:00.000Z" parses as 10:00 local, which is
            // 08:00 UTC. Adding the two-hour offset gives 10:00 UTC, the instant the string names.
            date = new Date(date.getTime() + tz.getOffset(date.getTime()));
            holder.date.setText(DateUtils.getTimeAgo(date, context));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }





    /**
     * The key is "<me_account_id>_<comment id>_comment_up". For example, account "a1" and comment
     * "c9" give "a1_c9_comment_up". With no stored account id, the prefix is empty.
     */
    private Boolean checkUpComment(Context context){
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreference.getBoolean(sharedPreference.getString("me_account_id","") + "_" + get_id() + "_comment_up", false);
    }
    private Boolean checkDownComment(Context context){
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreference.getBoolean(sharedPreference.getString("me_account_id","") + "_" + get_id() + "_comment_down", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so the next
     * check in the same session already sees the vote.
     */
    private void saveUpComment(Context context){
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(sharedPreference.getString("me_account_id","") + "_" + get_id() + "_comment_up", true);
        editor.apply();
    }
    /**
     * The key is removed rather than set to false. The check methods default to false, so both
     * forms read the same.
     */
    private void deleteUpComment(Context context){
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(sharedPreference.getString("me_account_id","") + "_" + get_id() + "_comment_up");
        editor.apply();
    }
    private void saveDownComment(Context context){
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(sharedPreference.getString("me_account_id","") + "_" + get_id() + "_comment_down", true);
        editor.apply();
    }
    private void deleteDownComment(Context context){
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(sharedPreference.getString("me_account_id","") + "_" + get_id() + "_comment_down");
        editor.apply();
    }






    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
