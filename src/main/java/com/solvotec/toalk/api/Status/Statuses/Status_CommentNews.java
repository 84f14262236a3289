/*
 * Models a status in which one or more users commented on a news item, built from JSON and shown
 * in a RecyclerView row. The JSON constructor turns each entry in "users" into a GUser, GClub or
 * GPlayer, picked by its first label. It also copies the id, counts, title and description of
 * "source" into the base Status fields. createView clears leftovers from recycled rows, builds the
 * commenter sentence, and fills the date, picture and source header from source. It also sets
 * click listeners that open NewsElemActivity. Fields are package-private, and the Parcelable
 * wrapper in the same package reads and assigns them directly.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.GElem.GClub;
import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GPlayer;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.GElem.Owner;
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

@Parcel
public class Status_CommentNews extends Status {
    GNews source;
    /**
     * Starts as an empty list so the JSON constructor can add owners straight away.
     */
    ArrayList<Owner> users = new ArrayList<>();

    /**
     * The no-argument constructor lets the Parcelable wrapper create an instance before assigning
     * its fields.
     */
    public Status_CommentNews() {
    }

    public Status_CommentNews(JSONObject obj) throws JSONException {
        // The base constructor parses the common fields first, and the "source" block below
        // overwrites the id, counts, title and description.
        super(obj);

        //Owner
        if (obj.has("users")) {
            JSONArray users = obj.getJSONArray("users");

            for (int i = 0; i < users.length(); i++) {
                // Every element must be a JSON object, or the cast throws ClassCastException.
                JSONObject user = (JSONObject) users.get(i);

                // Entries without labels are skipped, and so are those whose first label is none
                // of the three known ones; an empty labels array makes get(0) throw JSONException.
                if (user.has("labels")) {
                    JSONArray labels = user.getJSONArray("labels");

                    // Only the first label counts, so labels of ["Club","User"] produce a GClub.
                    if (labels.get(0).equals("User")) {
                        GUser owner = new GUser(user);
                        this.users.add(owner);
                    } else if (labels.get(0).equals("Club")) {
                        GClub owner = new GClub(user);
                        this.users.add(owner);
                    } else if (labels.get(0).equals("Player")) {
                        GPlayer owner = new GPlayer(user);
                        this.users.add(owner);
                    }
                }
            }
        }

        //Subsource
        if (obj.has("source")) {
            this.source = new GNews(obj.getJSONObject("source"));
            // These values are copied into the Status fields so that code using the base class
            // sees the news item's id and counts.
            set_id(source.getNews_id());
            setLikes_count(source.getLikes_count());
            setComments_count(source.getComments_count());
            setTitle(source.getTitle());
            setDescription(source.getDescription());
        }
    }

    public GNews getSource() {
        return source;
    }

    public void setSource(GNews source) {
        this.source = source;
    }

    public ArrayList<Owner> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Owner> users) {
        this.users = users;
    }

    @Override
    public void createView(final StatusViewHolders.StatusActivityViewHolder holder, final Context context, RecyclerView.Adapter statusAdapter) {
        // The superclass binds the shared parts first, and the lines below override or clear what
        // does not apply here.
        super.createView(holder, context, statusAdapter);

        // Holders are reused between rows, so subsource content left over from an earlier item is
        // hidden and removed.
        if (holder.subsource_content != null) {
            holder.subsource_content.setVisibility(View.GONE);
            holder.subsource_content.removeAllViewsInLayout();
        }

        // Some of these views are absent in this layout; the first null one jumps to the catch,
        // and the resets after it are skipped.
        try {
            //Text
            holder.source_activity_text.setText("");
            //Name
            holder.source_activity_subject.setText("");
            holder.source_activity_subject.setOnClickListener(null);
            holder.subsource_content.setOnClickListener(null);

            holder.source_article.setText("");
            holder.source_user_subject.setText("");


        } catch (NullPointerException ne) {
            /*Some views are null for this use */
        }
        //likes
        holder.bottomButtons.setVisibility(View.GONE);
        // The first user, if there is one, gets the
        // avatar and name. With exactly two users the text names the second one; with more it
        // shows a count, for example 4 users gives "other_users 3".
        if (users.size() > 1) {
            String text = "";
            users.get(0).createView(holder.avatar, holder.name, context);
            if (users.size() == 2) {
                // If the second owner is none of these three types, text stays empty and
                // activity_text is cleared.
                if (users.get(1) instanceof GUser) {
                    text =
                            context.getString(R.string.and) +
                                    " <b>" + ((GUser) users.get(1)).getScreen_name() + "</b> " +
                                    context.getString(R.string.comments_news);
                } else if (users.get(1) instanceof GPlayer) {
                    text =
                            context.getString(R.string.and) +
                                    " <b>" + ((GPlayer) users.get(1)).getScreen_name() + "</b> " +
                                    context.getString(R.string.comments_news);
                } else if (users.get(1) instanceof GClub) {
                    text =
                            context.getString(R.string.and) +
                                    " <b>" + ((GClub) users.get(1)).getName() + "</b> " +
                                    context.getString(R.string.comments_news);
                }

            } else {
                text =
                        context.getString(R.string.and) +
                                " <b>" + context.getString(R.string.other_users) + " " + (users.size() - 1) + "</b> " +
                                context.getString(R.string.comments_news);
            }
            // Html.fromHtml renders the <b> tags, so the second name or the count appears in bold.
            holder.activity_text.setText(Html.fromHtml(text));
        } else {
            // With zero users, the avatar and name are left as they are, but the fixed comment
            // text is still set.
            if (!users.isEmpty()) {
                users.get(0).createView(holder.avatar, holder.name, context);
            }
            holder.activity_text.setText(context.getString(R.string.comment_news));
        }

        try {
            // The date shown comes from the news source, not from the status's own fields.
            String strCurrentDate = source.getCreation_time();
            // 'Z' is matched as literal text, so the time is parsed in UTC and then shown in the
            // device zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(strCurrentDate);
            // The output shows day, short month name and 24-hour time, using the device's locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            String d = sdf.format(date);

            holder.source_date.setText(d);

        } catch (Exception e) {
            // If parsing fails, the error is logged and source_date is cleared.
            e.printStackTrace();
            holder.source_date.setText("");
        }


        // A null or empty picture hides the image view; otherwise the view is made visible again,
        // since a recycled row may have hidden it.
        if (source.getPicture() == null || source.getPicture().equals("")) {
            holder.source_img.setVisibility(View.GONE);
        } else {
            holder.source_img.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(source.getPicture())
                    .fit().centerInside()
                    .into(holder.source_img);
        }

        // The body text view is hidden, and the news title goes into source_text instead.
        holder.text.setVisibility(View.GONE);
        holder.source_name.setText(source.getSource_name());
        Picasso.with(context)
                .load(source.getSource_picture())
                .into(holder.source_avatar);
        holder.source_text.setText(source.getTitle());

        // One listener is shared by the subject label and the source view, and it passes the news
        // id and link as extras.
        final View.OnClickListener newsClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewsElemActivity.class);
                i.putExtra("news_id", source.getNews_id());
                i.putExtra("news_link", source.getLink());

                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        };

        holder.activity_subject.setText(context.getString(R.string.news_object));
        holder.activity_subject.setOnClickListener(newsClick);

        holder.user_subject.setText(source.getSource_name());
        // source_view may be missing from this row layout, so the listener is attached only when
        // it exists.
        if (holder.source_view != null) {
            holder.source_view.setOnClickListener(newsClick);
        }
    }
}
