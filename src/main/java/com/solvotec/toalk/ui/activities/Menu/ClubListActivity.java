/*
 * Shows the club list screen. onCreate applies the no-action-bar theme, reports a "Lista Club"
 * screen view, binds views, installs the layout's toolbar as the support action bar with a back
 * icon, hides both toolbar buttons and sets a styled title. Back and the home arrow both finish
 * with a closing animation, and onStart/onStop report activity start and stop to Google Analytics.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;

/**
 * The official clubs: a titled toolbar and a back button over the club list (ClubsFragment, placed by its layout).
 */
public class ClubListActivity extends AppCompatActivity {


    @Bind(R.id.left_button_bg) View left_button_bg;
    @Bind(R.id.right_button_bg) View right_button_bg;
    @Bind(R.id.titleToolbar) TextView titleToolbar;

    private Tracker mTracker;
    private ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clublistactivity_layout);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        // The screen view is sent once per onCreate, including after recreation.
        mTracker.setScreenName("Lista Club");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ButterKnife.bind(this);
        // The toolbar is looked up directly instead of through a bound field.
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);

        // getting the ActionBar for Activity
        this.actionBar = getSupportActionBar();

        // removing default Title set by theme
        this.actionBar.setDisplayShowTitleEnabled(false);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setHomeButtonEnabled(true);
        // Both toolbar button backgrounds are hidden because this screen offers no toolbar
        // actions.
        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        titleToolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        titleToolbar.setText(getString(R.string.activity_clublist_title));

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Routing home through onBackPressed gives the arrow the same closing animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
            super.onBackPressed();
            // Called after super.onBackPressed so that the exit transition uses these animations
            // instead of the default ones.
            overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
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



}
