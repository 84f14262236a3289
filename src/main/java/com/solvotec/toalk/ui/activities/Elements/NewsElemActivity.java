/*
 * Shows one news item from one of several sources, with an image header that collapses as the page
 * scrolls, source details, the latest comments and a comment box that supports user mentions. The
 * item arrives either as a Parcels-wrapped extra or is fetched by id from the server; a fetched
 * item that is a video or a plain link is sent to another activity instead. The shared state is
 * news, the single typed field that matches the item's source, and mLink. initScrollView sizes the
 * header before the matching buildPostPage fills the page, and buildSourceInfo then starts the
 * comment listener and app indexing. onStop ends indexing, and onBackPressed and onDestroy remove
 * the listener.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Comment.CommentViewHolder;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.News.FacebookNews;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.News.InstagramNews;
import com.solvotec.toalk.api.News.NewsApi;
import com.solvotec.toalk.api.News.RSSNews;
import com.solvotec.toalk.api.News.ToalkNews;
import com.solvotec.toalk.api.News.TwitterNews;
import com.solvotec.toalk.api.News.YouTubeNews;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.classes.CustomViews.ShareTooltip;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;
import com.solvotec.toalk.ui.activities.Popup.CommentsActivity;
import com.solvotec.toalk.ui.activities.Popup.NativeVideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.VideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.ui.activities.Popup.YouTubePlayerActivity;
import com.solvotec.toalk.utils.DisplayUtils;
import com.solvotec.toalk.utils.ToalkUtils;
import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;

import io.vov.vitamio.LibsChecker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcels;

import uk.co.deanwild.flowtextview.FlowTextView;

public class NewsElemActivity extends AppCompatActivity implements ObservableScrollViewCallbacks, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {

    /**
     * Name of the only suggestions bucket. onQueryReceived returns it and every suggestions result
     * is passed on with it.
     */
    private static final String BUCKET = "users-tag";

    /**
     * Fields filled by ButterKnife.bind in onCreate. They are package-private so the binder can
     * assign them directly; several differ from their layout ids, for example comment_text binds
     * writeComment and mentions_grid binds users_recyclerView.
     */
    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.left_button_bg)
    View left_button_bg;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.toolbar_background)
    View toolbar_background;
    @Bind(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.toolbarTitleLayout)
    LinearLayout toolbarTitleLayout;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.readFeed)
    Button readFeed;
    @Bind(R.id.scroll)
    ObservableScrollView mScrollView;
    @Bind(R.id.overlay)
    View mOverlayView;
    @Bind(R.id.text_margin)
    View text_margin;
    @Bind(R.id.toolbar_shadow)
    View toolbar_shadow;
    @Bind(R.id.progress_general)
    View progress_general;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.imgThumb)
    ImageView imgThumb;
    @Bind(R.id.text)
    FlowTextView text;
    @Bind(R.id.comments_list)
    LinearLayout comments_layout;
    @Bind(R.id.comments_button_bottom)
    TextView comments_button_bottom;
    @Bind(R.id.source_img)
    ImageView source_img;
    @Bind(R.id.source_name)
    TextView source_name;
    @Bind(R.id.source_date)
    TextView source_date;
    @Bind(R.id.source_type)
    ImageView source_type;
    @Bind(R.id.comment_text)
    MentionsEditText writeComment;
    @Bind(R.id.send_comment)
    ImageView send_comment;
    @Bind(R.id.mentions_grid)
    RecyclerView users_recyclerView;

    private MediaDownloader mediaDownloader;
    /**
     * Header height in pixels. It starts at the flexible_space_image_height dimension,
     * initScrollView replaces it with the height derived from the image, and onScrollChanged sets
     * it to 0 once the header image is GONE.
     */
    private int mFlexibleSpaceImageHeight;
    /**
     * Action bar height from getActionBarSize, which includes the status bar on API 21 and above;
     * it sets the scroll position at which the header counts as collapsed.
     */
    private int mActionBarSize;
    private Tracker mTracker;
    private UsersApi usersApi;
    private UserMentionAdapter users_adapter;

    /**
     * Firebase reference and listener for the item's comment count. Both are set in
     * buildSourceInfo and are checked for null before the listener is removed.
     */
    private Firebase myFirebaseRef;
    private ValueEventListener mFirebaseListener;

    /**
     * Address of the item on the site, built as site_url + feed/ + internal id in each
     * buildPostPage; shareIntent and the internal-post case of openOnSource use it.
     */
    private String mLink;
    /**
     * The item in its shared form, used for sizes, comments, sharing and indexing. The typed
     * fields below pick the buildPostPage overload, and openOnSource checks them to choose where
     * the item opens.
     */
    private GenericNews news;
    private FacebookNews fbfeed;
    private TwitterNews twfeed;
    private InstagramNews ynstfeed;
    private YouTubeNews ytfeed;
    private ToalkNews toalkfeed;
    private RSSNews rssfeed;
    private NewsApi mFeedsConfig;
    private String news_id = null; //id to be passed for the news to be loaded.
    private String news_link = null; //link of the news to be loaded.
    /**
     * Supplies the access token used by downloadPostPage.
     */
    private Me mMe;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the views are
        // created with it.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newselemactivity_layout);
        // Binding has to follow setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);

        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Notizia Aperta");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        //mentions
        usersApi = new UsersApi(this);
        // The list starts empty and hidden; each suggestions result replaces this adapter.
        users_adapter = new UserMentionAdapter(new ArrayList<Suggestible>(), this);
        users_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        users_recyclerView.setAdapter(users_adapter);
        users_recyclerView.setVisibility(View.GONE);

        // The tokenizer turns typed words into query tokens that go to onQueryReceived, and this
        // activity also decides when the suggestion list is shown.
        writeComment.setQueryTokenReceiver(this);
        writeComment.setSuggestionsVisibilityManager(this);
        writeComment.setTokenizer(new WordTokenizer());
        writeComment.setHint(getString(R.string.write_text_et));

        toolbar_background.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // Both button backgrounds are coloured but start fully transparent; onScrollChanged fades
        // them in as the header scrolls away, and initScrollView makes them opaque when there is
        // no header image.
        changeButtonBackground(left_button_bg, getResources().getColor(R.color.control));
        left_button_bg.setAlpha(0);
        changeButtonBackground(right_button_bg, getResources().getColor(R.color.control));
        right_button_bg.setAlpha(0);
        toolbar_shadow.setVisibility(View.GONE);
        toolbarTitleLayout.setVisibility(View.GONE);
        // Measured once here; onScrollChanged and refreshImage both read the stored value.
        mActionBarSize = getActionBarSize();
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);

        mScrollView.setScrollViewCallbacks(this);

        // App indexing client
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Get the Intent that started this activity and extract the news
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the first extra found is read. Each is unwrapped twice: as GenericNews for the
        // shared code, and as its concrete type so that the matching buildPostPage overload runs.
        if (intent.hasExtra("FacebookFeed")) {
            news = (GenericNews) Parcels.unwrap((Parcelable) intent.getExtras().get("FacebookFeed"));
            fbfeed = (FacebookNews) Parcels.unwrap((Parcelable) intent.getExtras().get("FacebookFeed"));
        } else if (intent.hasExtra("RssFeed")) {
            news = (GenericNews) Parcels.unwrap((Parcelable) intent.getExtras().get("RssFeed"));
            rssfeed = (RSSNews) Parcels.unwrap((Parcelable) intent.getExtras().get("RssFeed"));
        } else if (intent.hasExtra("TwitterFeed")) {
            news = (GenericNews) Parcels.unwrap((Parcelable) intent.getExtras().get("TwitterFeed"));
            twfeed = (TwitterNews) Parcels.unwrap((Parcelable) intent.getExtras().get("TwitterFeed"));
        } else if (intent.hasExtra("YouTubeFeed")) {
            news = (GenericNews) Parcels.unwrap((Parcelable) intent.getExtras().get("YouTubeFeed"));
            ytfeed = (YouTubeNews) Parcels.unwrap((Parcelable) intent.getExtras().get("YouTubeFeed"));
        } else if (intent.hasExtra("InstagramFeed")) {
            news = (GenericNews) Parcels.unwrap((Parcelable) intent.getExtras().get("InstagramFeed"));
            ynstfeed = (InstagramNews) Parcels.unwrap((Parcelable) intent.getExtras().get("InstagramFeed"));
        } else if (intent.hasExtra("ToalkFeed")) {
            news = (GenericNews) Parcels.unwrap((Parcelable) intent.getExtras().get("ToalkFeed"));
            toalkfeed = (ToalkNews) Parcels.unwrap((Parcelable) intent.getExtras().get("ToalkFeed"));
        } else if (Intent.ACTION_VIEW.equals(action)) {
            //try to extract the news id from the link
            String url = String.valueOf(intent.getData());
            // Takes the text after the marker up to the first '?', or to the end if there is none.
            // For a path ending in /feed/abc?ref=1 the id is abc. A marker at index 0 does not
            // count, because the test is > 0.
            if (url.indexOf("/feed/") > 0) {
                if (url.indexOf("?") > 0) {
                    news_id = url.substring(url.indexOf("/feed/") + "/feed/".length(), url.indexOf("?"));
                } else {
                    news_id = url.substring(url.indexOf("/feed/") + "/feed/".length(), url.length());
                }
            } else if (url.indexOf("/news/") > 0) {
                if (url.indexOf("?") > 0) {
                    news_id = url.substring(url.indexOf("/news/") + "/news/".length(), url.indexOf("?"));
                } else {
                    news_id = url.substring(url.indexOf("/news/") + "/news/".length(), url.length());
                }
            }
        }

        // An explicit news_id extra replaces an id read from the link. It is only used when none
        // of the typed feed extras was present.
        if (intent.hasExtra("news_id")) {
            news_id = intent.getStringExtra("news_id");
        }
        // Kept for downloadPostPage, which opens it in a web view if the server returns no item.
        if (intent.hasExtra("news_link")) {
            news_link = intent.getStringExtra("news_link");
        }

        mediaDownloader = new MediaDownloader(this);
        mFeedsConfig = new NewsApi(this);
        mMe = new Me(this);

        // Decide which of the news are to be parsed with higher priority. If none found close the activity
        if (news != null) {
            // Sizes the header from the item's media dimensions. It must run before buildPostPage,
            // whose image choice relies on the same size test.
            initScrollView(news);
        }
        // This order decides which overload runs. Only one typed field can be set from the extras
        // above, so only one branch applies.
        if (fbfeed != null) {
            buildPostPage(fbfeed);
        } else if (ynstfeed != null) {
            buildPostPage(ynstfeed);
        } else if (ytfeed != null) {
            buildPostPage(ytfeed);
        } else if (twfeed != null) {
            buildPostPage(twfeed);
        } else if (rssfeed != null) {
            buildPostPage(rssfeed);
        } else if (toalkfeed != null) {
            buildPostPage(toalkfeed);
        } else {
            // If there is no news to be loaded close the activity
            if (news_id == null) {
                // The return also skips the typeface setup below, since the activity is closing.
                finish();
                return;
            }
            //IF there is the news_id then download the feed page from the server and parse it
            progress_general.setVisibility(View.VISIBLE);
            downloadPostPage(news_id);
        }

        //TypeFaces loading
        Typeface helvetica_bold = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        Typeface helvetica_roman = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

        title.setTypeface(helvetica_bold);
        text.setTypeface(helvetica_roman);
        text.setTextSize(DisplayUtils.spToPx(this,16));
        text.setTextColor(getResources().getColor(R.color.control));

        source_name.setTypeface(helvetica_roman);
        source_date.setTypeface(helvetica_roman);
        readFeed.setTypeface(helvetica_bold);
    }

    /**
     * Only CardView and LinearLayout are recoloured; a view of any other type is left unchanged.
     */
    private void changeButtonBackground(View v, int color) {
        if (v instanceof CardView) {
            ((CardView) v).setCardBackgroundColor(color);
        } else if (v instanceof LinearLayout) {
            v.setBackgroundColor(color);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the page for an RSS item. It reads the size of news, so news must already hold the
     * same item. It ends with buildSourceInfo, which loads the comments and sets up the comment
     * box.
     */
    public void buildPostPage(RSSNews feed) {
        // The title is hidden when it is missing or is the literal text null.
        if (feed.title != null && !feed.title.equals("null")) {
            title.setText(Html.fromHtml(feed.title));
        } else {
            title.setVisibility(View.GONE);
        }
        text.setText(Html.fromHtml(feed.message));
        mLink = getString(R.string.site_url) + "feed/" + feed.getInternalId();
        // download media image
        if (feed.media_url != null && !feed.media_url.equals("")) {
            // This is the same test initScrollView uses. On a 1080 px wide screen the limit is
            // 720, so an 800×600 image fills the header, which initScrollView has made 810 px
            // tall.
            if (news.getMedia_height() != null && news.getMedia_width() != null && news.getMedia_height() > 0 && news.getMedia_width() > DisplayUtils.getScreenDimensions(this).x / 1.5) {
                Picasso.with(this)
                        .load(feed.media_url)
                        .fit()
                        .centerInside()
                        .into(image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                refreshImage();
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else if (news.getMedia_width() != null && news.getMedia_width() > 10 && news.getMedia_height() != null && news.getMedia_height() > 10) {
                imgThumb.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(feed.media_url)
                        .fit()
                        .centerInside()
                        .into(imgThumb);
            }
        } else { //do not show media views
            imgThumb.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hideImage(image);
        }
        // The button opens the item at its source through openOnSource.
        readFeed.setVisibility(View.VISIBLE);
        readFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the url on browser
                startActivity(openOnSource());
            }
        });
        source_type.setImageResource(R.drawable.feed_rss_icon);
        buildSourceInfo(feed);
    }

    /**
     * Fills the page for the app's own posts. The title is used without a null check, and any
     * exception from parsing the message is ignored, so the text view keeps its earlier content.
     */
    public void buildPostPage(ToalkNews feed) {
        title.setText(Html.fromHtml(feed.title));
        try {
            text.setText(Html.fromHtml(feed.message));
        } catch (Exception e) {
        }
        mLink = getString(R.string.site_url) + "feed/" + feed.getInternalId();
        // download media image
        if (feed.media_url != null && !feed.media_url.equals("")) {
            Picasso.with(this)
                    .load(feed.media_url)
                    .fit()
                    .centerInside()
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            refreshImage();
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else { //do not show media views
            progressBar.setVisibility(View.GONE);
            hideImage(image);
        }
        readFeed.setVisibility(View.VISIBLE);
        readFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the url on browser
                startActivity(openOnSource());
            }
        });
        source_type.setImageResource(R.drawable.ic_launcher_notification);
        buildSourceInfo(feed);
    }

    /**
     * Uses the same header-or-thumbnail rule as the RSS page, but always hides the title.
     */
    public void buildPostPage(FacebookNews feed) {
        title.setVisibility(View.GONE);
        text.setText(Html.fromHtml(feed.message));
        mLink = getString(R.string.site_url) + "feed/" + feed.getInternalId();

        // SETTING UP THUMBNAIL OR MAIN IMAGE ON THE TOP
        if (feed.media_url != null && !feed.media_url.equals("")) {
            if (news.getMedia_height() != null && news.getMedia_width() != null && news.getMedia_height() > 0 && news.getMedia_width() > DisplayUtils.getScreenDimensions(this).x / 1.5) {
                Picasso.with(this)
                        .load(feed.media_url)
                        .fit()
                        .centerInside()
                        .into(image, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                refreshImage();
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else if (news.getMedia_width() != null && news.getMedia_width() > 10 && news.getMedia_height() != null && news.getMedia_height() > 10) {
                imgThumb.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(feed.media_url)
                        .fit()
                        .centerInside()
                        .into(imgThumb);
            }
        } else { //do not show media views
            imgThumb.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hideImage(image);
        }
        readFeed.setVisibility(View.VISIBLE);
        readFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the url on browser
                startActivity(openOnSource());
            }
        });
        source_type.setImageResource(R.drawable.feed_facebook_icon);
        buildSourceInfo(feed);
    }

    /**
     * Fills the page for a Twitter item. Its read button catches ActivityNotFoundException, which
     * starting the app intent from openOnSource can throw; the button handlers of the other
     * overloads do not catch it.
     */
    public void buildPostPage(TwitterNews feed) {
        title.setVisibility(View.GONE);
        text.setText(Html.fromHtml(feed.message));
        mLink = getString(R.string.site_url) + "feed/" + feed.getInternalId();
        // SETTING UP THUMBNAIL OR MAIN IMAGE ON THE TOP
        if (feed.media_url != null && !feed.media_url.equals("")) {
            Picasso.with(this)
                    .load(feed.media_url)
                    .fit()
                    .centerInside()
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            refreshImage();
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else { //do not show media views
            progressBar.setVisibility(View.GONE);
            hideImage(image);
        }
        readFeed.setVisibility(View.VISIBLE);
        readFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(openOnSource());
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });
        source_type.setImageResource(R.drawable.feed_twitter_icon);
        buildSourceInfo(feed);
    }

    /**
     * Fills the page for a YouTube item and uses its text rather than a message. It is reached
     * only from the extras, because downloaded YouTube items are always sent to the player.
     */
    public void buildPostPage(YouTubeNews feed) {
        title.setText(Html.fromHtml(feed.title));
        text.setText(Html.fromHtml(feed.text));
        mLink = getString(R.string.site_url) + "feed/" + feed.getInternalId();
        // SETTING UP THUMBNAIL OR MAIN IMAGE ON THE TOP
        if (feed.media_url != null && !feed.media_url.equals("")) {
            Picasso.with(this)
                    .load(feed.media_url)
                    .fit()
                    .centerInside()
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            refreshImage();
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else { //do not show media views
            progressBar.setVisibility(View.GONE);
            hideImage(image);
        }
        readFeed.setVisibility(View.VISIBLE);
        readFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the url on browser
                startActivity(openOnSource());
            }
        });
        source_type.setImageResource(R.drawable.feed_youtube_icon);
        buildSourceInfo(feed);
    }

    /**
     * Fills the page for an Instagram item; like the Twitter page, it has no title and always
     * loads media into the header.
     */
    public void buildPostPage(InstagramNews feed) {
        title.setVisibility(View.GONE);
        text.setText(Html.fromHtml(feed.text));
        mLink = getString(R.string.site_url) + "feed/" + feed.getInternalId();
        // SETTING UP THUMBNAIL OR MAIN IMAGE ON THE TOP
        if (feed.media_url != null && !feed.media_url.equals("")) {

            Picasso.with(this)
                    .load(feed.media_url)
                    .fit()
                    .centerInside()
                    .into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            refreshImage();
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else { //do not show media views
            progressBar.setVisibility(View.GONE);
            hideImage(image);
        }
        readFeed.setVisibility(View.VISIBLE);
        readFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the url on browser
                startActivity(openOnSource());
            }
        });
        source_type.setImageResource(R.drawable.feed_instagram_icon);
        buildSourceInfo(feed);
    }

    /**
     * Fetches the item by id with the user's access token. The callback first tries to redirect
     * the item elsewhere; only when that does not happen does it size the header and build the
     * page.
     */
    public void downloadPostPage(String news_id) {
        mFeedsConfig.getFeedById(mMe.getAccessToken(), news_id, new CallbackWithResult() {
            @Override
            public void callbackCall(Object object) {
                if (object != null) {
                    news = (GenericNews) object;
                    // When chooseRightActivity returns true, another activity has started and this
                    // one is finishing, so nothing is built.
                    if (!chooseRightActivity(news)) {
                        initScrollView(news);
                        // No YouTube branch is needed: chooseRightActivity handles every
                        // YouTubeNews, so such an item never reaches this chain.
                        if (object instanceof ToalkNews) {
                            toalkfeed = (ToalkNews) object;
                            buildPostPage(toalkfeed);
                        } else if (object instanceof RSSNews) {
                            rssfeed = (RSSNews) object;
                            buildPostPage(rssfeed);
                        } else if (object instanceof FacebookNews) {
                            fbfeed = (FacebookNews) object;
                            buildPostPage(fbfeed);
                        } else if (object instanceof TwitterNews) {
                            twfeed = (TwitterNews) object;
                            buildPostPage(twfeed);
                        } else if (object instanceof InstagramNews) {
                            ynstfeed = (InstagramNews) object;
                            buildPostPage(ynstfeed);
                        }
                    }
                } else {
                    // A null result closes this screen. If a news_link extra was given, that link
                    // opens in the in-app web view instead.
                    finish();
                    if (news_link != null) {
                        Intent webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
                        webIntent.putExtra("url", news_link);
                        startActivity(webIntent);
                        overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                    }
                }
                // The spinner is hidden whatever the outcome.
                progress_general.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true only after it has started another activity and finished this one; RSS items and
     * the app's own items always return false. It is called only for downloaded items, never for
     * items passed as extras.
     */
    private Boolean chooseRightActivity(GenericNews news) {
        Boolean handled = false;
        if (news instanceof FacebookNews) {
            FacebookNews feed = (FacebookNews) news;
            // Facebook items are checked in this order: a YouTube video opens the YouTube player,
            // a non-empty source that is not .swf opens the video player, any other non-empty
            // source opens the link in the web view, and a link-type post with a non-empty link
            // also opens the web view.
            if (!feed.isYouTubeVideo().equals("")) {
                Intent intent = new Intent(this, YouTubePlayerActivity.class);
                intent.putExtra("FacebookFeed", Parcels.wrap(feed));
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                finish();
                handled = true;
            } else if (!feed.source.equals("") && !feed.source.contains(".swf")) { // only media with video
                Intent intent = checkVideoView();
                intent.putExtra("path", feed.source);
                intent.putExtra("fb_objectid", feed.object_id);
                startActivity(intent);
                finish();
                handled = true;
            } else if (!feed.source.equals("")) {
                Intent webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
                webIntent.putExtra("url", feed.link);
                startActivity(webIntent);
                overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                finish();
                handled = true;
            } else if (feed.type.equals("link"))  {
                if (!feed.link.equals("")) {
                    Intent webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
                    webIntent.putExtra("url", feed.link);
                    startActivity(webIntent);
                    overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                    finish();
                    handled = true;
                }
            }
        } else if (news instanceof TwitterNews) {
            TwitterNews feed = (TwitterNews) news;
            // Any non-empty source is sent to the video player.
            if (feed.source != null && !feed.source.equals("")) {
                Intent intent = checkVideoView();
                intent.putExtra("path", feed.source);
                startActivity(intent);
                finish();
                handled = true;
            }
        } else if (news instanceof YouTubeNews) {
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            YouTubeNews feed = (YouTubeNews) news;
            intent.putExtra("YouTubeFeed", Parcels.wrap(feed));
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            finish();
            handled = true;
        } else if (news instanceof InstagramNews) {
            InstagramNews feed = (InstagramNews) news;
            if (feed.source != null && !feed.source.equals("")) {
                Intent intent = checkVideoView();
                intent.putExtra("path", feed.source);
                startActivity(intent);
                finish();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Fills in the source name, icon and date, loads the latest comments and keeps them up to
     * date, wires the comment box, and starts app indexing. Each buildPostPage calls it as its
     * last step.
     */
    private void buildSourceInfo(final GenericNews feed) {
		/*--------------------------------------------------------------------
    	 *  	SOURCE INFO: image, name and date
    	 */
        source_name.setText(feed.getSourceName());
        mediaDownloader.loadScudetto(feed.getSourceIcon(), feed.getClubId(), source_img);
        try {
            String strCurrentDate = feed.getCreationTime();
            // The literal 'Z' time is read as UTC and shown in the device time zone. For example
            // "T10:00:00.000Z" on a UTC+2 device is shown as 12:00.
            DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = iso8601.parse(strCurrentDate);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            String dat = sdf.format(date);

            source_date.setText(dat);
        } catch (ParseException e) {
            // If the date cannot be parsed, the date view keeps its previous text and the rest of
            // the setup still runs.
            e.printStackTrace();
        }

        /*--------------------------------------------------------------------
         *  	COMMENTS: getting latest comments for this news
    	 */
        getComments(feed, comments_layout, comments_button_bottom);
        // Path: the firebase_url string, then /News/News_, then the internal id, then /count.
        myFirebaseRef = new Firebase(getString(R.string.firebase_url) + "/News/News_" + feed.getInternalId() + "/count");
        // Each change to the comment count reloads the list. The listener is removed in
        // onBackPressed and onDestroy.
        mFirebaseListener = myFirebaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                getComments(feed, comments_layout, comments_button_bottom);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


	/*---------------------------------------------------------------------
     * 		COMMENT WRITING BUTTON + EDITTEXT
	 */
        writeComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return sendComment(actionId);
            }
        });
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment(EditorInfo.IME_ACTION_SEND); //le due azioni (tap + actionID) corrispondono alla stessa azione
            }
        });

        // Starts an indexing session; onStop ends it and disconnects the client.
        createAppLinking(feed);
    }

    /**
     * Picks the video player: VideoViewActivity when LibsChecker reports the Vitamio libraries as
     * ready, otherwise NativeVideoViewActivity, which is also used if the check throws. The caller
     * adds the path extra.
     */
    private Intent checkVideoView() {
        Intent intent;
        try {
            // WORKING WITH VITAMIO LIBS
            if (!LibsChecker.checkVitamioLibs(this)) {
                intent = new Intent(this, NativeVideoViewActivity.class);
            } else {
                intent = new Intent(this, VideoViewActivity.class);
            }

        } catch (Exception e) { //if I get an exception when loading the libs
            intent = new Intent(NewsElemActivity.this, NativeVideoViewActivity.class);
        }
        return intent;
    }

    /**
     * Google App Indexing client.
     */

    private GoogleApiClient mClient;

    /**
     * Connects the App Indexing client and starts a view action for the item, using its text as
     * the title. Any exception is ignored, so indexing problems never stop the page from loading.
     */
    private void createAppLinking(GenericNews feed) {
        try {
            mClient.connect();
            String title = feed.getText();
            Uri APP_URI = Uri.parse("android-app://com.solvotec.toalk/http/www.newsportal.example/feed/" + feed.getInternalId());
            Uri WEB_URL = Uri.parse("http://www.newsportal.example/feed/" + feed.getInternalId());
            Action viewAction = Action.newAction(
                    "http://schema.org/ViewAction",
                    title,
                    WEB_URL,
                    APP_URI);
            AppIndex.AppIndexApi.start(mClient, viewAction);
        } catch (Exception e) {
        }
    }


    /**
     * Ends the indexing action for the current item and disconnects. If news is null, the
     * resulting exception is caught, and super.onStop still runs.
     */
    @Override
    protected void onStop() {

        try {
            String title = news.getText();
            Uri APP_URI = Uri.parse("android-app://com.solvotec.toalk/http/www.newsportal.example/feed/" + news.getInternalId());
            Uri WEB_URL = Uri.parse("http://www.newsportal.example/feed/" + news.getInternalId());
            Action viewAction = Action.newAction(
                    "http://schema.org/ViewAction",
                    title,
                    WEB_URL,
                    APP_URI);

            AppIndex.AppIndexApi.end(mClient, viewAction);
            mClient.disconnect();
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom_icon, menu);
        // The share icon inside the menu's custom action view opens ShareTooltip for the current
        // item.
        final RelativeLayout view = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        final ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_share_white);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTooltip.show(NewsElemActivity.this, icon, news);
            }
        });
        return true;
    }

    // Share intent carrying the news link
    public Intent shareIntent() {
        // mLink is null until a buildPostPage has run, so sharing before that gives no text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mLink);
        return shareIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Up navigation goes through onBackPressed, so the Firebase listener is removed just
            // as it is for the back key.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        // The Firebase listener is detached here, after the back navigation has started, and in
        // onDestroy.
        super.onBackPressed();
        if (myFirebaseRef != null && mFirebaseListener != null) {
            myFirebaseRef.removeEventListener(mFirebaseListener);
        }
    }

    @Override
    protected void onDestroy() {
        if (myFirebaseRef != null && mFirebaseListener != null) {
            myFirebaseRef.removeEventListener(mFirebaseListener);
        }
        super.onDestroy();
    }

    /**
     * Chooses where the read button opens the item, checking Facebook, then Instagram, then
     * Twitter, then RSS, and otherwise using mLink. The Facebook and Twitter native intents are
     * used only if getPackageInfo finds the app; when it is missing, getPackageInfo throws and the
     * web view is used instead.
     */
    public Intent openOnSource() {
        Intent webIntent;
        if (fbfeed != null) { //Facebook post
            try {
                getPackageManager().getPackageInfo("com.facebook.katana", 0);
                webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://post/" + fbfeed.id));
            } catch (Exception e) {
                webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
                webIntent.putExtra("url", "https://www.facebook.com/" + fbfeed.id);
                overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        } else if (ynstfeed != null) { //Instagram post
            try {
                // getLaunchIntentForPackage returns null when the app is not installed; the
                // following call then throws, and the catch falls back to the web view with the
                // post link.
                Intent insta_intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                insta_intent.setComponent(new ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity"));
                insta_intent.setData(Uri.parse(ynstfeed.link));
                webIntent = insta_intent;
            } catch (Exception e) {
                webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
                webIntent.putExtra("url", ynstfeed.link);
                overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        } else if (twfeed != null) {
            try {
                getPackageManager().getPackageInfo("com.twitter.android", 0);
                webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://status?status_id=".concat(twfeed.id)));
            } catch (Exception e) {
                webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
                webIntent.putExtra("url", twfeed.link);
                overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        } else if (rssfeed != null) {
            webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
            webIntent.putExtra("url", rssfeed.link);
            overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
        } else { // internal post
            webIntent = new Intent(NewsElemActivity.this, WebViewActivity.class);
            webIntent.putExtra("url", mLink);
            overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
        }

        return webIntent;
    }

    private void hideImage(ImageView image) {
    }


    /**
     * Clears the list and asks the item for its comments from server_url; the result is built by
     * buildCommentList. voidCall leaves the list empty.
     */
    private void getComments(final GenericNews feed, final LinearLayout layout, final TextView comments_button_bottom) {
        layout.removeAllViewsInLayout();
        // LOADING COMMENTS SECTION
        feed.getComments(getResources().getString(R.string.server_url), new GenericNews.CommentsCallbackWithResult() {
            @Override
            public void callbackCall(ArrayList<Comments.Comment> result) {
                buildCommentList(result, layout, comments_button_bottom);
            }

            @Override
            public void voidCall() {

            }
        });
    }

    /**
     * Rebuilds the comment rows from one result. Clearing again here means that when several
     * reloads overlap, the latest result replaces the rows instead of adding to them.
     */
    private void buildCommentList(final ArrayList<Comments.Comment> result, LinearLayout layout, TextView comments_button_bottom) {
        layout.removeAllViewsInLayout();
        Typeface md = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        final Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        if (result.size() > 0) {
            // The listener is attached only when there is at least one comment. It opens the full
            // comment list for news.
            comments_button_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewsElemActivity.this, CommentsActivity.class);
                    intent.putExtra("Feed", Parcels.wrap(news));
                    startActivity(intent);
                }
            });
        }

        // show the button only when there are exactly 5 comments
        if (result.size() == 5) {
            comments_button_bottom.setVisibility(View.VISIBLE);
        } else {
            comments_button_bottom.setVisibility(View.GONE);
        }

        for (final Comments.Comment comment : result) {
            // Each row is inflated without a parent and then added to the layout, one row per
            // comment in result order.
            View child = getLayoutInflater().inflate(R.layout.item_comment_layout, null);
            CommentViewHolder holder = new CommentViewHolder(child);

            holder.userName.setTypeface(bd);
            holder.messageText.setTypeface(md);
            holder.dateTime.setTypeface(rm);

            // Tapping a row opens the author's profile with a User that carries only the id and
            // the screen name.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewsElemActivity.this, UserActivity.class);
                    User usr = new User();
                    usr.set_id(comment.account._id);
                    usr.setScreen_name(comment.account.screen_name);
                    intent.putExtra("User", Parcels.wrap(usr));
                    startActivity(intent);
                }
            });
            comment.createView(this, holder);
            layout.addView(child);
        }
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the header height from the media size: it is used only when the height is positive and
     * the width exceeds two-thirds of the screen width. Otherwise the header is reduced to the
     * action bar height and the button backgrounds are made opaque.
     */
    private void initScrollView(GenericNews news) {
        if (news.getMedia_height() != null && news.getMedia_width() != null && news.getMedia_height() > 0 && news.getMedia_width() > DisplayUtils.getScreenDimensions(this).x / 1.5) {
            /*
             * Scale the header to the picture's aspect ratio,
             * relative to the screen width.
             */
            int derivedHeight = DisplayUtils.getScreenDimensions(this).x * (news.getMedia_height()) / news.getMedia_width();
            // Keeps the image's aspect ratio at full screen width: a 1080 px screen with an
            // 800×600 image gives 1080 × 600 / 800 = 810. The overlay, the text spacer and the
            // image all take this height.
            mFlexibleSpaceImageHeight = derivedHeight;
            image.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, derivedHeight);
            mOverlayView.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, derivedHeight);
            text_margin.setLayoutParams(params2);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, derivedHeight);
            image.setLayoutParams(params1);
        } else {
            image.setVisibility(View.GONE);
            // With no header image there is nothing to load, so the image spinner is hidden at
            // once.
            progressBar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarSize());
            mOverlayView.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarSize());
            text_margin.setLayoutParams(params2);

            ViewHelper.setAlpha(left_button_bg, 1);
            ViewHelper.setAlpha(right_button_bg, 1);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        //need line for implementing a transparent toolbar
        if (image.getVisibility() == View.GONE)
            mFlexibleSpaceImageHeight = 0;

        // With an 810 px header and a 240 px action bar the range is 570, so scrollY 285 gives an
        // alpha of 0.5. Once the header image is GONE this height is 0, and the fade below is
        // skipped.
        float flexibleRange = mFlexibleSpaceImageHeight - mActionBarSize;
        // The overlay may move up by at most its height minus the action bar, so a strip the size
        // of the action bar always stays in view.
        int minOverlayTransitionY = mActionBarSize - mOverlayView.getHeight();

        // The overlay follows the scroll exactly, clamped between minOverlayTransitionY and 0.
        ViewHelper.setTranslationY(mOverlayView, ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0));
        // The image moves at half the scroll speed, which gives the parallax effect, within the
        // same bounds.
        ViewHelper.setTranslationY(image, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        if (image.getVisibility() != View.GONE) {
            // Both button backgrounds fade from transparent to opaque over the flexible range and
            // are clamped between 0 and 1.
            ViewHelper.setAlpha(left_button_bg, ScrollUtils.getFloat((float) scrollY / flexibleRange, 0, 1));
            ViewHelper.setAlpha(right_button_bg, ScrollUtils.getFloat((float) scrollY / flexibleRange, 0, 1));
        }
    }

    /** * * * * *
     * WITH THIS FUNCTION WE REFRESH THE ENTIRE PAGE AFTER THE IMAGE IS DOWNLOADED
     * AND THEN WE CORRECT EVERY POSSIBLE DISPLACEMENT DUE TO THE IMAGE LOADING. * *
     */

    private void refreshImage() {
        // Runs once the next layout pass is done, so that the sizes from the loaded image are in
        // place. It resets the header to its position at scroll 0, then moves the scroll view to 1
        // and back to 0. Each move is reported to onScrollChanged, because this activity is the
        // view's scroll callback.
        ScrollUtils.addOnGlobalLayoutListener(mScrollView, new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, mFlexibleSpaceImageHeight - mActionBarSize);
                onScrollChanged(0, false, false);
                mScrollView.scrollTo(0, 1);
                mScrollView.scrollTo(0, 0);

            }
        });
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Reads actionBarSize from the theme, using -1 when the attribute is missing, and recycles the
     * TypedArray after use. From API 21 the status bar height is added, for example 168 + 72 = 240
     * px.
     */
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] actionBarSizeAttr = new int[]{R.attr.actionBarSize};
        int actionBarSizeIndex = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(actionBarSizeIndex, -1);
        a.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return actionBarSize + DisplayUtils.getStatusBarHeight(this);
        } else {
            return actionBarSize;
        }
    }

    /**
     * Hides the soft keyboard only when some view has focus; otherwise nothing happens.
     */
    private void removeKeyboardFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
    -------------------------------------
    -----      MENTIONS CLASS       -----
    -----------Callback-----------------
    -------------------------------------
     */
    @Override
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {
        // Only explicit tokens start a search, and the search covers the users the current user
        // follows whose names match the keywords. Results arrive later through
        // onReceiveSuggestionsResult; on error the current suggestions stay as they are.
        if (queryToken.isExplicit()) {
            usersApi.getFollowingFromName(queryToken.getKeywords(), new UsersApi.UsersCallback() {
                @Override
                public void onSuccess(ArrayList<User> users) {
                    SuggestionsResult result = new SuggestionsResult(queryToken, users);
                    onReceiveSuggestionsResult(result, BUCKET);
                }

                @Override
                public void onError() {
                }
            });
        }

        // The bucket is returned right away, while the search runs in the background.
        return Arrays.asList(BUCKET);
    }

    @Override
    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        // Each result replaces the adapter, and swapAdapter with true discards the old rows. The
        // list is hidden when the result is null or empty.
        final List<? extends Suggestible> suggestions = result.getSuggestions();
        users_adapter = new UserMentionAdapter(result.getSuggestions(), this);
        users_recyclerView.swapAdapter(users_adapter, true);
        displaySuggestions(suggestions != null && suggestions.size() > 0);
    }

    @Override
    public void displaySuggestions(boolean display) {
        if (display) {
            users_recyclerView.setVisibility(View.VISIBLE);
        } else {
            users_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return users_recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Handles only the send action. It builds a comma-separated list of the mentioned user ids,
     * for example a1,b2 for two mentions, and passes each mention's display text and id to
     * replaceTagText. It returns true for the send action even when there is nothing to send, so
     * the keyboard action counts as handled.
     */
    private boolean sendComment(int actionId) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String text = writeComment.getText().toString();
            String users = "";

            final List<MentionSpan> list = writeComment.getMentionsText().getMentionSpans();
            for (int i = 0; i < list.size(); i++) {
                User user = (User) list.get(i).getMention();
                if (i > 0) users += "," + user._id;
                else users += user._id;
                text = ToalkUtils.replaceTagText(text, list.get(i).getDisplayString(), user._id);
            }

            // Empty text sends nothing and leaves the box unchanged.
            if (text.length() > 0) {
                removeKeyboardFocus();
                // The box is cleared before the request. The comment is restored if the
                // request fails.
                final CharSequence draft = new SpannableStringBuilder(writeComment.getText());
                writeComment.setText("");
                news.sendComment(text, users, new CallBackWithErrorFunction() {
                    @Override
                    public void callbackCall() {

                    }

                    @Override
                    public void onErrorCall() {
                        // didn't work!
                        writeComment.setText(draft);
                    }
                });
            }
            handled = true;
        }
        return handled;
    }

    /*
    -------------------------------------
    -----      MENTIONS CLASS       -----
    ---------- ADAPTER ------------------
    -------------------------------------
    */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the views of one suggestion row; the constructor binds them with ButterKnife.
         */
        @Bind(R.id.user_name)
        public TextView name;
        @Bind(R.id.followers)
        public TextView nickname;
        @Bind(R.id.avatar)
        public ImageView picture;
        @Bind(R.id.follow_icon)
        public ImageView follow_icon;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Shows user suggestions for the mention box. Its list is set once in the constructor; a new
     * result creates a new adapter rather than changing this one.
     */
    private class UserMentionAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<? extends Suggestible> suggestions = new ArrayList<>();
        private final Context mContext;

        public UserMentionAdapter(List<? extends Suggestible> people, Context activity) {
            this.suggestions = people;
            this.mContext = activity;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_small_layout, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            final Suggestible suggestion = suggestions.get(i);
            // Only User suggestions are filled in; the row is reset to the default avatar before
            // any picture loads.
            if (suggestion instanceof User) {
                viewHolder.nickname.setTextSize(10.0f);
                viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                final User person = (User) suggestion;
                viewHolder.name.setText(person.screen_name);
                // The follower count goes into the field named nickname, followed by the localized
                // word for followers.
                viewHolder.nickname.setText(person.followers.count + " " + mContext.getResources().getString(R.string.user_follower));
                viewHolder.follow_icon.setVisibility(View.GONE);
                if (person.picture != null && person.picture.url != null) {
                    if (!person.picture.url.equals("")) {
                        // Picasso shows the default avatar while loading. A missing or empty
                        // picture URL uses the default avatar.
                        Picasso.with(mContext).load(person.picture.url).placeholder(R.drawable.default_user_avatar).into(viewHolder.picture);
                    } else {
                        viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                    }
                } else {
                    viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a user inserts the mention, empties and hides the list, and
                        // returns focus to the comment box so typing can continue.
                        writeComment.insertMention(person);
                        users_recyclerView.swapAdapter(new UserMentionAdapter(new ArrayList<Suggestible>(), NewsElemActivity.this), true);
                        displaySuggestions(false);
                        writeComment.requestFocus();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }
}
