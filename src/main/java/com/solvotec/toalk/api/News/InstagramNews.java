/*
 * Models one Instagram post in the news feed. The JSON constructor fills it from the server's feed
 * entry and that entry's original_feed object, and createView binds it into a list row. The empty
 * constructor and public fields let the parcel wrapper rebuild it field by field. Two posts are
 * equal when their ids match ignoring case.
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

@Parcel
public class InstagramNews extends GenericNews {
    public String id;
    public String image;
    public String text;
    public String link;
    public String likes;
    public String comments;
    public String accountname;
    public String source;

    /**
     * Used by the parcel reading path, which creates an empty instance and then assigns each field
     * directly.
     */
    public InstagramNews() {
    }

    /**
     * Each field is set only when its key is present, so absent keys leave null; a present key
     * whose nested object lacks count, url or username still throws JSONException. The superclass
     * receives feed_time from the outer feed object.
     */
    public InstagramNews(JSONObject data, JSONObject original) throws JSONException {
        super(data.getString("feed_time"), data);
        JSONObject images;
        if (original.has("id"))
            this.id = original.getString("id");
        // standard_resolution wins over low_resolution; with neither, image stays null.
        if (original.has("images")) {
            images = original.getJSONObject("images");
            if (images.has("standard_resolution"))
                this.image = images.getJSONObject("standard_resolution").getString("url");
            else if (images.has("low_resolution"))
                this.image = images.getJSONObject("low_resolution").getString("url");
        }
        // The caption can be a JSON null rather than an object, so the instanceof check skips it
        // instead of throwing; the text is stored here and also handed to setText.
        if (original.has("caption") && original.get("caption") instanceof JSONObject) {
            this.text = original.getJSONObject("caption").getString("text");
            this.setText(this.text);
        }
        if (original.has("link"))
            this.link = original.getString("link");
        if (original.has("likes"))
            this.likes = original.getJSONObject("likes").getString("count");
        if (original.has("comments"))
            this.comments = original.getJSONObject("comments").getString("count");
        if (original.has("user"))
            this.accountname = original.getJSONObject("user").getString("username");

        // source is filled only for posts whose type is video, trying standard_resolution, then
        // low_resolution, then low_bandwidth.
        if (original.has("type") && original.getString("type").equals("video")) {
            if (original.has("videos") ) {
                images = original.getJSONObject("videos");
                if (images.has("standard_resolution"))
                    this.source = images.getJSONObject("standard_resolution").getString("url");
                else if (images.has("low_resolution"))
                    this.source = images.getJSONObject("low_resolution").getString("url");
                else if (images.has("low_bandwidth"))
                    this.source = images.getJSONObject("low_bandwidth").getString("url");
            }
        }
    }

    @Override
    public boolean equals(Object o2) {
        boolean result = false;
        if ((o2 instanceof InstagramNews)) {
            InstagramNews n2 = (InstagramNews) o2;
            // A null id never matches, so such a post is not even equal to itself.
            result = (this.id != null && this.id.equalsIgnoreCase(n2.id));
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void createView(final NewsAdapter.NewsViewHolder holder, final Context context, NewsAdapter adapter) {
        super.createView(holder, context, adapter);
        switch (adapter.getItemViewType(holder.position)) {
            case NewsAdapter.TYPE_NORMAL:
                // View type TYPE_NORMAL gets the 4:3 image setup. Other types need no extra setup.
                setup43Image(holder, context);
                break;
            case 2:
                break;
            default:
                break;
        }
        // The image is shown only when both media dimensions exceed 1 and the URL is non-empty;
        // for example 640 by 480 with a URL loads it, while a 1 by 1 entry hides the image view.
        if (this.getMedia_height()>1 && this.getMedia_width()>1 && !this.getMedia_url().equals("")) {
            (new MediaDownloader(context)).loadFeedImage(this.getMedia_url(),holder.imageBackground,holder.progressBar);
            holder.imageBackground.setVisibility(View.VISIBLE);

            // The progress bar is shown only while no image has been drawn yet.
            if(holder.imageBackground.getDrawable()==null)
                holder.progressBar.setVisibility(View.VISIBLE);
        }
        else
            holder.imageBackground.setVisibility(View.GONE);

        // Instagram rows have no title, and the caption is cut to three lines ending in an
        // ellipsis.
        holder.title.setVisibility(View.GONE);
        holder.text.setMaxLines(3);
        holder.text.setEllipsize(TextUtils.TruncateAt.END);
        holder.text.setText(this.text);
        Drawable drawable = context.getResources().getDrawable(R.drawable.feed_instagram_icon);
        holder.feed_type.setImageDrawable(drawable);
    }
}
