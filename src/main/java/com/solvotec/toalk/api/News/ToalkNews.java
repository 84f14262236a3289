/*
 * Holds a news entry from the app's own feed, built from the outer feed record plus an item
 * object. Title and text come from the outer record. The description and link come from the item,
 * and the item's first enclosure URL stands in for a missing picture. createView builds on
 * GenericNews.createView, then shows media when its size is known, fills in the title and text,
 * and sets the app icon as the feed badge. Equality compares links case-insensitively, and an
 * entry without a link is equal only to itself.
 */
package com.solvotec.toalk.api.News;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
public class ToalkNews extends GenericNews {
    public String image;
    public String link;
    public String title;
    public String message;

    public ToalkNews(){}
    public ToalkNews(JSONObject object, JSONObject item) throws JSONException {
        // getString throws JSONException if "feed_time" is missing, so the outer object must
        // contain it.
        super(object.getString("feed_time"),object);

        if (object.has("picture"))
            image = object.getString("picture");

        if (object.has("text")) {
            // The message is stored but not passed to setText. Only the title goes there.
            message = object.getString("text");
        }

        // The title is read from the outer object, not from the item.
        if (object.has("title")) {
            title = object.getString("title");
            setText(title);
        }

        // The item description fills the message only when the outer "text" is absent or empty.
        if ((message == null || message.equals(""))  && item.has("description"))
            message = item.getString("description");

        if (item.has("link"))
            link = item.getString("link");

        // Only the first enclosure is checked, and only when no picture was found. A non-object
        // element makes the cast throw.
        if ((image == null || image.equals("")) && item.has("enclosures")) {
            JSONArray value = item.getJSONArray("enclosures");
            if (value.length() > 0) {
                JSONObject media = (JSONObject) value.get(0);
                if (media.has("url")) {
                    image = media.getString("url");
                }
            }
        }
    }

    @Override
    public void createView(final NewsAdapter.NewsViewHolder holder, final Context context, NewsAdapter a) {
        super.createView(holder, context, a);

        // TYPE_NORMAL rows hide the text view. The text set further down therefore stays invisible
        // there.
        if (a.getItemViewType(holder.position) == NewsAdapter.TYPE_NORMAL) {
            setup43Image(holder, context);
            holder.text.setVisibility(View.GONE);
        }
        // The media branch requires both sizes above 1 and a non-empty URL. It also gives the text
        // a bold font loaded from the assets on every bind.
        if (getMedia_height() > 1 && getMedia_width() > 1 && !getMedia_url().equals("")) {

            //установить шрифт
            holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_bold.ttf"));

            MediaDownloader downloader = new MediaDownloader(context);
            downloader.loadFeedLink(getMedia_url(), holder.imageBackground, holder.progressBar); //set feed link image
            holder.imageBackground.setVisibility(View.VISIBLE);
            // The progress bar appears only while the image view has no drawable yet.
            if (holder.imageBackground.getDrawable() == null)
                holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.imageBackground.setVisibility(View.GONE);
        }

        if (title != null)
            holder.title.setText(Html.fromHtml(title));

        if (message != null) {
            holder.text.setMaxLines(4);
            holder.text.setEllipsize(TextUtils.TruncateAt.END);
            holder.text.setText(Html.fromHtml(message).toString().trim());
        }

        Drawable d = context.getResources().getDrawable(R.drawable.ic_launcher);
        holder.feed_type.setImageDrawable(d);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ToalkNews))
            return false;
        else {
            ToalkNews second = (ToalkNews) o;
            // With a link, equality is a case-insensitive link match, and another entry with a
            // null link never matches. Without a link, the entry equals only itself.
            return link == null ? this == second : link.equalsIgnoreCase(second.link);
        }
    }
}
