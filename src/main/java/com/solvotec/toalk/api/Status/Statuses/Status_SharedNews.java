/*
 * Models a feed entry that shares a news item: it is built from server JSON, carried between
 * screens with Parceler, and drawn into a status list row. The JSON constructor fills the users
 * list, the source status, the owner and the shared news. It also copies the id, counts and text
 * from the source through the inherited setters. createView fills a view holder from owner, source
 * and shared, and wires taps on the news to open NewsElemActivity.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The fields are package-private, so the Parcel wrapper in this package reads and writes them
 * directly.
 */
@Parcel
public class Status_SharedNews extends Status
{
    /**
     * Starts empty, so JSON without a users key yields an empty list, not null.
     */
    ArrayList<Owner> users = new ArrayList<>();
    GStatus          source;
    Owner            owner;
    GNews            shared;

    public Status_SharedNews()
    {

    }

    public Status_SharedNews(JSONObject jsonObject) throws JSONException
    {
        super(jsonObject);

        if (jsonObject.has("users"))
        {
            JSONArray users = jsonObject.getJSONArray("users");
            // Each entry's first label picks the Owner subtype. Entries with no labels, or with
            // another first label, are skipped. An empty labels array makes get(0) throw
            // JSONException, which aborts the whole constructor.
            for (int i = 0; i < users.length(); i++)
            {
                JSONObject user = (JSONObject) users.get(i);
                if (user.has("labels"))
                {
                    JSONArray labels = user.getJSONArray("labels");
                    if ((labels.get(0)).equals("User"))
                        this.users.add(new GUser(user));
                    else if (((labels.get(0)).equals("Club")))
                        this.users.add(new GClub(user));
                    else if (((labels.get(0)).equals("Player")))
                        this.users.add(new GPlayer(user));
                }
            }
        }

        if (jsonObject.has("source"))
        {
            source = new GStatus(jsonObject.getJSONObject("source"));


            // Values from the source status replace whatever the base constructor set; the source
            // text serves as both title and description.
            set_id(source.getStatus_id());
            setLikes_count(source.getLikes_count());
            setComments_count(source.getComments_count());
            setTitle(source.getText());
            setDescription(source.getText());
        }

        if (jsonObject.has("owner"))
        {
            JSONObject owner = jsonObject.getJSONObject("owner");
            if (owner.has("labels"))
            {
                JSONArray labels = owner.getJSONArray("labels");

                // Same first-label rule as for users; with no match, owner stays null, and
                // createView checks for that.
                if (labels.get(0).equals("User"))
                    this.owner = new GUser(owner);
                else if (((labels.get(0)).equals("Club")))
                    this.owner = new GClub(owner);
                else if (((labels.get(0)).equals("Player")))
                    this.owner = new GPlayer(owner);
            }
        }

        if (jsonObject.has("shared"))
            shared = new GNews(jsonObject.getJSONObject("shared"));
    }

    public ArrayList<Owner> getUsers()
    {
        return users;
    }

    public void setUsers(ArrayList<Owner> users)
    {
        this.users = users;
    }

    public GStatus getSource()
    {
        return source;
    }

    public void setSource(GStatus status)
    {
        this.source = status;
    }

    public Owner getOwner()
    {
        return owner;
    }

    public void setOwner(Owner owner)
    {
        this.owner = owner;
    }

    public GNews getShared()
    {
        return shared;
    }

    public void setShared(GNews shared)
    {
        this.shared = shared;
    }

    /**
     * Rows are recycled, so content that an earlier item put on this holder is cleared before this
     * item's values go in.
     */
    @Override
    public void createView(StatusViewHolders.StatusActivityViewHolder holder, final Context context, RecyclerView.Adapter statusAdapter)
    {
        super.createView(holder, context, statusAdapter);

        if (holder.subsource_content != null)
        {
            holder.subsource_content.removeAllViewsInLayout();
            holder.subsource_content.setVisibility(View.GONE);
        }

        // Some layouts lack these source views. The NullPointerException from a missing one is
        // swallowed, and any resets after it in the block are skipped.
        try
        {
            holder.source_activity_text.setText("");
            holder.source_activity_subject.setText("");
            holder.source_activity_subject.setOnClickListener(null);
            holder.subsource_content.setOnClickListener(null);
            holder.source_article.setText("");
            holder.source_user_subject.setText("");
        }
        catch (NullPointerException ex)
        {

        }

        holder.bottomButtons.setVisibility(View.VISIBLE);

        if (owner != null)
            owner.createView(holder.avatar, holder.name, context);
        holder.activity_text.setText(context.getString(R.string.share_news));

        // The text is shown only when the source has non-empty text; it is capped at three lines,
        // and its links are made clickable with this object as listener.
        if (source != null && source.getText() != null && !source.getText().equals(""))
        {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setOnTextLinkClickListener(this);
            holder.text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
            holder.text.gatherLinksForText(source.getText());
            holder.text.setMaxLines(3);
        }
        else
        {
            holder.text.setVisibility(View.GONE);
        }


        try
        {
            // Shift the UTC creation time by the local offset
            TimeZone tz = TimeZone.getDefault();
            long ms = new Date().getTime();
            // The offset stays in milliseconds, e.g. 7,200,000 ms or 19,800,000 ms.
            int offset = tz.getOffset(ms);

            String strCurrentDate = shared.getCreation_time();
            // The pattern treats the trailing Z as literal text. So the string's clock reading is
            // parsed in the default zone and then shifted by the current offset: with 7,200,000
            // ms, 10:15 in the string shows as 12:15.
            DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date = iso8601.parse(strCurrentDate);

            date = new Date(date.getTime() + offset);

            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            String d = sdf.format(date);

            holder.source_date.setText(d);
        }
        catch (Exception e)
        {
            // Any failure here, such as an unparsable or null creation time, only prints the trace
            // and leaves source_date unchanged.
            e.printStackTrace();
        }

        // A null or empty URL hides the image view; otherwise the picture is scaled to fit inside
        // it.
        if (shared.getPicture() != null && !shared.getPicture().equals(""))
        {
            holder.source_img.setVisibility(View.VISIBLE);
            Picasso.with(context).load(shared.getPicture()).fit().centerInside().into(holder.source_img);
        }
        else
            holder.source_img.setVisibility(View.GONE);

        holder.source_name.setText(shared.getSource_name());
        Picasso.with(context).load(shared.getSource_picture()).into(holder.source_avatar);
        holder.source_text.setText(shared.getTitle());

        // One listener serves the subject text and, when present, the whole source view. It passes
        // news_id and news_link to the news screen, and casts context to Activity for the slide
        // transition.
        View.OnClickListener newsClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(context, NewsElemActivity.class);
                i.putExtra("news_id", shared.getNews_id());
                i.putExtra("news_link", shared.getLink());
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        };

        holder.activity_subject.setText(context.getString(R.string.news_object));
        holder.activity_subject.setOnClickListener(newsClick);
        holder.user_subject.setText(shared.getSource_name());

        if (holder.source_view != null)
            holder.source_view.setOnClickListener(newsClick);
    }
}
