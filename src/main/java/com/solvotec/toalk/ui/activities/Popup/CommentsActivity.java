/*
 * Shows and posts comments for either a news feed item or a status, chosen by which extra the
 * launching intent carries. onCreate binds the views, sets up a mention-suggestion list and
 * attaches a Firebase listener on the item's count node. Each change of that node refetches
 * comments: the full list when the adapter is empty, otherwise only newer ones placed on top.
 * Scrolling to the end pages in more comments through the adapter, using next_url. Typed mentions
 * go from onQueryReceived through onReceiveSuggestionsResult into UserMentionAdapter, and
 * sendComment turns the inserted mention spans into user ids before posting.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.Comment.CommentsAdapter;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.News.NewsApi;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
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
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class CommentsActivity extends Activity implements QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {


    /**
     * The one suggestion bucket name. onQueryReceived returns it and also passes it with each
     * result, so both uses must keep the same value.
     */
    private static final String BUCKET = "users-tag";
    /**
     * Set only when the intent carries "Status". onCreate sets at most one of mStatus and mFeed,
     * and sendComment checks this one first.
     */
    private Status mStatus;
    @Bind(R.id.commentsListView)
    RecyclerView commentsList;
    @Bind(R.id.textSendButton)
    ImageView textSendButton;
    @Bind(R.id.writeComment)
    MentionsEditText writeComment;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.no_data)
    View no_data;
    @Bind(R.id.no_comments_text)
    TextView no_comments_text;

    @Bind(R.id.mentions_grid)
    RecyclerView users_recyclerView;

    private UsersApi usersApi;
    private UserMentionAdapter users_adapter;

    private GenericNews mFeed;
    /**
     * Kept with myFirebaseRef so that onBackPressed and onDestroy can detach the count listener.
     * Both stay null when the intent has neither extra.
     */
    private ValueEventListener mFirebaseListener;
    private Firebase myFirebaseRef;
    private CommentsAdapter mAdapter;
    /**
     * URL handed to CommentsAdapter.loadNextData when the list is scrolled to its end. onCreate
     * builds it with a page size of 15.
     */
    private String next_url;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.commentsactivity_layout);

        // Obtain the shared Tracker instance.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);

        mTracker.setScreenName("Lista Commenti");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // Must run before any use of the @Bind fields below, because they stay null until
        // CommentsActivity$$ViewBinder fills them.
        ButterKnife.bind(this);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

        writeComment.setTypeface(tf);
        no_comments_text.setTypeface(tf);


        //setting up mentions adapter
        usersApi = new UsersApi(this);
        // Starts empty. onReceiveSuggestionsResult replaces this whole adapter with each new
        // result rather than updating it.
        users_adapter = new UserMentionAdapter(new ArrayList<Suggestible>(), this);
        users_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        users_recyclerView.setAdapter(users_adapter);
        users_recyclerView.setVisibility(View.GONE);
        
        // The editor sends each token that WordTokenizer finds to onQueryReceived, and asks this
        // activity to show or hide the suggestion list.
        writeComment.setQueryTokenReceiver(this);
        writeComment.setSuggestionsVisibilityManager(this);
        writeComment.setTokenizer(new WordTokenizer());

        writeComment.setHint(getString(R.string.write_text_et));

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        commentsList.setLayoutManager(mLayoutManager);
        commentsList.setHasFixedSize(true);

        // load the next page of comments once the end of the list is reached
        commentsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Blocks a second page request while one is running. Only the loadNextData callback
            // clears it, so paging resumes only after that callback fires.
            private boolean loading = false;
            int visibleItemCount, totalItemCount, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                try {
                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // The check runs only on scroll state changes. For example, first visible item
                    // 10 plus 5 visible children reaches a total of 15, so the next page is
                    // requested. The adapter check skips paging when neither extra set an adapter.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount && !loading && commentsList.getAdapter() != null) {

                        loading = true;
                        mAdapter.loadNextData(next_url, new CallbackFunction() {
                            @Override
                            public void callbackCall() {
                                loading = false;
                            }
                        });

                    }
                }catch(NullPointerException e){}
            }

        });

        Intent intent = this.getIntent();
        // The feed and status branches mirror each other and differ only in the API used and the
        // Firebase path. An intent with neither extra leaves mAdapter, both Firebase fields and
        // both items null.
        if (intent.hasExtra("Feed")) {

            Parcelable feed = intent.getParcelableExtra("Feed");
            mFeed = Parcels.unwrap(feed);

            next_url = ToalkUtils.API_URL + "/feeds/" + mFeed.getInternalId() + "/comments" + "?" + "token" + "=" + ToalkUtils.ACCESS_TOKEN + "&limit=" + 15;

            mAdapter = new CommentsAdapter(this, new ArrayList<Comments.Comment>());
            commentsList.setAdapter(mAdapter);


            myFirebaseRef = new Firebase(getString(R.string.firebase_url) + "/News/News_" + mFeed.getInternalId() + "/count");
            // Firebase delivers the current value once when the listener is attached and again on
            // every change. So this listener loads the first comments and also pulls in new ones
            // later. The count value itself is never read.
            mFirebaseListener = myFirebaseRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // When comments are already shown, only those newer than item 0's
                    // creation_time are fetched and put on top. This assumes item 0 is the newest
                    // comment.
                    if (mAdapter.getItemsCount() > 0) {

                        HashMap<String, String> args = new HashMap<String, String>();
                        args.put("since", mAdapter.getItems().get(0).creation_time);
                        NewsApi.getCommentsByNewsId(mFeed.getInternalId(), args, new NewsApi.CallbackNewsComments() {
                            @Override
                            public void callbackSuccess(ArrayList<Comments.Comment> comments) {
                                progressBar.setVisibility(View.GONE);
                                if (comments.size() > 0) {
                                    mAdapter.addItemsOnTop(comments);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void callbackError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // With an empty list it does a full fetch with no args. An empty result
                        // shows the no_data view, and any other result hides it.
                        NewsApi.getCommentsByNewsId(mFeed.getInternalId(), null, new NewsApi.CallbackNewsComments() {
                            @Override
                            public void callbackSuccess(ArrayList<Comments.Comment> comments) {
                                progressBar.setVisibility(View.GONE);
                                if (comments.size() > 0) {
                                    mAdapter.setItems(comments);
                                    mAdapter.notifyDataSetChanged();
                                    no_data.setVisibility(View.GONE);
                                } else
                                    no_data.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void callbackError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

        } else if (intent.hasExtra("Status")) {

            mStatus = Parcels.unwrap(intent.getParcelableExtra("Status"));

            next_url = ToalkUtils.API_URL + "/status/" + mStatus.get_id() + "/comments" + "?" + "token" + "=" + ToalkUtils.ACCESS_TOKEN + "&limit=" + 15;

            mAdapter = new CommentsAdapter(this, new ArrayList<Comments.Comment>());
            commentsList.setAdapter(mAdapter);

            myFirebaseRef = new Firebase(getString(R.string.firebase_url) + "/Statuses/Status_" + mStatus.get_id() + "/count");
            mFirebaseListener = myFirebaseRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Same rule as the feed branch: use "since" from item 0 when comments are
                    // shown, otherwise do a full fetch.
                    if (mAdapter.getItemsCount() > 0) {

                        HashMap<String, String> args = new HashMap<String, String>();
                        args.put("since", mAdapter.getItems().get(0).creation_time);
                        StatusApi.getCommentsByStatusId(mStatus.get_id(), args, new StatusApi.CallbackStatusComments() {
                            @Override
                            public void callbackSuccess(ArrayList<Comments.Comment> comments) {
                                progressBar.setVisibility(View.GONE);
                                if (comments.size() > 0) {
                                    mAdapter.addItemsOnTop(comments);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void callbackError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        StatusApi.getCommentsByStatusId(mStatus.get_id(), null, new StatusApi.CallbackStatusComments() {
                            @Override
                            public void callbackSuccess(ArrayList<Comments.Comment> comments) {
                                progressBar.setVisibility(View.GONE);
                                if (comments.size() > 0) {
                                    mAdapter.setItems(comments);
                                    mAdapter.notifyDataSetChanged();
                                    no_data.setVisibility(View.GONE);
                                } else
                                    no_data.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void callbackError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });

        }


        // The keyboard action and the send button share sendComment. The button passes
        // IME_ACTION_SEND, so it always takes the send path. The editor listener returns the
        // result to report whether the action was consumed.
        writeComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return sendComment(actionId);
            }
        });

        textSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment(EditorInfo.IME_ACTION_SEND);
            }
        });

    }




    /**
     * Hides the soft keyboard for whichever view holds focus, and does nothing when no view has
     * focus.
     */
    private void removeKeyboardFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Detaches the count listener so no more fetches start after leaving the screen. onDestroy
     * detaches it again on the destroy path, and both places check for null first.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        if (myFirebaseRef != null && mFirebaseListener != null)
            myFirebaseRef.removeEventListener(mFirebaseListener);
    }

    @Override
    protected void onDestroy() {
        if (myFirebaseRef != null && mFirebaseListener != null)
            myFirebaseRef.removeEventListener(mFirebaseListener);
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {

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
        } else {
            users_recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return (users_recyclerView.getVisibility() == View.VISIBLE);
    }

    /**
     * Rows of mention suggestions. Tapping a row turns that user into a mention inside
     * writeComment.
     */
    private class UserMentionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<? extends Suggestible> suggestions = new ArrayList<>();
        private final Context mContext;

        public UserMentionAdapter(List<? extends Suggestible> people, Context context) {
            this.suggestions = people;
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // create a new view
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_user_small_layout, viewGroup, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Only User items are filled in. Any other Suggestible leaves the recycled row showing
            // whatever it held before.
            Suggestible s = suggestions.get(i);
            if (s instanceof User) {

                viewHolder.nickname.setTextSize(10);

                viewHolder.picture.setImageResource(R.drawable.default_user_avatar);

                final User person = (User) s;

                viewHolder.name.setText(person.screen_name);
                // For example, a user with 12 followers shows "12 " followed by the follower label
                // string, in 10sp text.
                viewHolder.nickname.setText(person.followers.count + " " + mContext.getResources().getString(R.string.user_follower));

                viewHolder.follow_icon.setVisibility(View.GONE);

                // The default avatar was already set above, so a recycled row never shows an old
                // picture. Picasso loads the avatar only when the URL is non-null and non-empty,
                // with the default image as placeholder. Every other case sets the default image
                // directly.
                if (person.picture != null) {
                    if (person.picture.url != null) {
                        if (!person.picture.url.equals("")) {
                            Picasso.with(mContext)
                                    .load(person.picture.url)
                                    .placeholder(R.drawable.default_user_avatar)
                                    .into(viewHolder.picture);
                        } else
                            viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                    } else {
                        viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                    }
                } else
                    viewHolder.picture.setImageResource(R.drawable.default_user_avatar);


                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // After the mention is inserted, an empty adapter replaces the suggestions
                        // and the list is hidden. Focus then returns to the editor so typing can
                        // continue.
                        writeComment.insertMention(person);
                        users_recyclerView.swapAdapter(new UserMentionAdapter(new ArrayList<Suggestible>(), CommentsActivity.this), true);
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
     * Used by UserMentionAdapter rows. ButterKnife.bind in the constructor fills the four fields
     * through CommentsActivity$ViewHolder$$ViewBinder, so item_user_small_layout must contain all
     * four ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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

    /**
     * Posts the typed text for whichever item was opened. Returns true only for IME_ACTION_SEND
     * when a status or feed is set, even if the text was empty and nothing was sent.
     */
    private boolean sendComment(int actionId) {

        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEND) {

            String text = writeComment.getText().toString();
            String users = "";

            // Each mention span's object is cast to User, so only User objects may be inserted as
            // mentions. Ids are joined with commas; for example, ids 12 and 34 give "12,34".
            // replaceTagText replaces each span's display text in the message with that user's id.
            List<MentionSpan> list = writeComment.getMentionsText().getMentionSpans();
            for (int i = 0; i < list.size(); i++) {
                User user = (User) list.get(i).getMention();

                if (i > 0)
                    users += "," + user._id;
                else
                    users += user._id;

                text = ToalkUtils.replaceTagText(text, list.get(i).getDisplayString(), user._id);
            }

            final String text_c = text;
            final String users_id = users;


            // Status path: a styled copy of the text is kept before the field is cleared, so that
            // an error can restore it. The copy is restored only if the field is still empty, so
            // nothing typed since is overwritten.
            if (mStatus != null) {

                if (text.length() > 0) {

                    removeKeyboardFocus();

                    final CharSequence typed = new SpannableStringBuilder(writeComment.getText());
                    writeComment.setText("");

                    mStatus.sendComment(text_c, users_id, new CallBackWithErrorFunction() {
                        @Override
                        public void callbackCall() {

                        }

                        @Override
                        public void onErrorCall() {
                            if (writeComment.length() == 0)
                                writeComment.setText(typed);
                        }
                    });
                }

                handled = true;

            } else if (mFeed != null) {

                // Feed path: the field is cleared without keeping a copy. The feed object posts
                // the text together with the mention ids and is handed the no_data view.
                if (text.length() > 0) {

                    removeKeyboardFocus();

                    writeComment.setText("");

                    mFeed.sendComment(this, users_id, getResources().getString(R.string.server_url), text_c, no_data);
                }

                handled = true;
            }

        }

        return handled;
    }
}
