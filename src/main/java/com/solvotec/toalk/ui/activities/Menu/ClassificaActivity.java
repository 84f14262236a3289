/*
 * Shows a competition ranking screen, with a switch to a competition picker. onCreate clears the
 * stored selection for the current account, keeps whichever tagged fragment was still visible
 * after recreation, and calls shoWFragment(0). shoWFragment(0) fetches a ranking through SportApi,
 * either for the stored competition id or for the user's club, and hosts it in a MultipleRanking
 * fragment tagged CLASSIFIC_MULTIPLE. shoWFragment(1) shows SelectCompetitionFragment tagged
 * SELECT_COMP, and back or the home arrow while it is visible return to the ranking. mContent
 * holds the fragment on screen so that each switch can hide it first.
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
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.fragments.ClassificaActivity.MultipleRanking;
import com.solvotec.toalk.ui.fragments.SelectCompetitionFragment;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ClassificaActivity extends AppCompatActivity {
    @Bind(R.id.actionBar)					Toolbar toolbar;
    @Bind(R.id.titleToolbar)				TextView titleToolbar;
    @Bind(R.id.left_button_bg)              View left_button_bg;
    @Bind(R.id.right_button_bg)             View right_button_bg;
    @Bind(R.id.progressBar)                 View progressBar;
    /**
     * fragmentTag, myFragment and newFragment are set just before each commitTransaction call: the
     * tag to use, any fragment already holding that tag (or null), and a fresh instance that is
     * added only when myFragment is null.
     */
    String fragmentTag = "";
    Fragment myFragment = null;
    Fragment newFragment = null;
    /**
     * The fragment last shown; shoWFragment hides it before anything else is shown.
     */
    private Fragment mContent;
    private Tracker mTracker;
    /**
     * Supplies the club id used for the fallback ranking request.
     */
    private Me mMe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // use it.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classificaactivity_layout);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        // Fields are null until this runs, so binding comes after setContentView and before any
        // use of toolbar or titleToolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        mMe = new Me(this);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        titleToolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Empties the value under "<account id>_classific_selected", so the first download after
        // opening the screen always takes the club branch. With no stored account id the key is
        // just "_classific_selected".
        editor.putString(preferences.getString("me_account_id", "") + "_classific_selected", "");
        editor.commit();
        // On recreation the fragment manager has already re-added the tagged fragments. The one
        // left visible becomes mContent so shoWFragment(0) hides it instead of stacking on top. If
        // both are visible, SELECT_COMP wins because it is checked last.
        if (savedInstanceState != null) {
            for (String tag : new String[]{"CLASSIFIC_MULTIPLE", "SELECT_COMP"}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null && !restored.isHidden())
                    mContent = restored;
            }
        }
        shoWFragment(0);
    }

    /**
     * Code 0 starts the ranking download, and its fragment appears only when a callback succeeds.
     * Code 1 shows the picker. Any other code only hides the current fragment and sends a hit with
     * the previous screen name.
     */
    public void shoWFragment(final int code) {
        // changeButtonBackground only acts on a CardView or LinearLayout, so other view types keep
        // their colour.
        changeButtonBackground(right_button_bg, getResources().getColor(R.color.white));
        if (mContent != null){
            // The hide is committed in its own transaction, before the transaction that adds or
            // shows the next fragment.
            getSupportFragmentManager().beginTransaction().hide(mContent).commit();
        }
        switch (code){
            case 0:{
                mTracker.setScreenName("Classifica");
                right_button_bg.setVisibility(View.GONE);
                left_button_bg.setVisibility(View.GONE);
                // Title and fragment are set later in the SportApi callbacks, not here.
                downloadClasssific();

                break;
            }
            case 1:{
                mTracker.setScreenName("Seleziona Competizione");
                left_button_bg.setVisibility(View.GONE);
                right_button_bg.setVisibility(View.GONE);
                titleToolbar.setText(getString(R.string.select_comp_fragment_title));
                fragmentTag = "SELECT_COMP";
                // An existing picker is reused. newInstance still builds a new one, which
                // commitTransaction uses only when none was found.
                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                newFragment =SelectCompetitionFragment.newInstance();
                commitTransaction();
                break;
            }


        }
        // Reports the screen name set in the chosen case.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * A CardView's colour goes through setCardBackgroundColor so its card background is kept. A
     * LinearLayout gets a plain background colour.
     */
    private void changeButtonBackground(View v, int color) {
        if (v instanceof CardView) {
            ((CardView) v).setCardBackgroundColor(color);
        } else if (v instanceof LinearLayout) {
            v.setBackgroundColor(color);
        }
    }

    private void downloadClasssific() {
        /**
         * Reading the selected competition id from preferences
         */
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Uses the same account-prefixed key as onCreate. The empty default means no competition
        // is selected.
        String comp_id = preferences.getString(preferences.getString("me_account_id", "") + "_classific_selected", "");
        final SharedPreferences.Editor editor = preferences.edit();

        if (comp_id != null && !comp_id.isEmpty()) {
            // Shows the name for the stored id at once, before the request returns. onSuccess may
            // then replace it with the id the server reports.
            setTitle(comp_id);
            progressBar.setVisibility(View.VISIBLE);
            SportApi.getRankingByCompetition(comp_id, new SportApi.RankingCallback() {
                @Override
                public void onSuccess(OPRanking ranking) {
                    progressBar.setVisibility(View.GONE);
                    // With no standings, nothing is shown: the previous fragment stays hidden and
                    // the progress bar is gone.
                    if (ranking.getCompetitors_list().isEmpty()) {
                        return;
                    }

                    setTitle(ranking.getCompetition_id());
                    ArrayList<OPRanking.Standing> standings = new ArrayList<OPRanking.Standing>();
                    // Several standings are passed on unchanged. A single standing is split by
                    // buildStanding into three tables. For example, one standing of 20 teams
                    // becomes home, overall and away lists of 20 teams each.
                    if (ranking.getCompetitors_list().size() > 1) {
                        //MULTIPLE
                        fragmentTag = "CLASSIFIC_MULTIPLE";
                        // Both branches use the same tag, so a second successful load reuses the
                        // existing fragment and only updates its arguments.
                        myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                        standings = ranking.getCompetitors_list();
                        newFragment = MultipleRanking.newInstance(standings);
                    } else {
                        // HOME AWAY
                        fragmentTag = "CLASSIFIC_MULTIPLE";
                        myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                        standings = buildStanding(ranking.getCompetitors_list().get(0));
                        newFragment = MultipleRanking.newInstance(standings);
                    }
                    commitTransaction(standings);
                }

                @Override
                public void onError() {
                    // On failure only the progress bar is hidden, and no fragment is shown.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            /**
             * No competition selected:
             * downloading the ranking of the user's club and storing its competition id
             */
            SportApi.getRankingByClub(mMe.getMeClubId(), new SportApi.RankingCallback() {
                // Same handling as the competition branch, plus it stores the returned competition
                // id.
                @Override
                public void onSuccess(OPRanking ranking) {
                    progressBar.setVisibility(View.GONE);
                    if (ranking.getCompetitors_list().isEmpty()) {
                        return;
                    }

                    setTitle(ranking.getCompetition_id());
                    // Saves the club's competition id under the account key. Later shoWFragment(0)
                    // calls in this activity then fetch by competition instead of by club.
                    editor.putString(preferences.getString("me_account_id", "") + "_classific_selected", ranking.getCompetition_id());
                    editor.apply();
                    ArrayList<OPRanking.Standing> standings = new ArrayList<OPRanking.Standing>();
                    if (ranking.getCompetitors_list().size() > 1) {
                        //MULTIPLE
                        fragmentTag = "CLASSIFIC_MULTIPLE";
                        myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                        standings = ranking.getCompetitors_list();
                        newFragment = MultipleRanking.newInstance(standings);
                    } else {
                        // HOME AWAY
                        fragmentTag = "CLASSIFIC_MULTIPLE";
                        myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                        // Splits a lone standing into home, overall and away tables.
                        standings = buildStanding(ranking.getCompetitors_list().get(0));
                        newFragment = MultipleRanking.newInstance(standings);
                    }
                    commitTransaction(standings);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Build home, away, solid standing -> classific
     */
    private ArrayList<OPRanking.Standing> buildStanding(OPRanking.Standing standing) {
        // Builds three standings from one: a home table from each competitor's getHome* values, an
        // away table from the getAway* values, and the input itself relabelled as the overall
        // table. teamRef and toalk_data are shared by all three copies of a team.
        ArrayList<OPRanking.Standing> standings = new ArrayList<>();
        //HOME STANDINGS
        OPRanking.Standing home = new OPRanking.Standing();
        ArrayList<OPRanking.Standing.Competitor> home_competitors = new ArrayList<>();
        // Competitors keep the input order. Positions come from the home/away position fields, and
        // the list is not re-sorted.
        for (int i = 0; i < standing.getCompetitors().size(); i++) {
            OPRanking.Standing.Competitor competitor = new OPRanking.Standing.Competitor();
            competitor.setPlayed(standing.getCompetitors().get(i).getHomePlayed());
            competitor.setAgainst(standing.getCompetitors().get(i).getHomeAgainst());
            competitor.setFor(standing.getCompetitors().get(i).getHomeFor());
            competitor.setDrawn(standing.getCompetitors().get(i).getHomeDrawn());
            competitor.setPosition(standing.getCompetitors().get(i).getHomePosition());
            competitor.setPoints(standing.getCompetitors().get(i).getHomePoints());
            competitor.setLost(standing.getCompetitors().get(i).getHomeLost());
            competitor.setTeamRef(standing.getCompetitors().get(i).getTeamRef());
            competitor.setToalk_data(standing.getCompetitors().get(i).getToalk_data());
            competitor.setWon(standing.getCompetitors().get(i).getHomeWon());
            home_competitors.add(competitor);
        }
        home.setCompetitors(home_competitors);
        home.setMatch_day(standing.getMatch_day());
        OPRanking.Standing.Round home_round = new OPRanking.Standing.Round();
        home_round.setName(getResources().getString(R.string.classific_home));
        // Round ids are "0" for home, "1" for overall and "2" for away.
        home_round.setId("0");
        home.setRound(home_round);

        //AWAY STANDINGS
        OPRanking.Standing away = new OPRanking.Standing();
        ArrayList<OPRanking.Standing.Competitor> away_competitors = new ArrayList<>();
        for (int i = 0; i < standing.getCompetitors().size(); i++) {
            OPRanking.Standing.Competitor competitor = new OPRanking.Standing.Competitor();
            competitor.setPlayed(standing.getCompetitors().get(i).getAwayPlayed());
            competitor.setAgainst(standing.getCompetitors().get(i).getAwayAgainst());
            competitor.setFor(standing.getCompetitors().get(i).getAwayFor());
            competitor.setDrawn(standing.getCompetitors().get(i).getAwayDrawn());
            competitor.setPosition(standing.getCompetitors().get(i).getAwayPosition());
            competitor.setPoints(standing.getCompetitors().get(i).getAwayPoints());
            competitor.setLost(standing.getCompetitors().get(i).getAwayLost());
            competitor.setTeamRef(standing.getCompetitors().get(i).getTeamRef());
            competitor.setToalk_data(standing.getCompetitors().get(i).getToalk_data());
            competitor.setWon(standing.getCompetitors().get(i).getAwayWon());
            away_competitors.add(competitor);
        }
        away.setCompetitors(away_competitors);
        away.setMatch_day(standing.getMatch_day());
        OPRanking.Standing.Round away_round = new OPRanking.Standing.Round();
        away_round.setName(getResources().getString(R.string.classific_away));
        away_round.setId("2");
        away.setRound(away_round);

        //SOLID STANDINGS
        OPRanking.Standing.Round round = new OPRanking.Standing.Round();
        round.setName(getResources().getString(R.string.classific_general));
        round.setId("1");
        // This overwrites the round of the caller's standing object in place.
        standing.setRound(round);


        // The list order is home, overall, away, which differs from the round-id order.
        standings.add(home);
        standings.add(standing);
        standings.add(away);

        return standings;
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence). It writes the
     * competition name from ToalkUtils into the custom toolbar text instead of the activity title.
     */
    private void setTitle(String comp_id) {
        titleToolbar.setText(ToalkUtils.getCompetitionName(comp_id, this));
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Clearing first means repeated calls do not duplicate the classific menu items.
        menu.clear();
        getMenuInflater().inflate(R.menu.classific, menu);
        return true;
    }

    /**
     *  Commit transaction for Multiple Ranking
     */
    private void commitTransaction(ArrayList<OPRanking.Standing> standings) {
        // With no fragment under fragmentTag, newFragment is added to classifica_host. Otherwise
        // the existing fragment gets the new standings in its argument bundle, wrapped by Parceler
        // under "standings", and is shown again.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (myFragment == null) {
            fragmentTransaction.add(R.id.classifica_host, newFragment, fragmentTag);
            mContent = newFragment;
        } else {
            myFragment.getArguments().putParcelable("standings", Parcels.wrap(standings));
            fragmentTransaction.show(myFragment);
            mContent = myFragment;
        }
        // Any exception from the commit is caught and ignored. Allowing state loss lets the commit
        // run even after onSaveInstanceState.
        try {
            // commit allowing state loss: the fragment state may be lost if the activity state is already saved
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception e){
        }
    }
    /**
     * Same add-or-show choice for the picker, with no arguments to update. This commit is not
     * wrapped in a try.
     */
    private void commitTransaction() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (myFragment == null) {
            fragmentTransaction.add(R.id.classifica_host, newFragment, fragmentTag);
            mContent = newFragment;
        } else {
            fragmentTransaction.show(myFragment);
            mContent = myFragment;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports are paired in onStart and onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar back arrow goes through onBackPressed, so it closes the picker first
            // when the picker is visible.
            case android.R.id.home:
                onBackPressed();
                return true;
            case  R.id.select_comp:
                // The select_comp menu item opens the competition picker.
                shoWFragment(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // If the picker was visible, it is replaced by the ranking and the activity stays.
            // Otherwise the activity finishes with the closing animation.
            if (checkFragmentChildOpened() == false){
                super.onBackPressed();
                overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
            }
        }
        catch (NullPointerException ne){
            // If the check throws a NullPointerException, back falls through to a normal finish
            // with the same animation.
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
        }
    }
    /**
     * Returns true only when SELECT_COMP is visible. In that case shoWFragment(0) runs, hiding the
     * picker and downloading the ranking again.
     */
    public Boolean checkFragmentChildOpened() {
        Fragment isSelectCompFragmentOpen = getSupportFragmentManager().findFragmentByTag("SELECT_COMP");
        if(isSelectCompFragmentOpen != null && isSelectCompFragmentOpen.isVisible()) {
            shoWFragment(0);
            return true;
        }else{
            return false;
        }
    }
}
