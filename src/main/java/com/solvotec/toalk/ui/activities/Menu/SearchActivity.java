/*
 * Shows a list of users: on creation it loads suggested users through UsersApi.getPossibleFriends,
 * then replaces them with name-search results as the user types into or submits the toolbar
 * SearchView. Each lookup shows progressBar, and its callback hides it and toggles no_data
 * depending on whether any users came back. Lookups started by typing are numbered with
 * queryGeneration so a reply to an older query is ignored; submitted lookups are not numbered.
 * Screen views and activity start and stop are reported to Google Analytics, and leaving the
 * screen uses custom close transitions.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.Adapter.SearchUserAdapter;
import com.solvotec.toalk.api.Users.Adapter.UserAdapter;
import com.solvotec.toalk.api.Users.Adapter.UsersAdapter;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private Tracker mTracker;

    @Bind(R.id.titleToolbar) TextView titleToolbar;

    @Bind(R.id.usersList) RecyclerView usersList;
    @Bind(R.id.left_button_bg) View left_button_bg;
    @Bind(R.id.right_button_bg) View right_button_bg;
    @Bind(R.id.progressBar) View progressBar;
    @Bind(R.id.no_data) View no_data;

    private ActionBar actionBar;
    private Toolbar toolbar;

    // Adapter for the recyclerview
    private UsersAdapter mAdapter;

    // define your searchview
    private SearchView searchView;
    /**
     * Created in onCreate; the suggested-users load and both search handlers go through it.
     */
    private UsersApi userApi;
    // Counts the lookups started by onQueryTextChange; only the latest one may fill the list.
    private int queryGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchactivity_layout);

        // Get tracker.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Ricerca Menu");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Must follow setContentView: the @Bind fields are found in the inflated layout and stay
        // null until this call, and the lines below use them.
        ButterKnife.bind(this);

        userApi = new UsersApi(this);
        // The toolbar is not a bound field here, so it is looked up by hand before being made the
        // support action bar.
        toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);

        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        titleToolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        titleToolbar.setText("");

        // Setup the layoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Tells the RecyclerView its own size does not change with the adapter contents.
        usersList.setHasFixedSize(true);
        usersList.setLayoutManager(mLayoutManager);

        // Load the suggested users before any search
        userApi.getPossibleFriends(new UsersApi.UsersCallback() {

            @Override
            public void onSuccess(ArrayList<User> users) {
                progressBar.setVisibility(View.GONE);
                if (users.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    // Suggestions use SearchUserAdapter, while search results below use
                    // UserAdapter.
                    mAdapter = new SearchUserAdapter(SearchActivity.this, users);
                    usersList.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search item comes from the home menu inflated above; its action view is the
        // SearchView.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        // Expands the field at once and keeps it expanded, so typing can begin without tapping an
        // icon first.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getResources().getString(R.string.search_users));
        // search_src_text is the SearchView's inner text field, fetched only to set its font.
        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf"));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Runs after onBackPressed, which has already applied its own close transition.
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        progressBar.setVisibility(View.VISIBLE);

        try {
            userApi.getUserFromName(s, new UsersApi.UsersCallback() {

                @Override
                public void onSuccess(ArrayList<User> users) {
                    progressBar.setVisibility(View.GONE);
                    if (users != null && users.size() > 0) {
                        no_data.setVisibility(View.GONE);
                        mAdapter = new UserAdapter(SearchActivity.this, users);
                        usersList.setAdapter(mAdapter);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    // On error the list is left as it was and the no-data message is hidden.
                    no_data.setVisibility(View.GONE);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        progressBar.setVisibility(View.VISIBLE);
        // Example: typing "a" starts generation 1 and "ab" generation 2; if the reply for "a"
        // arrives afterwards, queryGeneration is already 2, so that reply is dropped, progress bar
        // included, and only the reply for "ab" updates the screen.
        final int generation = ++queryGeneration;

        try {
            userApi.getUserFromName(s, new UsersApi.UsersCallback() {

                @Override
                public void onSuccess(ArrayList<User> users) {
                    if (generation != queryGeneration) return;
                    progressBar.setVisibility(View.GONE);
                    if (users != null && users.size() > 0) {
                        no_data.setVisibility(View.GONE);
                        mAdapter = new UserAdapter(SearchActivity.this, users);
                        usersList.setAdapter(mAdapter);
                    } else {
                        // An empty reply installs an empty adapter so rows from the previous query
                        // disappear behind the no-data message.
                        mAdapter = new UserAdapter(SearchActivity.this, new ArrayList<User>());
                        usersList.setAdapter(mAdapter);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    // Stale errors are dropped too, so they cannot hide the progress bar of a
                    // newer lookup.
                    if (generation != queryGeneration) return;
                    progressBar.setVisibility(View.GONE);
                    no_data.setVisibility(View.GONE);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the close pair.
        overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
    }
}
