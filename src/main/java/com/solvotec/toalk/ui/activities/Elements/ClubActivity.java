/*
 * Shows a club's status wall with pull-to-refresh, paging at the end of the list, and a toggle for
 * following the club. onCreate resolves the club in one of two ways: from a parcelled "Club"
 * extra, or from a "/club/<id>" deep link fetched through ClubApi. In any other case the activity
 * finishes. buildList then installs a ClubStatusAdapter, a scroll listener that loads the next
 * page, and the first-page request. The menu's fan icon reads and changes the follow state through
 * Me, after a confirmation dialog whose icon is the club image.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.ClubApi;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Status.Adapter.ClubStatusAdapter;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Acts as its own swipe-refresh listener; onRefresh reloads the first page of the wall.
 */
public class ClubActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.actionBar)
    Toolbar toolbar;

    @Bind(R.id.toolbarTitleLayout)
    LinearLayout toolbarTitleLayout;

    @Bind(R.id.progressBar)
    View progressBar;

    @Bind(R.id.progressBottom)
    View progressBottom;

    @Bind(R.id.toolbar_shadow)
    View toolbar_shadow;

    @Bind(R.id.right_button_bg)
    View right_button_bg;

    @Bind(R.id.left_button_bg)
    View left_button_bg;

    @Bind(R.id.toolbar_background)
    View toolbar_background;

    @Bind(R.id.statusList)
    RecyclerView statusList;

    private LinearLayoutManager mLayoutManager;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    private ClubStatusAdapter mAdapter;

    private int list_padding;

    public Me mMe;
    /**
     * Null until onCreate unwraps it or the deep-link fetch succeeds. buildList, onRefresh and the
     * menu all read its id.
     */
    private Club mClub;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clubactivity_layout);

        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Profilo Club");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The background, shadow and title of the toolbar are hidden; only the back icon and menu
        // icon remain visible.
        toolbar_background.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar_shadow.setVisibility(View.GONE);

        toolbarTitleLayout.setVisibility(View.GONE);
        mMe = new Me(ClubActivity.this);
        mLayoutManager = new LinearLayoutManager(ClubActivity.this);

        statusList.setHasFixedSize(true);
        statusList.setLayoutManager(mLayoutManager);

        Intent intent = getIntent();
        String action = intent.getAction();

        // An extra takes priority over the intent action. A deep link must use ACTION_VIEW, and
        // any other intent closes the screen at once.
        if(intent.hasExtra("Club"))
        {
            mClub = Parcels.unwrap(intent.getParcelableExtra("Club"));

            buildList();
        }
        else if (Intent.ACTION_VIEW.equals(action))
        {
            // String.valueOf turns missing data into "null", which has no "/club/" and so leads to
            // finish.
            String targetUrl = String.valueOf(intent.getData());

            if(targetUrl.indexOf("/club/") > 0)
            {
                String club_id;

                if(targetUrl.indexOf("?") > 0)
                {
                    club_id = targetUrl.substring(targetUrl.indexOf("/club/") + ("/club/").length(), targetUrl.indexOf("?"));
                }
                else
                {
                    club_id = targetUrl.substring(targetUrl.indexOf("/club/") + ("/club/").length(), targetUrl.length());
                }

                ClubApi.getClubInfo(club_id, new ClubApi.ClubCallback() {
                    @Override
                    public void onSuccessResult(Club club_added) {
                        if(club_added != null)
                        {
                            mClub = club_added;
                            // The menu was built while mClub was still null, so it is rebuilt to
                            // give the fan icon its state and click handler.
                            supportInvalidateOptionsMenu();
                            buildList();
                        }
                        else
                        {
                            finish();
                        }
                    }

                    @Override
                    public void onError() {
                        finish();
                    }
                });
            }
            else
            {
                finish();
            }
        }
        else
        {
            finish();
        }
    }

    /**
     * Wires refresh and paging, then starts the first-page load. The adapter begins with an empty
     * list, and setItems fills it when the wall arrives.
     */
    private void buildList() {
        swipe_container.setOnRefreshListener(ClubActivity.this);
        swipe_container.setColorSchemeResources(R.color.toalk_actionbar_color2, R.color.toalk_actionbar_color1);

        mAdapter = new ClubStatusAdapter(ClubActivity.this, mClub, new ArrayList<Status>());

        statusList.setAdapter(mAdapter);

        statusList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Blocks a second next-page request until loadNextData's callback clears the flag.
            private boolean loading = false;

            int totalItemCount, visibleItemCount, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    visibleItemCount = recyclerView.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // The check runs on scroll-state changes, not on every scrolled pixel. For
                    // example, 5 visible children starting at position 15 in 20 items gives 20 >=
                    // 20, so the next page is requested.
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        if (!loading) {
                            loading = true;

                            if (statusList.getAdapter() != null) {
                                ((ClubStatusAdapter) statusList.getAdapter()).loadNextData(progressBottom, StatusApi.getClubWallUrl(mClub.id), new CallbackFunction() {
                                    @Override
                                    public void callbackCall() {
                                        loading = false;
                                    }
                                });
                            }
                        }

                    }
                } catch (NullPointerException e) {
                }
            }
        });

        // The spinner is shown for the first load and hidden on success and on error alike.
        progressBar.setVisibility(View.VISIBLE);
        StatusApi.getClubWallById(mClub.id, new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> mStatuses) {
                progressBar.setVisibility(View.GONE);
                mAdapter.setItems(mStatuses);
            }

            @Override
            public void callbackError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees this activity's visible
        // lifecycle.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * The fan icon is selected when the user already follows the club. If mClub is still null, the
     * exception is caught before the click listener is set, and the icon stays inert until the
     * menu is rebuilt.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_icon, menu);
        RelativeLayout f_bt = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        final ImageView icon = (ImageView) f_bt.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.club_fan_states);
        try {
            if(mMe.isFollowingClub(mClub.id))
                icon.setSelected(true);
            else
                icon.setSelected(false);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clubFanRequest(icon,mClub.name, mClub.id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a confirmation dialog for the follow toggle. Its message depends on the icon's
     * current state: selected means the unfan message is shown. Confirming calls unsetClubFun or
     * setClubFun on Me and flips the icon to match; cancelling just dismisses the dialog.
     */
    private void clubFanRequest(final ImageView icon, String club_name, final String club_id) {
        MaterialDialog.Builder dialog_builder = new MaterialDialog.Builder(ClubActivity.this)
                .title(club_name)
                .positiveColorRes(R.color.toalk_actionbar_color1)
                .negativeColor(0xff000000)
                .positiveText(R.string.positive_button_dialog)
                .negativeText(R.string.negative_button_dialog)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (icon.isSelected()) {
                            mMe.unsetClubFun(club_id);
                            icon.setSelected(false);
                        } else {
                            mMe.setClubFun(club_id);
                            icon.setSelected(true);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                });

        if(icon.isSelected())
            dialog_builder.content(R.string.unfan_dialog_message);
        else
            dialog_builder.content(R.string.fan_dialog_message);

        final MaterialDialog dialog = dialog_builder.build();

        MediaDownloader mMediaDownloader = new MediaDownloader(ClubActivity.this);
        // The dialog is shown only after the club's medium image comes back non-null, and that
        // image becomes the dialog's icon. If the result is null, the dialog never appears.
        mMediaDownloader.downloadImmagine(getString(R.string.mediaserver_url) + "imgs/club/medium/" + club_id + ".png", new CallbackWithResult() {
            @Override
            public void callbackCall(Object result) {
                if(result != null) {
                    dialog.setIcon((Drawable)result);
                    // Prevents showing the dialog again if the callback fires while it is already
                    // open.
                    if(!dialog.isShowing()) {
                        dialog.show();
                    }
                }

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up calls super.onBackPressed directly, so the exit transition is set once, here.
                super.onBackPressed();
                ClubActivity.this.overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ClubActivity.this.overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
    }

    /**
     * Replaces the adapter's items with a fresh first page. The refresh spinner stops whether the
     * request succeeds or fails.
     */
    @Override
    public void onRefresh() {
        swipe_container.setRefreshing(true);
        StatusApi.getClubWallById(mClub.id, new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> mStatuses) {
                mAdapter.setItems(mStatuses);
                swipe_container.setRefreshing(false);
            }

            @Override
            public void callbackError() {
                swipe_container.setRefreshing(false);
            }
        });
    }
}
