/*
 * Shows one status with its preview comments and a comment box that supports user mentions.
 * onCreate takes the status from a wrapped extra, a status id extra or a viewed link.
 * downloadStatus then fetches it, populateStatus inflates and fills the matching layout, and a
 * Firebase listener on the status's count node reloads the comments on each change. Mention
 * queries from the comment box go through onQueryReceived to a search of followed users, and the
 * results come back via onReceiveSuggestionsResult into UserMentionAdapter. sendComment turns the
 * mention spans into user ids and posts the text through the current status.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Comment.CommentViewHolder;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.api.Status.Statuses.Status_User;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.CustomViews.ShareTooltip;
import com.solvotec.toalk.ui.activities.Popup.CommentsActivity;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class StatusElemActivity extends AppCompatActivity implements QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {

    /**
     * Analytics tracker, used in onCreate to send one screen-view hit.
     */
    private Tracker mTracker;
    /**
     * The status on screen. It stays null until an intent extra or a successful download sets it.
     * callbackError in downloadStatus uses null to tell that nothing has been shown yet.
     */
    private Status status;

    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    @Bind(R.id.left_button_bg)
    View left_button_bg;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.status_bar_stub)
    ViewStub status_bar_stub;
    @Bind(R.id.comments_list)
    LinearLayout comments_list;
    @Bind(R.id.comments_button_bottom)
    TextView comments_button_bottom;
    @Bind(R.id.comment_text)
    MentionsEditText writeComment;
    @Bind(R.id.send_comment)
    ImageView send_comment;
    @Bind(R.id.status_stub)
    LinearLayout status_stub;
    @Bind(R.id.progressBar)
    View progressBar;
    /**
     * Set after the first populateStatus. A ViewStub can be inflated only once, so later calls for
     * a downloaded status reuse the views already inflated.
     */
    private boolean inflated = false;
    /**
     * Set only when a download succeeds, and paired with mFirebaseListener. onDestroy and
     * onBackPressed detach the listener through it.
     */
    private Firebase myFirebaseRef;
    private ValueEventListener mFirebaseListener;


    @Bind(R.id.mentions_grid)
    RecyclerView users_recyclerView;
    /**
     * Replaced on every suggestion result. The first instance holds an empty list.
     */
    private UserMentionAdapter users_adapter;
    private UsersApi usersApi;
    /**
     * The single bucket name under which mention suggestions are requested and delivered.
     * onQueryReceived returns it and passes it on with each result.
     */
    private static final String BUCKET = "users-tag";
    /**
     * Built in onCreate, connected in createAppLinking and disconnected in onStop.
     */
    private GoogleApiClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the no-action-bar theme
        // applies to the layout inflated below. The toolbar then becomes the support action bar.
        setTheme(R.style.AppThemeNoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.statuselemactivity_layout);

        // Must follow setContentView, because the bindings look up views in the content that was
        // just set.
        ButterKnife.bind(this);

        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Stato Aperto");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        usersApi = new UsersApi(this);
        // The suggestion list starts with no items and hidden, and stays that way until a mention
        // query returns users.
        users_adapter = new UserMentionAdapter(new ArrayList<>(), this);
        users_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        users_recyclerView.setAdapter(users_adapter);
        users_recyclerView.setVisibility(View.GONE);
        // The activity itself takes the mention queries and decides when the suggestion list is
        // visible.
        writeComment.setQueryTokenReceiver(this);
        writeComment.setSuggestionsVisibilityManager(this);
        writeComment.setTokenizer(new WordTokenizer());
        writeComment.setHint(getString(R.string.write_text_et));
        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.drawable.ic_back);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        titleToolbar.setTypeface(font);
        titleToolbar.setText(getString(R.string.stato_object));
        // Only built here. createAppLinking connects it once a status is shown.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        Intent intent = getIntent();

        String action = intent.getAction();

        // Three status sources are checked in this order. First, a wrapped Status extra, which is
        // drawn at once and then refreshed by id. Second, a bare status_id extra. Third, a VIEW
        // intent whose link contains /status/. With none of these, the screen closes with the
        // status-deleted message.
        if(intent.hasExtra("Status")){
            //Status given from intent
            this.status = Parcels.unwrap((Parcelable) intent.getExtras().get("Status"));
            populateStatus();
            // The id used for the refresh comes from the source object of the subclass. Any status
            // that is neither kind of shared status is cast to Status_User.
            if(status instanceof Status_SharedUser){
                downloadStatus(((Status_SharedUser)status).getSource().getStatus_id());
            }else if(status instanceof Status_SharedNews){
                downloadStatus(((Status_SharedNews)status).getSource().getStatus_id());
            }else{
                downloadStatus(((Status_User)status).getSource().getStatus_id());
            }
        }else if(intent.hasExtra("status_id")) {
            String status_id = intent.getExtras().getString("status_id");
            // The spinner stays visible until downloadStatus succeeds or fails.
            progressBar.setVisibility(View.VISIBLE);
            downloadStatus(status_id);
        }else if (Intent.ACTION_VIEW.equals(action)) {
            // The id is the text after /status/, up to the first question mark if there is one.
            // For example, .../status/abc?ref=x gives abc, and .../status/abc gives abc as well.
            // The > 0 tests require the marker not to start the string.
            String url = String.valueOf(intent.getData());

            if (url.indexOf("/status/") > 0) {
                if (url.indexOf("?") > 0) {
                    String status_id = url.substring(url.indexOf("/status/") + "/status/".length(), url.indexOf("?"));
                    progressBar.setVisibility(View.VISIBLE);
                    downloadStatus(status_id);
                } else {
                    String status_id = url.substring(url.indexOf("/status/") + "/status/".length(), url.length());
                    progressBar.setVisibility(View.VISIBLE);
                    downloadStatus(status_id);
                }
            }
        }else{
            Toast.makeText(this,R.string.status_deleted, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Fetches the status by id. On success it replaces status, redraws it, loads its comments and
     * attaches a value listener to the count node, so each change there reloads the comments. The
     * listener also fires once with the current value when it is attached.
     */
    private void downloadStatus(String status_id){
        StatusApi.getStatusById(status_id,new StatusApi.CallbackStatus() {
            @Override
            public void callbackSuccess(Status st) {
                status = st;
                populateStatus();
                getComments();
                // The path is built from the id passed in. For example, id abc gives the base URL
                // followed by /Statuses/Status_abc/count.
                myFirebaseRef = new Firebase(getString(R.string.firebase_url) + "/Statuses/Status_" + status_id + "/count");
                mFirebaseListener = myFirebaseRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        getComments();
                    }

                    @Override
                    public void onCancelled(FirebaseError error) {

                    }
                });
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void callbackError() {
                progressBar.setVisibility(View.GONE);
                // A failed refresh keeps a status that was already shown from the intent. The
                // screen closes only when nothing has been shown yet.
                if (status == null) {
                    Toast.makeText(StatusElemActivity.this, R.string.status_deleted, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {

        // Ends the app-indexing view started in createAppLinking, using an action built from the
        // same title and links, and then disconnects the client. Any exception is swallowed,
        // including the one thrown when status is null, so super.onStop below still runs.
        try{
        String title = status.getTitle();
        Uri APP_URI = Uri.parse("android-app://com.solvotec.toalk/http/www.status-site.example/status/" + status.get_id());
        Uri WEB_URL = Uri.parse("http://www.status-site.example/status/" + status.get_id());

        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                title,
                WEB_URL,
                APP_URI
        );
        AppIndex.AppIndexApi.end(mClient, viewAction);
        mClient.disconnect();
        }
        catch(Exception e){}
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the count listener so it stops calling getComments after the activity is gone.
        // Both fields are still null when no download has succeeded.
        if(myFirebaseRef != null && mFirebaseListener != null)
            myFirebaseRef.removeEventListener(mFirebaseListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.custom_icon, menu);
        final MenuItem action_menu = menu.findItem(R.id.club);
        // The share item uses a custom action view, and the click handler sits on the icon inside
        // it. The handler reads the status field at click time, so it shares whichever status is
        // current then.
        RelativeLayout action = (RelativeLayout) MenuItemCompat.getActionView(action_menu);
        final ImageView icon = ((ImageView) action.findViewById(R.id.icon));
        icon.setImageResource(R.drawable.ic_share);

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTooltip.show(StatusElemActivity.this, icon,status);
            }
        });


        return true;
    }

    /**
     * Picks the layout by status subclass and inflates it into status_bar_stub on the first call
     * only. It then builds a holder over status_stub, lets the status draw itself into that
     * holder, and lifts the line limits. Because of the shared inflated flag, a later call always
     * reuses the first layout. It also resets the send listeners and starts app indexing, so all
     * of this runs again after each download.
     */
    private void populateStatus(){

        if (status instanceof Status_SharedUser) {
            if (!inflated) {
                status_bar_stub.setLayoutResource(R.layout.item_status_activity_status_layout);
                status_bar_stub.inflate();
            }
            StatusViewHolders.StatusActivityViewHolder holder = new StatusViewHolders.StatusActivityViewHolder(status_stub);
            setTypeface(holder);
            status.createView(holder, this,null);
            // A maximum line count and a null ellipsize remove any line cap and truncation, so the
            // whole text is shown.
            holder.text.setMaxLines(Integer.MAX_VALUE);
            holder.text.setEllipsize(null);
            holder.source_text.setMaxLines(Integer.MAX_VALUE);
            holder.source_text.setEllipsize(null);
            hideBottoms();
        } else if (status instanceof Status_SharedNews) {
            if (!inflated) {
                status_bar_stub.setLayoutResource(R.layout.item_status_activity_news_layout);
                status_bar_stub.inflate();
            }
            StatusViewHolders.StatusActivityViewHolder holder = new StatusViewHolders.StatusActivityViewHolder(status_stub);
            setTypeface(holder);
            status.createView(holder, this,null);
            holder.text.setMaxLines(Integer.MAX_VALUE);
            holder.text.setEllipsize(null);
            hideBottoms();
        } else {
            // instanceof is false for null, so a missing status reaches this branch. The method
            // finishes and returns before anything reads the status.
            if (status == null) {
                finish();
                return;
            }
            if (!inflated) {
                status_bar_stub.setLayoutResource(R.layout.item_status_layout);
                status_bar_stub.inflate();
            }
            StatusViewHolders.StatusViewHolder holder = new StatusViewHolders.StatusViewHolder(status_stub);
            setTypeface(holder);
            status.createView(holder, this,null);
            holder.text.setMaxLines(Integer.MAX_VALUE);
            holder.text.setEllipsize(null);
            hideBottoms();
        }
        // Set whichever branch ran, so every later call skips inflate.
        inflated = true;
        // Setting a listener replaces the previous one, so repeated populateStatus calls do not
        // stack handlers.
        writeComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return sendComment(actionId);
                }
            }
        );
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes IME_ACTION_SEND so the button takes the same path as the keyboard's send
                // action.
                sendComment(EditorInfo.IME_ACTION_SEND);
            }
        });

        createAppLinking(status);
    }



    /**
     * Connects the client and starts an app-indexing view for this status, with a web link and an
     * app link built from its id. onStop ends the view with the same values. Any exception is
     * ignored.
     */
    private void createAppLinking(Status status){
        try{
            mClient.connect();
            String title = status.getTitle();
            Uri APP_URI = Uri.parse("android-app://com.solvotec.toalk/http/www.status-site.example/status/"+status.get_id());
            Uri WEB_URL = Uri.parse("http://www.status-site.example/status/"+status.get_id());

            Action viewAction = Action.newAction(
                    "http://schema.org/ViewAction",
                    title,
                    WEB_URL,
                    APP_URI
            );
            AppIndex.AppIndexApi.start(mClient, viewAction);

        }catch(Exception e){}
    }

    /**
     * Loads three font weights from assets on every call and applies them to the text fields of
     * the standard holder. The overload below does the same for the holder used by shared
     * statuses, which has more fields.
     */
    private void setTypeface(StatusViewHolders.StatusViewHolder holder) {
        Typeface md = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        holder.text.setTypeface(md);
        holder.likes_count.setTypeface(rm);
        holder.comments_count.setTypeface(rm);
        holder.date.setTypeface(rm);
        holder.name.setTypeface(bd);
    }

    private void setTypeface(StatusViewHolders.StatusActivityViewHolder holder) {
        Typeface md = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        holder.date.setTypeface(rm);
        holder.name.setTypeface(bd);
        holder.text.setTypeface(md);
        holder.source_text.setTypeface(md);
        holder.source_date.setTypeface(rm);
        holder.source_name.setTypeface(bd);
        holder.activity_subject.setTypeface(bd);
        holder.activity_text.setTypeface(rm);
        holder.article.setTypeface(rm);
        holder.user_subject.setTypeface(bd);
        holder.likes_count.setTypeface(rm);
        holder.comments_count.setTypeface(rm);

    }

    /**
     * findViewById returns null when the content has no bottomButtons view, and the check leaves
     * that case alone.
     */
    private void hideBottoms(){
        View bottom = findViewById(R.id.bottomButtons);
        if(bottom != null) {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the list first, then asks the status for its preview comments. buildCommentList draws
     * a successful result, and an error leaves the list empty.
     */
    private void getComments(){
        comments_list.removeAllViewsInLayout();
        if(status != null) {
            status.getPreviewComments(new Status.CallbackStatusComments() {
                @Override
                public void callbackSuccess(ArrayList<Comments.Comment> comments) {
                    buildCommentList(comments);
                }

                @Override
                public void callbackError() {

                }
            });
        }
    }

    /**
     * Rebuilds the list from scratch, with one inflated comment row per item and the fonts applied
     * before the comment fills the row. comments_button_bottom shows only when exactly five
     * comments come back: 3 comments hide it and 5 show it. Its click handler opens
     * CommentsActivity with the wrapped status, and it is set whenever the list is non-empty.
     */
    private void buildCommentList(ArrayList<Comments.Comment> result) {
        // Cleared again here because the count listener can start several getComments calls.
        // Without this, their results would add rows on top of each other.
        comments_list.removeAllViewsInLayout();

        Typeface md = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        if (result.size() > 0) {
            comments_button_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StatusElemActivity.this, CommentsActivity.class);
                    intent.putExtra("Status", Parcels.wrap(status));
                    startActivity(intent);

                }
            });


        }


        if (result.size() == 5) {
            comments_button_bottom.setVisibility(View.VISIBLE);
        } else {
            comments_button_bottom.setVisibility(View.GONE);
        }

        for (Comments.Comment comment : result) {

            // Inflated with no parent, so the row's root layout parameters are not resolved
            // against comments_list.
            View child = getLayoutInflater().inflate(R.layout.item_comment_layout, null);
            CommentViewHolder holder = new CommentViewHolder(child);
            holder.userName.setTypeface(bd);
            holder.messageText.setTypeface(md);
            holder.dateTime.setTypeface(rm);

            comment.createView(this, holder);
            comments_list.addView(child);

        }
        comments_list.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key, and every other item goes to the
        // default handling.
        boolean result = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;

    }

    @Override
    public void onBackPressed() {
        // Drops the Firebase listener here as well. onDestroy repeats the removal behind the same
        // null checks.
        super.onBackPressed();
        if(myFirebaseRef != null && mFirebaseListener != null)
            myFirebaseRef.removeEventListener(mFirebaseListener);
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view it does nothing.
     */
    private void removeKeyboardFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
        if (queryToken.isExplicit()) {

            usersApi.getFollowingFromName(queryToken.getKeywords(), new UsersApi.UsersCallback() {
                @Override
                public void onSuccess(ArrayList<User> users) {
                    final SuggestionsResult result = new SuggestionsResult(queryToken, users);
                    onReceiveSuggestionsResult(result, BUCKET);
                }

                @Override
                public void onError() {

                }
            });

        }
        // Arrays.asList gives a fixed-size list with the one bucket name.
        return Arrays.asList(BUCKET);
    }

    @Override
    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        List<? extends Suggestible> suggestions = result.getSuggestions();
        users_adapter = new UserMentionAdapter(result.getSuggestions(), this);
        users_recyclerView.swapAdapter(users_adapter, true);
        displaySuggestions(suggestions != null && suggestions.size() > 0);
    }

    @Override
    public void displaySuggestions(boolean display) {
        if (display) {
            users_recyclerView.setVisibility(View.VISIBLE);
        }else{
            users_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        // Visibility is the only state kept: the suggestions count as displayed exactly when the
        // list is VISIBLE.
        return users_recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only on IME_ACTION_SEND, and for that action it always reports handled, even when
     * nothing is sent. Each mention span adds its user id to a comma-separated list: ids a1 and b2
     * give "a1,b2". The span's display string and id also go through ToalkUtils.replaceTagText,
     * whose result becomes the new text.
     */
    private boolean sendComment(int actionId) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String text = writeComment.getText().toString();
            String users = "";
            List<MentionSpan> list = writeComment.getMentionsText().getMentionSpans();
            for(int i=0;i<list.size();i++){
                // Each span's mention is cast to User, because the mentions inserted in
                // UserMentionAdapter are User objects.
                User user = (User)(list.get(i).getMention());
                if(i>0) {
                    users +="," + user._id;
                }else {
                    users += user._id;
                }

                text= ToalkUtils.replaceTagText(text,list.get(i).getDisplayString(),user._id);
            }
            // The length is tested after mention replacement, so the text that is checked is the
            // text that gets sent.
            if(text.length() > 0) {
                removeKeyboardFocus();
                // The field is cleared before the request returns. A failed send puts the text
                // back if the field is still empty.
                final CharSequence draft = new SpannableStringBuilder(writeComment.getText());
                writeComment.setText("");
                status.sendComment(text, users, new CallBackWithErrorFunction() {
                    @Override
                    public void callbackCall() {

                    }

                    @Override
                    public void onErrorCall() {
                        if (writeComment.length() == 0) {
                            writeComment.setText(draft);
                        }
                    }
                });



            }
            handled = true;
        }
        return handled;
    }

    /**
     * Shows suggested users as rows. A new instance is created for each result instead of changing
     * this one's list. Only suggestions that are User objects are filled and made clickable, and
     * other Suggestible rows stay as inflated.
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
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_user_small_layout, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            Suggestible suggestion = this.suggestions.get(i);
            if (suggestion instanceof User) {
                // The default avatar is set first, so a recycled row does not show the previous
                // user's picture while the new one loads.
                viewHolder.nickname.setTextSize((float) 10);
                viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                final User person = (User) suggestion;
                viewHolder.name.setText(person.screen_name);
                viewHolder.nickname.setText(person.followers.count + " " + mContext.getResources().getString(R.string.user_follower));
                viewHolder.follow_icon.setVisibility(View.GONE);
                // A missing picture, a null url or an empty url all fall back to the default
                // avatar. Only a non-empty url goes to Picasso, with the default avatar as
                // placeholder.
                if (person.picture == null || person.picture.url == null) {
                    viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                } else {
                    if (!person.picture.url.equals("")) {
                        Picasso.with(mContext).load(person.picture.url).placeholder(R.drawable.default_user_avatar).into(viewHolder.picture);
                    } else
                        viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Inserts the mention, then swaps in an empty adapter and hides the list
                        // to close the suggestions. Focus then returns to the comment box.
                        writeComment.insertMention(person);
                        users_recyclerView.swapAdapter(new UserMentionAdapter(new ArrayList<>(), StatusElemActivity.this), true);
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

    /**
     * Row holder for the mention list. Binding in the constructor fills its four public fields
     * from the row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            {
        @Bind(R.id.user_name)
        public TextView name;
        @Bind(R.id.avatar)
        public ImageView picture;
        @Bind(R.id.followers)
        public TextView nickname;
        @Bind(R.id.follow_icon)
        public ImageView follow_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
