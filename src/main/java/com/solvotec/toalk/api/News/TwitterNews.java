/*
 * Builds one Twitter feed entry from a feed item and its tweet JSON, and binds it into a news list
 * row. The constructor passes the item's feed_time and the item to GenericNews, then takes the
 * tweet id, text, first photo, best video variant and author link from the snippet. createView
 * reuses the superclass binding and then adjusts the row for a tweet: no title, up to three lines
 * of body and the Twitter icon. TwitterNews$$Parcelable copies these public fields one by one.
 */
package com.solvotec.toalk.api.News;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.News.Adapter.NewsAdapter;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class TwitterNews extends GenericNews {

    /**
     * The author's screen name, set only when the snippet has user.screen_name.
     */
    public String social;
    public String id;
    public String link;
    /**
     * The URL of the highest-bitrate video variant, or null when the tweet has no qualifying
     * video.
     */
    public String source;
    public String message;
    /**
     * The first media URL when that media is a photo, otherwise null.
     */
    public String image;


    /**
     * Needed by TwitterNews$$Parcelable, which creates an empty object and then sets each public
     * field directly.
     */
    public TwitterNews() {
    }

    public TwitterNews(JSONObject item, JSONObject snippet) throws JSONException {
        super(item.getString("feed_time"), item);
        // getString throws JSONException when id_str is missing, so a tweet without an id fails
        // the whole constructor.
        id = snippet.getString("id_str");

        if (snippet.has("text")) {
            message = snippet.getString("text");
            setText(message);
        }

        if (snippet.has("entities")) {
            JSONObject entities = snippet.getJSONObject("entities");
            if (entities.has("media")) {
                JSONArray entitiesArray = entities.getJSONArray("media");
                if (entitiesArray.length() > 0) {
                    // Only the first media entry is examined, so a photo at a later index is
                    // ignored. getString("type") throws if that entry has no type.
                    JSONObject media = (JSONObject) entitiesArray.get(0);
                    if (media.has("media_url") && media.getString("type").equals("photo")) {
                        image = media.getString("media_url");
                    }
                }
            }
        }

        if (snippet.has("extended_entities")) {
            JSONObject entities = snippet.getJSONObject("extended_entities");
            if (entities.has("media")) {
                JSONArray entitiesArray = entities.getJSONArray("media");
                if (entitiesArray.length() > 0) {
                    JSONObject media = (JSONObject) entitiesArray.get(0);
                    if (media.getString("type").equals("video") && media.has("video_info")) {
                        JSONObject videoInfo = media.getJSONObject("video_info");
                        if (videoInfo.has("variants")) {
                            JSONArray variants = videoInfo.getJSONArray("variants");
                            // pick the variant with the highest bitrate
                            int bitrate = 0;
                            // Keeps a variant only if its bitrate is strictly greater than any
                            // seen so far and it has a url. Variants without a bitrate are
                            // skipped, ties keep the earlier one, and a bitrate of 0 or less is
                            // never taken. For bitrates 832000, 2176000 and 320000, source ends as
                            // the 2176000 URL.
                            for (int i = 0; i < variants.length(); i++) {
                                if (((JSONObject) variants.get(i)).has("bitrate")) {
                                    int newBitrate = ((JSONObject) variants.get(i)).getInt("bitrate");
                                    if (bitrate < newBitrate && ((JSONObject) variants.get(i)).has("url")) {
                                        bitrate = newBitrate;
                                        source = ((JSONObject) variants.get(i)).getString("url");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (snippet.has("user")) {
            String twitter_path = "http://twitter.com/";
            JSONObject user = snippet.getJSONObject("user");
            if (user.has("screen_name")) {
                link = twitter_path + user.getString("screen_name") + "/status/" + id;
                social = user.getString("screen_name");
            }
        }
    }

    @Override
    public void createView(NewsAdapter.NewsViewHolder holder, Context context, NewsAdapter adapter) {
        super.createView(holder, context, adapter);
        // The 4:3 image setup runs only for rows of type TYPE_NORMAL.
        if (adapter.getItemViewType(holder.position) == NewsAdapter.TYPE_NORMAL) {
            this.setup43Image(holder, context);
        }

        // Media is loaded only when both stored dimensions exceed 1 and a media URL is set;
        // otherwise the background image is hidden.
        if (this.getMedia_height() > 1 && this.getMedia_width() > 1 && !this.getMedia_url().equals("")) {
            MediaDownloader downloader = new MediaDownloader(context);
            downloader.loadFeedImage(this.getMedia_url(), holder.imageBackground, holder.progressBar);
            holder.imageBackground.setVisibility(View.VISIBLE);
            // The spinner is shown only if the view has no drawable yet at this point.
            if (holder.imageBackground.getDrawable() == null) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imageBackground.setVisibility(View.GONE);
        }

        // Tweets have no title, so the title view is hidden and the body shows message.
        holder.title.setVisibility(View.GONE);
        holder.text.setMaxLines(3);
        holder.text.setEllipsize(TextUtils.TruncateAt.END);
        holder.text.setText(message);
        Drawable drawable = context.getResources().getDrawable(R.drawable.feed_twitter_icon);
        holder.feed_type.setImageDrawable(drawable);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TwitterNews) {
            TwitterNews other = (TwitterNews) obj;
            // Two tweets are equal when their ids match ignoring case, whatever their other fields
            // hold.
            return (this.id.equalsIgnoreCase(other.id));
        } else {
            return false;
        }
    }
}
