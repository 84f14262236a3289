/*
 * Shows a list of GenericNews items as RecyclerView rows and opens a matching screen when a row is
 * tapped. getItemViewType chooses a wide or small layout from the item's media width and URL.
 * onCreateViewHolder inflates that layout and registers the adapter as the row's click listener.
 * onBindViewHolder resets the recycled row and lets the item fill it through createView.
 * loadNextData pages in more items by adding an until parameter to the base URL and appending them
 * to the shared list. chooseRightActivity reads the item back from the row's tag and routes it by
 * its concrete subtype.
 */
package com.solvotec.toalk.api.News.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.News.FacebookNews;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.News.IItemsReadyListener;
import com.solvotec.toalk.api.News.InstagramNews;
import com.solvotec.toalk.api.News.NewsApi;
import com.solvotec.toalk.api.News.RSSNews;
import com.solvotec.toalk.api.News.ToalkNews;
import com.solvotec.toalk.api.News.TwitterNews;
import com.solvotec.toalk.api.News.YouTubeNews;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.Popup.NativeVideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.VideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.ui.activities.Popup.YouTubePlayerActivity;
import com.solvotec.toalk.utils.DisplayUtils;

import io.vov.vitamio.LibsChecker;

import java.util.ArrayList;

import org.parceler.Parcels;

