/*
 * A chat post tied to an author account and possibly a club, with a points score and a reply
 * count. It is built from server JSON or rebuilt by Parceler. It also posts up and down votes to
 * the server and binds itself into a RecyclerView view holder. The bound buttons open the author's
 * profile, the post's detail screen or a share tooltip, and cast votes. Vote state lives in the
 * default SharedPreferences under keys built from the stored "me_account_id", the post id and an
 * _up or _down suffix. createView reads those keys to mark the vote buttons, and voting changes
 * points locally at once, without waiting for the server.
 */
package com.solvotec.toalk.api.Clan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Adapter.ClanArgomentAdapter;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.CustomViews.ShareTooltip;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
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

/**
 * Parceler pairs this class with Argoment$$Parcelable. A new field reaches the other side only if
 * that wrapper reads and writes it too.
 */
@Parcel
public class Argoment
{
    /*
    Fields
     */

    public String _id;

    public String creation_time;
    /**
     * Boxed so that a key missing from the JSON stays null. createView turns a null points into 0,
     * and shows no count when replyes is null or zero.
     */
    public Integer replyes;
    public Integer points;
    public String text;
    public Account account;
    public Club club;

    /*
    Empty constructor
     */

    public Argoment()
    {

    }

    /*
      The constructor of the object automatically decomposes
    * the json structure in check if specific tags exist and assigns them the proper values.
    */
    public Argoment(JSONObject object) throws JSONException
    {
        // Every key is optional; a missing key leaves its field null. A key that is present with
        // an unusable value makes the getter throw JSONException, which the constructor passes on.
        if (object.has("_id"))
        {
            this._id = object.getString("_id");
        }

        if (object.has("creation_time"))
        {
            this.creation_time = object.getString("creation_time");
        }

        if (object.has("replyes"))
        {
            this.replyes = object.getInt("replyes");
        }

        if (object.has("points"))
        {
            this.points = object.getInt("points");
        }

        if (object.has("text"))
        {
            this.text = object.getString("text");
        }

        if (object.has("account"))
        {
            // The account is built from the nested object, and each of its keys is also optional.
            // Club parsing is left to Club's own JSON constructor.
            JSONObject account_object = object.getJSONObject("account");

            this.account = new Account();

            if (account_object.has("_id"))
            {
                this.account.set_id(account_object.getString("_id"));
            }

            if (account_object.has("screen_name"))
            {
                this.account.setScreen_name(account_object.getString("screen_name"));
            }

            if (account_object.has("picture"))
            {
                this.account.setPicture(account_object.getString("picture"));
            }
        }

        if (object.has("club"))
        {
            JSONObject club_object = object.getJSONObject("club");

            this.club = new Club(club_object);
        }
    }

    /**
     * POSTs to /chat/<id>/up with the token. The callback runs only if it is non-null and the
     * reply's "result" is "success". Parse failures and network errors produce no callback.
     */
    public void voteUp(final ClanApi.Callback callback)
    {
        String url = ToalkUtils.API_URL + "/chat/" + this._id + "/up?token=" +
                ToalkUtils.ACCESS_TOKEN;

        HttpRequests.Post(url, new HttpRequests.RequestCallback()
        {
            @Override
            public void callbackCall(Object resultObject)
            {
                try
                {
                    JSONObject resultJsonObject = new JSONObject((String)resultObject);

                    if (resultJsonObject.getString("result").equals("success"))
                    {
                        if(callback != null)
                        callback.callbackSuccess();
                    }
                }
                catch (JSONException e)
                {
                }
            }

            @Override
            public void callbackError(VolleyError error)
            {
            }
        });
    }

    /**
     * Same as voteUp, but posts to /chat/<id>/down.
     */
    public void voteDown(final ClanApi.Callback callback)
    {
        String url = ToalkUtils.API_URL + "/chat/" + this._id + "/down?token=" +
                ToalkUtils.ACCESS_TOKEN;

        HttpRequests.Post(url, new HttpRequests.RequestCallback()
        {
            @Override
            public void callbackCall(Object resultObject)
            {
                try
                {
                    JSONObject resultJsonObject = new JSONObject((String)resultObject);

                    if (resultJsonObject.getString("result").equals("success"))
                    {
                        if(callback != null)
                            callback.callbackSuccess();
                    }
                }
                catch (JSONException e)
                {
                }
            }

            @Override
            public void callbackError(VolleyError error)
            {
            }
        });
    }

