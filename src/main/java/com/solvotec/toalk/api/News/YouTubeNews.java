/*
 * Builds one YouTube feed entry from a feed item and a video JSON snippet, and binds it into a
 * news list row. The constructor reads the video id from snippet.id.videoId, and the description,
 * title, best thumbnail and channel from snippet.snippet. createView builds on the GenericNews
 * binding, fills the title and body from this class's own fields and sets the YouTube icon. equals
 * and hashCode both depend only on the id, compared ignoring case.
 */
package com.solvotec.toalk.api.News;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.News.Adapter.NewsAdapter;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import java.util.Locale;

@Parcel
public class YouTubeNews extends GenericNews {
    /**
     * These fields start as empty strings, so a missing JSON key leaves "" rather than null.
     * equals and hashCode call methods on id.
     */
    public String id = "";
    public String channel = "";
    public String title = "";
    /**
     * This field has the same name as GenericNews.text and hides it. createView shows this
     * description field, while GenericNews code sees its own field.
     */
    public String text = "";
    public String image = "";

    /**
     * Needed by YouTubeNews$$Parcelable, which creates an empty object and then sets the fields
     * directly.
     */
    public YouTubeNews() {
    }

    public YouTubeNews(JSONObject item, JSONObject snippet) throws JSONException {
        super(item.getString("feed_time"), item);
        // getJSONObject throws JSONException when the snippet has no id or snippet object, but a
        // missing videoId only leaves id empty.
        JSONObject id_holder = snippet.getJSONObject("id");
        if (id_holder.has("videoId")) {
            this.id = id_holder.getString("videoId");
        }

        JSONObject description = snippet.getJSONObject("snippet");
        if (description.has("description")) {
            text = description.getString("description");
            // setText receives the description first and the title after it, so when both exist
            // the title is the last value passed.
            setText(text);
        }

        if (description.has("title")) {
            title = description.getString("title");
            setText(title);
        }

        // Takes the first size present in the order high, medium, default. For a holder with only
        // medium and default, the medium URL is used.
        if (description.has("thumbnails")) {
            JSONObject thumbnailHolder = description.getJSONObject("thumbnails");
            if (thumbnailHolder.has("high")) {
                JSONObject thumbnail = thumbnailHolder.getJSONObject("high");
                image = thumbnail.getString("url");
            } else if (thumbnailHolder.has("medium")) {
                JSONObject thumbnail = thumbnailHolder.getJSONObject("medium");
                image = thumbnail.getString("url");
            } else if (thumbnailHolder.has("default")) {
                JSONObject thumbnail = thumbnailHolder.getJSONObject("default");
                image = thumbnail.getString("url");
            }
        }

        if (description.has("channelTitle")) {
            channel = description.getString("channelTitle");
        }
    }

    @Override
    public void createView(NewsAdapter.NewsViewHolder holder, Context context, NewsAdapter adapter) {
        super.createView(holder, context, adapter);
        // View type TYPE_NORMAL hides the body text. Other types show it again because an earlier
        // bind of the same holder may have hidden it.
        if (adapter.getItemViewType(holder.position) == NewsAdapter.TYPE_NORMAL) {
            holder.text.setVisibility(View.GONE);
            this.setup43Image(holder, context);
        } else {
            holder.text.setVisibility(View.VISIBLE);
        }

        // Media is loaded only when both dimensions exceed 1 and a media URL is set; otherwise the
        // background image is hidden.
        if (this.getMedia_height() > 1 && this.getMedia_width() > 1 && !this.getMedia_url().equals("")) {
            MediaDownloader downloader = new MediaDownloader(context);
            downloader.loadFeedImage(this.getMedia_url(), holder.imageBackground, holder.progressBar);
            holder.imageBackground.setVisibility(View.VISIBLE);
            // The spinner is shown only if the view has no drawable yet.
            if (holder.imageBackground.getDrawable() == null) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imageBackground.setVisibility(View.GONE);
        }

        // The title is limited to two lines and the body to three, both ending in an ellipsis.
        holder.title.setText(title);
        holder.title.setMaxLines(2);
        holder.title.setEllipsize(TextUtils.TruncateAt.END);
        holder.text.setMaxLines(3);
        holder.text.setEllipsize(TextUtils.TruncateAt.END);
        holder.text.setText(text);
        Drawable drawable = context.getResources().getDrawable(R.drawable.feed_youtube_icon);
        holder.feed_type.setImageDrawable(drawable);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YouTubeNews) {
            YouTubeNews other = (YouTubeNews) obj;
            // Two videos are equal when their ids match ignoring case, whatever their other fields
            // hold.
            return (this.id.equalsIgnoreCase(other.id));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Upper-casing and then lower-casing with Locale.ROOT folds case much as equalsIgnoreCase
        // compares characters, so ordinary ids that are equal here also hash alike. For example,
        // "AbC" becomes "ABC" and then "abc".
        return id.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
    }
}