public class NewsAdapter
        extends RecyclerView.Adapter<NewsAdapter.MainViewHolder>
        implements View.OnClickListener {
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_SMALL = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Holds the caller's list object itself rather than a copy. add, remove and loadNextData
     * therefore change a list the caller also sees.
     */
    private ArrayList<GenericNews> feedArrayList;
    private final Context mContext;
    private String mUrl;
    /**
     * Optional paging value sent as twitter_max_id; when it is null the parameter is left out.
     */
    private final Object lastTweet;
    /**
     * Whether another page may be requested. It is set after each fetched page and reset to true
     * by replaceAllItem.
     */
    private boolean loadNext = true;
    private final Typeface helvetica_normal;
    private final Typeface helvetica_bold;
    private final Typeface helvetica_roman;

    public NewsAdapter(
            String url, Context context,
            String lt, ArrayList<GenericNews> items
    ) {
        mContext = context;
        mUrl = url;
        lastTweet = lt;
        feedArrayList = items;
        // The three fonts are loaded once per adapter and shared by every row it binds.
        helvetica_normal = Typeface.createFromAsset(context.getAssets(),
                "fonts/HelveticaNeueLTStd-Md.otf");
        helvetica_bold = Typeface.createFromAsset(context.getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf");
        helvetica_roman = Typeface.createFromAsset(context.getAssets(),
                "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two constants, but getItemViewType only
        // returns those two.
        MainViewHolder holder = null;
        View v;

        switch (viewType) {
            case TYPE_SMALL:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_small_layout, parent, false);
                // Makes the adapter the click listener for each row. onClick then finds the item
                // through the tag set in onBindViewHolder.
                v.setOnClickListener(this);
                holder = new NewsViewHolder(v);
                break;
            case TYPE_NORMAL:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_layout, parent, false);
                v.setOnClickListener(this);
                holder = new NewsViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder viewHolder, int position) {
        GenericNews feed = feedArrayList.get(position);
        // Stores the item on the row so chooseRightActivity can recover it from the clicked view.
        viewHolder.itemView.setTag(feed);
        // The cast holds because onCreateViewHolder only ever creates NewsViewHolder instances.
        final NewsViewHolder ViewHolder = (NewsViewHolder) viewHolder;

        // Rows are recycled, so fonts and visibilities are reset on every bind before the item
        // customizes the row.
        ViewHolder.text.setTypeface(helvetica_bold);
        ViewHolder.title.setTypeface(helvetica_bold);
        ViewHolder.text.setTypeface(helvetica_roman);
        ViewHolder.data_time.setTypeface(helvetica_roman);
        ViewHolder.comments_count.setTypeface(helvetica_normal);
        ViewHolder.likes_count.setTypeface(helvetica_normal);
        ViewHolder.source_name.setTypeface(helvetica_roman);
        ViewHolder.progressBar.setVisibility(View.GONE);
        ViewHolder.text.setVisibility(View.VISIBLE);
        ViewHolder.title.setVisibility(View.VISIBLE);
        ViewHolder.imageBackground.setVisibility(View.GONE);
        ViewHolder.progressBar.setVisibility(View.GONE);
        // createView receives the holder but not the position, so the position travels on the
        // holder.
        ViewHolder.position = position;

        // The item fills its own row, and also receives the context and this adapter.
        feed.createView(ViewHolder, mContext, this);
    }

    public void add(GenericNews item, int position) {
        // position must lie between 0 and the current size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        feedArrayList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(GenericNews item) {
        // indexOf returns the first equal item, or -1 when none matches. In that case remove(-1)
        // throws before any notification is sent.
        int position = feedArrayList.indexOf(item);
        feedArrayList.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceAllItem(ArrayList<GenericNews> feeds) {
        // Swaps in the new list and re-enables paging, since the new list starts a fresh sequence
        // of pages.
        feedArrayList = feeds;
        loadNext = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return feedArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, on a screen 1080 px wide the threshold is 432. An item with media width 600
        // and a non-empty media URL gets TYPE_NORMAL. Width 400, or an empty URL, gets TYPE_SMALL.
        if (feedArrayList.get(position).getMedia_width() > (DisplayUtils.getScreenDimensions(mContext).x / 2.5) &&
                !feedArrayList.get(position).getMedia_url().equals(""))
            return TYPE_NORMAL;
        return TYPE_SMALL;
    }

    @Override
    public void onClick(View v) {
        chooseRightActivity(v);
    }

    public void loadNextData(final View progressBottom, final CallbackFunction callbackFunction) {
        // A page is requested only when paging is allowed and the list size is a whole number of
        // pages of 20. For example, 40 items fetch more, while 37 do not.
        if (loadNext && (feedArrayList.size() % 20) == 0) {
            // Asks for items until the creation time of the last item in the list.
            String newUrl = mUrl + "&until=" + feedArrayList.get(feedArrayList.size() - 1).getCreationTime();
            if (lastTweet != null) {
                newUrl += "&twitter_max_id=" + lastTweet;
            }

            // Only hiding the progress view is posted to the UI thread. The list append,
            // notifyDataSetChanged and the callback run on whatever thread calls onItemsReady.
            NewsApi.getFeedUntil(newUrl, new IItemsReadyListener() {
                @Override
                public void onItemsReady(ArrayList<GenericNews> data) {

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBottom.setVisibility(View.GONE);
                        }
                    });

                    feedArrayList.addAll(data);
                    // A full page, such as 20 or 40 items, keeps paging on. A short or empty page,
                    // such as 13 or 0, stops it until replaceAllItem.
                    loadNext = (data.size() > 0 && (data.size() % 20) == 0);

                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                }
            });
        } else {
            // No request is made, so the callback runs at once and the spinner is hidden.
            callbackFunction.callbackCall();
            progressBottom.setVisibility(View.GONE);
        }
    }

    public void chooseRightActivity(View v) {
        // Items of any subtype not tested below fall through without starting an activity.
        GenericNews g_feed = (GenericNews) v.getTag();
        if (g_feed instanceof FacebookNews) {
            FacebookNews feed = (FacebookNews) g_feed;
            // The Facebook cases are tried in order. A YouTube video goes to the player, a
            // non-.swf source goes to a video player, a .swf source goes to a web view of link, a
            // link-type post with a link goes to a web view, and anything else goes to the detail
            // screen.
            if (!feed.isYouTubeVideo().equals("")) {
                Intent intent = new Intent(mContext, YouTubePlayerActivity.class);
                Parcelable wrappedFeed = Parcels.wrap(feed);
                intent.putExtra("FacebookFeed", wrappedFeed);
                // FLAG_ACTIVITY_NO_HISTORY keeps the player off the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                mContext.startActivity(intent);
            } else if (!feed.source.equals("") && !feed.source.contains(".swf")) {
                Intent intent = checkVideoView(mContext);
                intent.putExtra("path", feed.source);
                intent.putExtra("fb_objectid", feed.object_id);
                mContext.startActivity(intent);
            } else if (!feed.source.equals("")) {
                Intent webIntent = new Intent(mContext, WebViewActivity.class);
                webIntent.putExtra("url", feed.link);
                mContext.startActivity(webIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            } else if (feed.type.equals("link") && !feed.link.equals("")) {
                Intent webIntent = new Intent(mContext, WebViewActivity.class);
                webIntent.putExtra("url", feed.link);
                mContext.startActivity(webIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            } else {
                Intent intent = new Intent(mContext, NewsElemActivity.class);
                Parcelable wrappedFeed = Parcels.wrap(feed);
                intent.putExtra("FacebookFeed", wrappedFeed);
                mContext.startActivity(intent);
            }
        } else if (g_feed instanceof RSSNews) {
            RSSNews feed = (RSSNews) g_feed;
            Intent intent = new Intent(mContext, NewsElemActivity.class);
            Parcelable wrappedFeed = Parcels.wrap(feed);
            intent.putExtra("RssFeed", wrappedFeed);
            mContext.startActivity(intent);
        } else if (g_feed instanceof TwitterNews) {
            TwitterNews feed = (TwitterNews) g_feed;
            // Twitter and Instagram test source for null, while the Facebook branch tests for an
            // empty string.
            if (feed.source != null) {
                Intent intent = checkVideoView(mContext);
                intent.putExtra("path", feed.source);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, NewsElemActivity.class);
                Parcelable wrappedFeed = Parcels.wrap(feed);
                intent.putExtra("TwitterFeed", wrappedFeed);
                mContext.startActivity(intent);
            }
        } else if (g_feed instanceof YouTubeNews) {
            Intent intent = new Intent(mContext, YouTubePlayerActivity.class);
            YouTubeNews feed = (YouTubeNews) g_feed;
            Parcelable wrappedFeed = Parcels.wrap(feed);
            intent.putExtra("YouTubeFeed", wrappedFeed);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            mContext.startActivity(intent);
        } else if (g_feed instanceof InstagramNews) {
            InstagramNews feed = (InstagramNews) g_feed;
            if (feed.source != null) {
                Intent intent = checkVideoView(mContext);
                intent.putExtra("path", feed.source);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, NewsElemActivity.class);
                Parcelable wrappedFeed = Parcels.wrap(feed);
                intent.putExtra("InstagramFeed", wrappedFeed);
                mContext.startActivity(intent);
            }
        } else if (g_feed instanceof ToalkNews) {
            Intent intent = new Intent(mContext, NewsElemActivity.class);
            ToalkNews feed = (ToalkNews) g_feed;
            Parcelable wrappedFeed = Parcels.wrap(feed);
            intent.putExtra("ToalkFeed", wrappedFeed);
            mContext.startActivity(intent);
        }
    }


    /**
     * Chooses VideoViewActivity when LibsChecker reports the Vitamio libraries ready, and
     * NativeVideoViewActivity otherwise. Any exception, including the cast failing when context is
     * not an Activity, also falls back to the native player.
     */
    private Intent checkVideoView(Context context) {
        Intent intent;
        try {
            if (!LibsChecker.checkVitamioLibs((Activity) context))
                intent = new Intent(mContext, NativeVideoViewActivity.class);
            else {
                intent = new Intent(mContext, VideoViewActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(mContext, NativeVideoViewActivity.class);
        }
        return intent;
    }

    /**
     * Common holder type for the adapter's generic parameter. Every holder this adapter creates is
     * a NewsViewHolder.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class NewsViewHolder extends MainViewHolder {
        /**
         * Null until the holder is first bound.
         */
        public Integer position;
        @Bind(R.id.imageBackground) public ImageView imageBackground;
        @Bind(R.id.title) public TextView title;
        @Bind(R.id.text) public TextView text;
        @Bind(R.id.progressBar) public View progressBar;
        @Bind(R.id.source_image) public ImageView source_image;
        @Bind(R.id.source_name) public TextView source_name;
        @Bind(R.id.feed_type) public ImageView feed_type;
        @Bind(R.id.data_time) public TextView data_time;
        @Bind(R.id.like_button) public LinearLayout like_button;
        @Bind(R.id.share_button) public LinearLayout share_button;
        @Bind(R.id.comments_button) public LinearLayout comments_button;
        @Bind(R.id.likes_count) public TextView likes_count;
        @Bind(R.id.comments_count) public TextView comments_count;
        @Bind(R.id.likes_icon) public ImageView likes_icon;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView and fails if any id is missing. Both row
            // layouts must therefore contain all fourteen ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
