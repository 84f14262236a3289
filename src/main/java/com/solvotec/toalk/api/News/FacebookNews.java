/*
 * Models a Facebook feed post shown in the news list. The JSON constructor fills fields from a
 * group object and a post item, taking only the keys that are present and otherwise leaving the
 * initializer defaults. The no-argument constructor lets the parcel wrapper create an instance and
 * then assign every field directly. createView binds the post into a NewsAdapter view holder,
 * choosing what to show from the post type and media size. Equality and hashing depend only on id,
 * ignoring case.
 */
package com.solvotec.toalk.api.News;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.News.Adapter.NewsAdapter;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;
import com.solvotec.toalk.ui.activities.Popup.YouTubePlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class FacebookNews extends GenericNews {
    public String id = "";
    public String type = "";
    public String message = "";
    public String image = "";
    public String link = "";
    public String like = "0";
    public String commenti = "0";
    public String object_id = "";
    public String source = "";
    public String description = "";
    public String name = "";

    /**
     * group supplies feed_time (for GenericNews) and picture; item supplies the rest. getString
     * throws JSONException if feed_time or id is missing, while every other key is checked with
     * has first.
     */
    public FacebookNews(JSONObject group, JSONObject item) throws JSONException {
        super(group.getString("feed_time"), group);

        if (group.has("picture"))
            image = group.getString("picture");

        id = item.getString("id");

        if (item.has("object_id"))
            object_id = item.getString("object_id");

        if (item.has("type")) {
            this.type = item.getString("type");

            // source is kept only for video posts, which is what isYouTubeVideo reads.
            if (type.equals("video") && item.has("source"))
                source = item.getString("source");
        }

        if (item.has("message")) {
            message = item.getString("message");
            // setText may be called again below with description, so when a post has a message, a
            // link and a description, the description is the last value passed.
            setText(message);
        }

        if (item.has("link")) {
            link = item.getString("link");

            if (item.has("description")) {
                description = item.getString("description");
                setText(description);
            }

            if (item.has("name"))
                name = item.getString("name");

        } else
            // posts without a link point to the post itself
            link = "https://www.facebook.com/" + id;

        // like stays "0" unless likes.summary.total_count exists. For example, a total_count of 12
        // gives "12". A non-numeric count makes getInt throw JSONException.
        if (item.has("likes")) {
            JSONObject likes = item.getJSONObject("likes");

            if (likes.has("summary")) {
                JSONObject summary = likes.getJSONObject("summary");

                if (summary.has("total_count"))
                    like = Integer.toString(summary.getInt("total_count"));
            }
        }

        // Same rule for the comment count, which defaults to "0".
        if (item.has("comments")) {
            JSONObject comments = item.getJSONObject("comments");

            if (comments.has("summary")) {
                JSONObject summary = comments.getJSONObject("summary");

                if (summary.has("total_count"))
                    commenti = Integer.toString(summary.getInt("total_count"));
            }
        }
    }

    /**
     * Used by the parcel wrapper, which then assigns every field itself.
     */
    public FacebookNews() {
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. After that, only id is compared.
        if (!(o instanceof FacebookNews))
            return false;

        FacebookNews facebookNews = (FacebookNews) o;
        return id.equalsIgnoreCase(facebookNews.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: folds case the same way equalsIgnoreCase compares characters.
        int h = 0;
        for (int i = 0; i < id.length(); i++)
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        return h;
    }

    @Override
    public void createView(final NewsAdapter.NewsViewHolder holder, Context context, NewsAdapter adapter) {
        // Base binding runs first. The title is then hidden and the message set as ellipsized
        // three-line text, and the branches below may show the title again or replace the text.
        super.createView(holder, context, adapter);
        holder.title.setVisibility(View.GONE);
        holder.text.setMaxLines(3);
        holder.text.setEllipsize(TextUtils.TruncateAt.END);
        holder.text.setText(message);
        // view type TYPE_NORMAL is the card with a 4:3 image
        if(adapter.getItemViewType(holder.position)== NewsAdapter.TYPE_NORMAL)
            setup43Image(holder, context);

        // Media is shown only when both dimensions are greater than 1 and the URL is non-empty.
        // For example, a width of 1 takes the else branch and hides the image.
        if(getMedia_height()>1&&getMedia_width()>1&&!getMedia_url().equals("")) {
            // Link posts show name as the title and replace the text with the HTML-rendered
            // description.
            if (type.equals("link")) {
                MediaDownloader mediaDownloader = new MediaDownloader(context);
                mediaDownloader.loadFeedImage(getMedia_url(), holder.imageBackground, holder.progressBar);
                holder.imageBackground.setVisibility(View.VISIBLE);
                // The progress bar is made visible only if no drawable is present yet. The loader
                // is also given the bar.
                if (holder.imageBackground.getDrawable() == null) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(name);
                holder.text.setText(Html.fromHtml(description));
            } else if (type.equals("video")) {

                MediaDownloader mediaDownloader = new MediaDownloader(context);
                mediaDownloader.loadFeedImage(getMedia_url(), holder.imageBackground, holder.progressBar);
                holder.imageBackground.setVisibility(View.VISIBLE);
                if (holder.imageBackground.getDrawable() == null) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
                // Name, description and message are applied in this order, so a non-empty message
                // wins over the description for the text.
                if (!name.equals("")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(name);
                }
                if (!description.equals("")) {
                    holder.text.setText(Html.fromHtml(description));
                }
                if (!message.equals("")) {
                    holder.text.setText(Html.fromHtml(message));
                }

            } else {
                // Any other type shows only the image; the title stays hidden and the text stays
                // the message.
                MediaDownloader mediaDownloader = new MediaDownloader(context);
                mediaDownloader.loadFeedImage(getMedia_url(), holder.imageBackground, holder.progressBar);
                holder.imageBackground.setVisibility(View.VISIBLE);
                if (holder.imageBackground.getDrawable() == null) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            // Without usable media the image area collapses and the title remains hidden.
            holder.imageBackground.setVisibility(View.GONE);
        }

        Drawable drawable;
        // The Facebook source icon is set on every path.
        drawable = context.getResources().getDrawable(R.drawable.feed_facebook_icon);
        holder.feed_type.setImageDrawable(drawable);
    }


    public String isYouTubeVideo() {
        // Non-video posts return "". Video posts return whatever getYouTubeVideoId gives for the
        // stored source.
        return type.equals("video") ? YouTubePlayerActivity.getYouTubeVideoId(source) : "";
    }

}
