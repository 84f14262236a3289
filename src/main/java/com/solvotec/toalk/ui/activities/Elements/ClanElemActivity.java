/*
 * Shows the comment thread of one clan topic and lets the user post comments that can mention
 * other users. onCreate sets up the toolbar, club colours and mention input, then gets the topic
 * either from a parcel in the intent or by downloading it by chat_room_id, and finishes without
 * either. Only once the topic and comment adapter exist does buildInterface run. A Firebase
 * listener on the room's count node then reloads comments, a swipe reloads the full list, and
 * scrolling to the end pages in more. Typed mention queries go to UsersApi, the results fill a
 * replaceable suggestion adapter, and tapping a row inserts the mention.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Adapter.ClanCommentsAdapter;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.ClanApi;
import com.solvotec.toalk.api.Clan.Comment;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.parceler.Parcels;

/**
 * The activity is its own swipe refresh listener and, for the mention field, its own query
 * receiver, suggestion result listener and suggestion visibility manager.
 */
public class ClanElemActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {

    /**
     * These fields stay null until ButterKnife.bind in onCreate runs the generated binder.
     */
    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    @Bind(R.id.color1)
    ImageView color1;
    @Bind(R.id.color2)
    ImageView color2;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.left_button_bg)
    View left_button_bg;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.progressTop)
    View progressTop;
    @Bind(R.id.progressBottom)
    View progressBottom;
    @Bind(R.id.feedList)
    RecyclerView commentList;
    @Bind(R.id.comment_text)
    MentionsEditText comment_text;
    @Bind(R.id.send_comment)
    ImageView send_comment;
    @Bind(R.id.mentions_grid)
    RecyclerView users_recyclerView;

    /**
     * This is the only bucket name: onQueryReceived returns it, and it is passed along with every
     * suggestion result.
     */
    private final static String BUCKET = "users-tag";
    private Me mMe;
    private ClanCommentsAdapter mAdapter;
    /**
     * The listener and the reference are set only in buildList. So they are still null when the
     * activity finishes before a topic is loaded, which is why the removal code checks both for
     * null.
     */
    private ValueEventListener mFirebaseListener;
    private Firebase myFirebaseRef;
    /**
     * buildList, buildSender and onRefresh all read argomento._id, so argomento must be set before
     * buildInterface runs.
     */
    private Argoment argomento;
    private Tracker mTracker;
    private UsersApi usersApi;
    private UserMentionAdapter users_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any view is created.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Argomento Clan Aperto");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        setContentView(R.layout.clanelemactivity_layout);
        // Binding has to follow setContentView, because the ids are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        right_button_bg.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        titleToolbar.setTypeface(bd);
        titleToolbar.setText(getResources().getString(R.string.chat_elem_title));
        // buildBackground reads club colours from mMe, so mMe must be created before it is called.
        mMe = new Me(this);
        usersApi = new UsersApi(this);
        comment_text.setQueryTokenReceiver(this);
        comment_text.setSuggestionsVisibilityManager(this);
        comment_text.setTokenizer(new WordTokenizer());
        comment_text.setHint(getString(R.string.write_text_et));
        // The adapter starts empty and is swapped for a new one each time suggestion results
        // arrive.
        users_adapter = new UserMentionAdapter(new ArrayList<>(),this);
        users_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        users_recyclerView.setAdapter(users_adapter);
        users_recyclerView.setVisibility(View.GONE);
        buildBackground();
        final Intent intent = getIntent();
        // A parcelled topic is used at once, a chat_room_id triggers an asynchronous download, and
        // an intent with neither closes the screen.
        if(intent.hasExtra("Argoment")) {
            argomento = Parcels.unwrap(intent.getExtras().getParcelable("Argoment"));
            mAdapter = new ClanCommentsAdapter(ClanElemActivity.this, argomento, new ArrayList<Comment>());
            commentList.setAdapter(mAdapter);
            buildInterface();
        }
        else if(intent.hasExtra("chat_room_id")) {
            final String chat_room_id = intent.getStringExtra("chat_room_id");
            downloadArgoment(chat_room_id);
        }
        else {
            finish();
        }
    }

    /**
     * The first two club colours are used only when the list holds more than one. Otherwise both
     * views get the default toolbar colour, and so they do when reading the colours throws
     * JSONException. setBackground needs Jelly Bean or later, so older devices take the
     * setBackgroundDrawable branch.
     */
    private void buildBackground() {
        try {
            final ArrayList<String> colors = mMe.getMeClubColors();
            // For example, a list holding a single colour has size 1 and falls to the else branch,
            // so both views show the default colour, not that club colour.
            if(colors.size()>1) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    color1.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors.get(0))));
                    color2.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors.get(1))));
                } else {
                    color1.setBackground(new ColorDrawable(Color.parseColor(colors.get(0))));
                    color2.setBackground(new ColorDrawable(Color.parseColor(colors.get(1))));
                }
            }
            else {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    color1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                    color2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                } else {
                    color1.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                    color2.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                }
            }
        } catch (JSONException e) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                color1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                color2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
            } else {
                color1.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                color2.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
            }
            e.printStackTrace();
        }
    }

    /**
     * The interface is built inside the success callback. A null topic and a failed request both
     * finish the activity.
     */
    private void downloadArgoment(final String chat_room_id) {
        Log.e("chat_room_id", chat_room_id);
        ClanApi.getCharArgomentById(chat_room_id, new ClanApi.CallbackChatAgoment() {
            @Override
            public void callbackSuccess(Argoment argoment) {
                if(argoment!=null) {
                    argomento = argoment;
                    mAdapter = new ClanCommentsAdapter(ClanElemActivity.this, argomento, new ArrayList<Comment>());
                    commentList.setAdapter(mAdapter);
                    buildInterface();
                }
                else {
                    finish();
                }
            }

            @Override
            public void callbackError() {
                finish();
            }
        });
    }

    /**
     * buildList must run first, because it attaches the layout manager and the Firebase listener
     * that trigger the first comment load.
     */
    private void buildInterface() {
        buildList();
        buildSender();
    }

    private void buildList() {
        // Imposto la grafica
        swipeLayout.setProgressViewOffset(false, 0, DisplayUtils.dpToPx(this, 56));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative,
                R.color.toalk_green_light_alternative);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The top progress view stays visible until a comment fetch succeeds; the error callbacks
        // leave it shown.
        progressTop.setVisibility(View.VISIBLE);
        commentList.setHasFixedSize(true);
        commentList.setLayoutManager(mLayoutManager);
        // The listener pages in more comments when a scroll state change finds the last item
        // visible.
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int visibleItemCount, totalItemCount, firstVisibleItem;
            private boolean loading = false;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                try {
                    visibleItemCount = view.getChildCount(); //Serve per capire quando fare il refresh
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // For example, with the first visible item at 10, 5 child views and 15 items,
                    // 10 + 5 >= 15 is true and a page load starts.
                    boolean needRefresh = (firstVisibleItem + visibleItemCount >= totalItemCount);

                    // Is it the end of the list and we aren't already refreshing
                    if (needRefresh && !loading) {
                        // Lo indico con una barra di caricamento
                        progressBottom.setVisibility(View.VISIBLE);
                        // The loading flag blocks further page requests until loadNextData calls
                        // callbackCall, so paging stays off if that callback never comes.
                        loading = true;

                        // Chiedo al server altri commenti
                        if (commentList.getAdapter() != null) {
                            mAdapter.loadNextData((ProgressBar) progressBottom, new CallbackFunction() {
                                @Override
                                public void callbackCall() {
                                    loading = false;
                                }
                            });
                        }
                    }
                }
                catch (NullPointerException e) {
                }
            }
        });
        // Inizializzo il riferimento al contatore della stanza sul database
        myFirebaseRef = new Firebase(getString(R.string.firebase_url) + "/ClanChats/ClanRoom_"+argomento._id+"/count");
        mFirebaseListener = myFirebaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With comments already shown, only those since the first item's creation_time are
                // fetched and placed on top. With none shown, the whole list is fetched.
                if (mAdapter.getItemsCount() > 0) {
                    HashMap<String, String> args = new HashMap<>();
                    args.put("since", mAdapter.getItems().get(0).creation_time );
                    ClanApi.getChatCommentsByArgoment(argomento._id, args, new ClanApi.CallbackCommentChat() {
                        @Override
                        public void callbackSuccess(ArrayList<Comment> comments) {
                            mAdapter.addItemsOnTop(comments);
                            mAdapter.notifyDataSetChanged();
                            progressTop.setVisibility(View.GONE);
                        }

                        @Override
                        public void callbackError() {
                        }
                    });
                } else {
                    ClanApi.getChatCommentsByArgoment(argomento._id, null, new ClanApi.CallbackCommentChat() {
                        @Override
                        public void callbackSuccess(ArrayList<Comment> comments) {
                            // setItems replaces the list instead of appending to it.
                            mAdapter.setItems(comments);
                            mAdapter.notifyDataSetChanged();
                            progressTop.setVisibility(View.GONE);
                        }

                        @Override
                        public void callbackError() {
                        }
                    });
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void buildSender() {
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace is not sent.
                if (!comment_text.getText().toString().trim().equals("")) {
                    removeKeyboardFocus();
                    String users = "";
                    String text = comment_text.getText().toString();
                    // Each mention span adds its user id to a comma-separated list, and its
                    // display text in the message is replaced through replaceTagText. Two mentions
                    // with ids a and b give users "a,b"; with no mentions users stays "".
                    List<MentionSpan> list = comment_text.getMentionsText().getMentionSpans();
                    for(int i=0; i<list.size(); i++) {
                        // The cast relies on every mention being a User, which holds because
                        // mentions are inserted only from the suggestion row click with a User.
                        User user = (User) list.get(i).getMention();
                        if(i>0) {
                            users += "," + user._id;
                        }
                        else {
                            users += user._id;
                        }
                        text = ToalkUtils.replaceTagText(text,list.get(i).getDisplayString(),user._id);
                    }
                    HashMap<String,String> args = new HashMap<>();
                    args.put("text", text);
                    args.put("users", users);
                    // The field is cleared and the reply count raised only once publishing succeeds,
                    // so on failure the typed text stays in the field.
                    // The comment list itself is not changed here.
                    ClanApi.publishChatComment(argomento._id, args, new ClanApi.Callback() {
                        @Override
                        public void callbackSuccess() {
                            comment_text.setText("");
                            argomento.replyes++;
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void callbackError() {
                        }
                    });
                }
            }
        });
    }

    /**
     * The keyboard is hidden only when some view has focus; otherwise nothing happens.
     */
    private void removeKeyboardFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating so that repeated calls do not add the items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.custom_icon, menu);

        final MenuItem item = menu.findItem(R.id.club);
        final RelativeLayout rl1 = (RelativeLayout) MenuItemCompat.getActionView(item);
        final ImageView icon = (ImageView) rl1.findViewById(R.id.icon);

        // The club icon URL is built from mediaserver_url, imgs/club/medium/ and the club id plus
        // .png, and it is loaded only when the club id is not empty.
        if(!mMe.getMeClubId().equals("")) {
            Picasso.with(this).load(getString(R.string.mediaserver_url) + "imgs/club/medium/"+mMe.getMeClubId()+".png").into(icon);
        }

        icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ToalkUtils.goToClubWall(mMe, ClanElemActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This calls the superclass back handling directly, so this class's onBackPressed
                // and its listener removal are skipped here; onDestroy still removes the listener.
                super.onBackPressed();
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The Firebase listener is removed so no more reloads run after leaving. onDestroy does
        // the same.
        if(myFirebaseRef!=null && mFirebaseListener!=null) {
            myFirebaseRef.removeEventListener(mFirebaseListener);
        }
        overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        if(myFirebaseRef!=null && mFirebaseListener!=null) {
            myFirebaseRef.removeEventListener(mFirebaseListener);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        ClanApi.getChatCommentsByArgoment(argomento._id, null, new ClanApi.CallbackCommentChat() {
            @Override
            public void callbackSuccess(ArrayList<Comment> comments) {
                mAdapter.setItems(comments);
                mAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
                progressTop.setVisibility(View.GONE);
            }

            @Override
            public void callbackError() {
            }
        });
    }

    @Override
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {
        if (queryToken.isExplicit()) {
            usersApi.getFollowingFromNameAndClub(queryToken.getKeywords(), mMe.getMeClubId(), new UsersApi.UsersCallback() {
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
        return Arrays.asList(BUCKET);
    }

    @Override
    public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, String bucket) {
        final List<? extends Suggestible> suggestions = result.getSuggestions();
        users_adapter = new UserMentionAdapter(result.getSuggestions(),this);
        users_recyclerView.swapAdapter(users_adapter,true);
        final boolean display = suggestions != null && suggestions.size() > 0;
        displaySuggestions(display);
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
     * This row holder for the suggestion list has its fields filled by the generated binder during
     * construction.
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
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The adapter holds a fixed list of suggestions; new results replace the whole adapter instead
     * of changing this list.
     */
    private class UserMentionAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final Context mContext;
        private List<? extends Suggestible> suggestions = new ArrayList<>();

        public UserMentionAdapter(List<? extends Suggestible> people, Context context) {
            this.suggestions = people;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_small_layout, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Only User suggestions fill the row; any other Suggestible type leaves the row as it
            // was bound.
            final Suggestible suggestion = suggestions.get(position);
            if (suggestion instanceof User){
                // setTextSize with a plain number uses scaled pixels, so this is 10sp.
                viewHolder.nickname.setTextSize(10);
                // The default avatar is set first, so a reused row shows it instead of the
                // previous image while Picasso loads.
                viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                final User person = (User) suggestion;
                viewHolder.name.setText(person.screen_name);
                // For example, a user with a follower count of 12 shows "12 " followed by the
                // user_follower string.
                viewHolder.nickname.setText(person.followers.count+" "+mContext.getResources().getString(R.string.user_follower));
                viewHolder.follow_icon.setVisibility(View.GONE);
                // A missing picture or an empty url gives the default avatar, and only a non-empty
                // url is loaded.
                if(person.picture!=null && person.picture.url!=null) {
                    if (!person.picture.url.equals("")) {
                        Picasso.with(mContext).load(person.picture.url)
                                .placeholder(R.drawable.default_user_avatar)
                                .into(viewHolder.picture);
                    } else {
                        viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                    }
                }
                else {
                    viewHolder.picture.setImageResource(R.drawable.default_user_avatar);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row inserts the user as a mention, replaces the list with an
                        // empty adapter, hides it and returns focus to the text field.
                        comment_text.insertMention(person);
                        users_recyclerView.swapAdapter(new UserMentionAdapter(new ArrayList<Suggestible>(),ClanElemActivity.this),true);
                        displaySuggestions(false);
                        comment_text.requestFocus();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The row count always matches the suggestion list given at construction.
            return suggestions.size();
        }
    }
}
