/*
 * Hosts three fragments in matches_host: latest matches, a competition picker and one
 * competition's match calendar. shoWFragment switches between them by hiding the current fragment
 * and then either showing the tagged instance already in the manager or adding a new one. mContent
 * tracks the fragment on screen and is recovered after recreation from whichever tagged fragment
 * is not hidden. A per-account preference holding the selected competition is cleared on create
 * and read when back leaves the picker, to choose between the calendar and the latest matches.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.fragments.MatchesActivity.DayMatchFragment;
import com.solvotec.toalk.ui.fragments.MatchesActivity.LatestMatchFragment;
import com.solvotec.toalk.ui.fragments.SelectCompetitionFragment;
import com.solvotec.toalk.utils.ToalkUtils;

public class MatchesActivity extends AppCompatActivity {


    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;

    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.left_button_bg)
    View left_button_bg;


    /**
     * Tag of the fragment most recently requested by shoWFragment.
     */
    String fragmentTag = "";
    /**
     * The fragment currently on screen; the next switch hides it first.
     */
    private Fragment mContent;


    /**
     * Existing fragment found by tag, or null on a first visit.
     */
    Fragment myFragment = null;
    /**
     * Fresh instance built on every switch; it is added only when no fragment with the tag exists.
     */
    Fragment newFragment = null;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matchesactivity_layout);
        // Obtain the shared Tracker instance.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);


        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        //Non Visualizzo il titolo
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back);

        //Imposta il font Bold
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        titleToolbar.setTypeface(bd);
        titleToolbar.setText(getString(R.string.partite_fragment_title));

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        // The key is the account id plus "_classific_selected", e.g. account "42" gives
        // "42_classific_selected". Resetting it means back from the picker returns to latest
        // matches until a competition is saved.
        editor.putString(sharedPref.getString("me_account_id", "") + "_classific_selected", "");
        editor.commit();


        // After recreation the manager restores the tagged fragments; the one left unhidden
        // becomes mContent so the first switch hides it. If several are unhidden, the last in this
        // list wins.
        if (savedInstanceState != null) {
            for (String tag : new String[]{"LATEST_MATCHES", "SELECT_COMP", "COMP_MATCHES"}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null && !restored.isHidden())
                    mContent = restored;
            }
        }

        // Every creation starts on the latest-matches fragment.
        shoWFragment(0, "");

    }

    /**
     * Code 0 shows latest matches, 1 the competition picker and 2 the calendar for comp_id. Any
     * other code sets none of the fields, so the transaction reuses the previous call's fragment
     * and tag.
     */
    public void shoWFragment(int code, String comp_id) {

        // Hiding is committed in its own transaction, ahead of the transaction that shows the
        // target.
        if (mContent != null)
            getSupportFragmentManager().beginTransaction().hide(mContent).commit();

        //Modificiamo il colore di sfondo del pulsante
        changeButtonBackground(right_button_bg, getResources().getColor(R.color.white));

        switch (code) {


            case 0:


                left_button_bg.setVisibility(View.GONE);
                right_button_bg.setVisibility(View.GONE);

                fragmentTag = "LATEST_MATCHES";
                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                newFragment = LatestMatchFragment.newInstance();
                titleToolbar.setText(getString(R.string.partite_fragment_title));
                mTracker.setScreenName("Ultimi Match");


                break;

            case 1:


                left_button_bg.setVisibility(View.GONE);
                right_button_bg.setVisibility(View.GONE);


                fragmentTag = "SELECT_COMP";
                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                newFragment = SelectCompetitionFragment.newInstance();
                titleToolbar.setText(getString(R.string.select_comp_fragment_title));
                mTracker.setScreenName("Seleziona Competizione");


                break;

            case 2:

                left_button_bg.setVisibility(View.GONE);
                right_button_bg.setVisibility(View.GONE);

                fragmentTag = "COMP_MATCHES";
                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                // The competition id is passed into the new calendar fragment; it is used only if
                // no calendar fragment exists yet.
                newFragment = DayMatchFragment.newInstance(comp_id);

                titleToolbar.setText(ToalkUtils.getCompetitionName(comp_id, this));

                mTracker.setScreenName("Calendario");
                break;

            default:
                break;
        }
        // One screen hit per switch, carrying the name set in the chosen case.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // First visit adds the new fragment under its tag; later visits show the existing one and
        // discard the new instance.
        if (myFragment == null) {

            transaction.add(R.id.matches_host, newFragment, fragmentTag);
            mContent = newFragment;
        } else {

            if (myFragment instanceof DayMatchFragment) {

                // An existing calendar fragment gets the new comp_id written into its arguments
                // bundle instead of being replaced.
                myFragment.getArguments().putString("comp_id", comp_id);
            }
            transaction.show(myFragment);
            mContent = myFragment;
        }

        // commitAllowingStateLoss lets a switch go through even after the state has been saved, at
        // the cost that the change can be lost on restore.
        transaction.commitAllowingStateLoss();

    }

    private void changeButtonBackground(View v, int color) {

        // A CardView paints its background through its card colour, so it needs its own setter.
        if (v instanceof CardView) {

            ((CardView) v).setCardBackgroundColor(color);
        } else if (v instanceof LinearLayout) {
            v.setBackgroundColor(color);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear();
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.classific, menu);

        return true;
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
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean return_value;

        switch (item.getItemId()) {

            case R.id.select_comp:

                // The select_comp menu item opens the competition picker.
                shoWFragment(1, "");
                return_value = true;
                break;

            case android.R.id.home:
                // onBackPressed may only switch fragments; the close animation is still applied
                // afterwards.
                onBackPressed();
                overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
                return_value = true;
                break;

            default:
                return_value = super.onOptionsItemSelected(item);
                break;
        }

        return return_value;
    }

    @Override
    public void onResume() {

        super.onResume();

    }


    @Override
    public void onBackPressed() {

        try {

            // The picker handles back itself by switching fragments; otherwise the activity
            // finishes with the close animation.
            if (!checkFragmentChildOpened()) {

                super.onBackPressed();
                overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
            }

        } catch (NullPointerException e) {

            // A NullPointerException while checking falls back to finishing the activity the same
            // way.
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
        }

    }


    /**
     * When the picker is visible, moves to the saved competition's calendar, or to latest matches
     * if none is saved, and returns true. It returns false otherwise, leaving back to the caller.
     */
    public Boolean checkFragmentChildOpened() {


        Fragment select_comp = getSupportFragmentManager().findFragmentByTag("SELECT_COMP");
        if (select_comp != null && select_comp.isVisible()) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String comp_selected = sharedPref.getString(sharedPref.getString("me_account_id", "") + "_classific_selected", "");
            // An empty value, the default after onCreate's reset, leads to latest matches.
            if (comp_selected != null && !comp_selected.equals("")) {
                shoWFragment(2, comp_selected);
            } else {
                shoWFragment(0, "");
            }

            return true;
        }


        return false;
    }


}
