/*
 * Shows which users match the caller's contacts, as returned by the users API. onCreate sets up
 * the toolbar and list, then populateUsers picks a source from the intent. A "social_contacts"
 * string is sent unchanged, while a "rubrica_contacts" parcel list is first serialized to a JSON
 * array. Both callbacks hide the progress view, then either attach a UserAdapter with the results
 * or show the no-data view. The same empty state appears when neither extra is present or the
 * contact list is empty.
 */
package com.solvotec.toalk.ui.activities.GetFriends;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.Adapter.UserAdapter;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UserContact;
import com.solvotec.toalk.api.Users.UsersApi;

import java.util.ArrayList;

import org.parceler.Parcels;

public class UsersListActivity extends AppCompatActivity{
    /**
     * Replaced on each successful, non-empty response by an adapter holding the returned users.
     */
    private UserAdapter mAdapter;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    private Toolbar toolbar;
    private ActionBar actionBar;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.left_button_bg)
    View left_button_bg;

    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.no_data)
    View no_data;
    @Bind(R.id.usersList)
    RecyclerView usersList;
    private UsersApi usersApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the layout's toolbar can serve as the
        // action bar.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchactivity_layout);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        Typeface helvetica_bold = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        titleToolbar.setTypeface(helvetica_bold);
        titleToolbar.setText(getResources().getString(R.string.userlistactivity_title));
        right_button_bg.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        // usersApi has to exist before populateUsers runs below.
        usersApi = new UsersApi(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        usersList.setHasFixedSize(true);
        usersList.setLayoutManager(mLayoutManager);
        // populateUsers never shows progressBar; it starts in the state the layout gives it and is
        // only hidden by the branches below.
        populateUsers();
    }

    /**
     * Every path ends with the progress view hidden. The no-data view is shown unless a non-empty
     * user list arrives. The callbacks change views directly, so they must be delivered on the
     * main thread.
     */
    public void populateUsers() {
        Intent intent = getIntent();
        if (intent.hasExtra("social_contacts")) {
            // The social id string is passed through unchanged, in whatever format the caller
            // built it.
            String social_ids = intent.getStringExtra("social_contacts");
            usersApi.getSocialFriends(social_ids, new UsersApi.UsersCallback() {
                @Override
                public void onSuccess(ArrayList<User> users) {
                    progressBar.setVisibility(View.GONE);
                    // A null or empty result is treated the same as no matches.
                    if (users != null && users.size() > 0) {
                        no_data.setVisibility(View.GONE);
                        mAdapter = new UserAdapter(UsersListActivity.this, users);
                        usersList.setAdapter(mAdapter);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                // On error the progress bar is hidden and the no-data view is shown.
                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });

        }else{
            if (intent.hasExtra("rubrica_contacts")) {
               ArrayList<UserContact> contacts = Parcels.unwrap(intent.getParcelableExtra("rubrica_contacts"));
                // An empty contact list skips the request and goes straight to the empty state.
                if(contacts.size() > 0) {
                    Gson gson = new GsonBuilder().create();
                    // Gson turns the list into a JSON array with one object per UserContact, for
                    // example "[{...},{...}]" for two contacts. Its string form is the request
                    // payload.
                    JsonArray jsonUser = gson.toJsonTree(contacts).getAsJsonArray();
                    usersApi.getRubricaFriends(jsonUser.toString(), new UsersApi.UsersCallback() {
                        @Override
                        public void onSuccess(ArrayList<User> users) {
                            progressBar.setVisibility(View.GONE);
                            if (users != null && users.size() > 0) {
                                no_data.setVisibility(View.GONE);
                                mAdapter = new UserAdapter(UsersListActivity.this, users);
                                usersList.setAdapter(mAdapter);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                    });
                }else{
                    progressBar.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            } else {
                // Neither extra is present, so there is nothing to load.
                progressBar.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen with a slide-out animation. Any other item goes to the
        // superclass, and its result is returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