    /**
     * Binds this post into a recycled holder and resets every listener, so earlier bindings don't
     * carry over. The account must be non-null, since its screen name and picture are read
     * straight away. chatAdapter may be null, in which case votes update points without a redraw.
     */
    public void
    createView(final ClanArgomentAdapter.ChatArgomentViewHolder holder, final Context context,
               final RecyclerView.Adapter chatAdapter)
    {
        holder.name.setText(this.getAccount().getScreen_name());

        // A null or empty picture means no picture and shows the default avatar.
        if(!TextUtils.isEmpty(this.getAccount().getPicture()))
        {
            Picasso.with(context).load(this.getAccount().getPicture())
                    .placeholder(R.drawable.default_user_avatar).into(holder.avatar);
        }
        else
        {
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        }

        // Avatar and name share one listener. It opens UserActivity with a User holding only the
        // author's id and screen name, wrapped by Parceler under the extra "User".
        View.OnClickListener user_click_listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                User temp_user = new User();
                temp_user.set_id(Argoment.this.getAccount().get_id());
                temp_user.setScreen_name(Argoment.this.getAccount().getScreen_name());

                Intent intent = new Intent(context, UserActivity.class);
                Parcelable wrappedUser = Parcels.wrap(User.class, temp_user);
                intent.putExtra("User", wrappedUser);
                context.startActivity(intent);
            }
        };
        holder.avatar.setOnClickListener(user_click_listener);
        holder.name.setOnClickListener(user_click_listener);

        // Long posts are cut to ten lines with a trailing ellipsis.
        holder.text.setText(text);
        holder.text.setMaxLines(10);
        holder.text.setEllipsize(TextUtils.TruncateAt.END);

        // Writes 0 back into the field rather than just displaying it, so the vote arithmetic
        // below never unboxes a null.
        if(points == null) points = 0;
        holder.points.setText(String.valueOf(points));

        // A count of 4 shows "(4)". Null or 0 shows an empty string.
        if(replyes != null && replyes != 0)
        {
            holder.comments_count.setText("("+ replyes +")");
        }
        else
        {
            holder.comments_count.setText("");
        }

        holder.comments_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The detail screen opens only when the holder was bound from HomeActivity; from
                // any other context the click does nothing. The whole post goes along wrapped
                // under the extra "Argoment".
                if(context instanceof HomeActivity)
                {
                    Parcelable org_clan =  Parcels.wrap(Argoment.this);
                    Intent intent = new Intent(context, ClanElemActivity.class);
                    intent.putExtra("Argoment", org_clan);
                    context.startActivity(intent);
                }
            }
        });

        holder.share_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The context must be an Activity here, or the cast throws.
                ShareTooltip.show((Activity)context, holder.share_button, Argoment.this);
            }
        });

        holder.points_buttons.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        holder.up_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Sets a per-account "<account id>_refresh_chat" flag on every press, even when
                // the vote is ignored below.
                editor.putBoolean(sharedPreferences.getString("me_account_id", "") + "_refresh_chat", true);
                editor.apply();

                // Vote rules: an existing up vote makes the press do nothing, no vote adds 1, and
                // an existing down vote adds 2 (undo -1, apply +1). For example, points 3 with a
                // down vote becomes 5, with only the _up key left stored.
                if(!checkUpArgoment(context))
                {
                    if (!checkDownArgoment(context))
                    {
                        // No callback is passed, so local points and stored vote keys change
                        // whatever the server answers.
                        voteUp(null);

                        saveUpArgoment(context);

                        points = points + 1;

                        if(chatAdapter != null)
                        {
                            // Rebinding through the adapter re-reads points and the stored keys,
                            // which updates the number and the buttons' selected state.
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        voteUp(null);

                        deleteDownArgoment(context);
                        saveUpArgoment(context);

                        points = points + 2;

                        if(chatAdapter != null)
                        {
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        holder.down_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putBoolean(sharedPreferences.getString("me_account_id", "") + "_refresh_chat", true);
                editor.apply();

                // Mirrors the up button. An existing down vote makes the press do nothing, no vote
                // subtracts 1, and an existing up vote subtracts 2. For example, points 5 with an
                // up vote becomes 3.
                if(!checkDownArgoment(context))
                {
                    if (!checkUpArgoment(context))
                    {
                        voteDown(null);

                        saveDownArgoment(context);

                        points = points - 1;

                        if(chatAdapter != null)
                        {
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        voteDown(null);

                        deleteUpArgoment(context);
                        saveDownArgoment(context);

                        points = points - 2;

                        if(chatAdapter != null)
                        {
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Selected state comes from the stored keys alone, so it shows this device's record of the
        // current account's vote.
        if(checkUpArgoment(context))
        {
            holder.up_button.setSelected(true);
        }
        else
        {
            holder.up_button.setSelected(false);
        }

        if(checkDownArgoment(context))
        {
            holder.down_button.setSelected(true);
        }
        else
        {
            holder.down_button.setSelected(false);
        }

        try
        {
            String strCurrentDate = this.getCreation_time();

            // The 'Z' is matched as a literal, so the formatter is set to UTC to read the
            // wall-clock time as UTC.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A null creation_time is parsed as "", which throws ParseException. The catch then
            // leaves the date text as it was.
            Date date_from_string = formatter.parse(strCurrentDate == null ? "" : strCurrentDate);

            // The parsed UTC instant becomes relative text through DateUtils.
            holder.date.setText(DateUtils.getTimeAgo(date_from_string, context));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The key is "<me_account_id>_<post id>_up", for example "a1_p9_up". A missing key reads as
     * false, as does the default empty account id.
     */
    private Boolean checkUpArgoment(Context context)
    {
        SharedPreferences sharedPreference =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        return sharedPreference.getBoolean
                (sharedPreference.getString("me_account_id", "") + "_" + this.get_id() + "_up",
                        false);
    }

    private Boolean checkDownArgoment(Context context)
    {
        SharedPreferences sharedPreference =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        return sharedPreference.getBoolean
                (sharedPreference.getString("me_account_id", "") + "_" + this.get_id() + "_down",
                        false);
    }

    private void saveUpArgoment(Context context)
    {
        SharedPreferences sharedPreference =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();

        editor.putBoolean(sharedPreference.getString("me_account_id", "") + "_" + this.get_id() + "_up", true);
        editor.apply();
    }

    /**
     * Removes the key instead of storing false; checkUpArgoment's default still reads it as false.
     */
    private void deleteUpArgoment(Context context)
    {
        SharedPreferences sharedPreference =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();

        editor.remove(sharedPreference.getString("me_account_id", "") + "_" + this.get_id() + "_up");
        editor.apply();
    }

    private void saveDownArgoment(Context context)
    {
        SharedPreferences sharedPreference =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();

        editor.putBoolean(sharedPreference.getString("me_account_id", "") + "_" + this.get_id() + "_down", true);
        editor.apply();
    }

    /**
     * Removes the stored down vote, which returns the post to the no-vote case for
     * checkDownArgoment.
     */
    private void deleteDownArgoment(Context context)
    {
        SharedPreferences sharedPreference =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();

        editor.remove(sharedPreference.getString("me_account_id", "") + "_" + this.get_id() + "_down");
        editor.apply();
    }

    /*
     Getters and Setters
     */

    public String getCreation_time()
    {
        return creation_time;
    }

    public void setCreation_time(String creation_time)
    {
        this.creation_time = creation_time;
    }

    public Integer getReplyes()
    {
        return replyes;
    }

    public void setReplyes(Integer replyes)
    {
        this.replyes = replyes;
    }

    public Integer getPoints()
    {
        return points;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setPoints(Integer points)
    {
        this.points = points;
    }

    public Account getAccount()
    {
        return account;
    }

    public void setAccount(Account account)
    {
        this.account = account;
    }

    public Club getClub()
    {
        return club;
    }

    public void setClub(Club club)
    {
        this.club = club;
    }

    public String get_id()
    {
        return _id;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }
}
