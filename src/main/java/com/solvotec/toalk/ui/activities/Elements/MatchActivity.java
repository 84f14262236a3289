/*
 * Shows one match: a header with both clubs' names, crests and scores, and a three-tab pager of
 * match fragments. onCreate styles the toolbar and header, then fills the header from intent
 * extras. For a view intent it instead extracts a match id from the intent data and loads the
 * match through SportApi. Each successful path ends in buildMatchActivity, which builds the pager
 * adapter and the tab strip. The adapter stores the fragments it creates in the activity's fields,
 * so the toolbar refresh icon can ask each one to refresh. updateMatchResult and updateMatchStatus
 * are public hooks that change the score text and its colour.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.fragments.MatchActivity.CronacaFragment;
import com.solvotec.toalk.ui.fragments.MatchActivity.FormazioneFragment;
import com.solvotec.toalk.ui.fragments.MatchActivity.TabellinoFragment;
import com.solvotec.toalk.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MatchActivity extends AppCompatActivity {

    /**
     * Obtained from AppController in onCreate and used there once to record a screen view named
     * Match.
     */
    private Tracker mTracker;

    //I dati partita
    private String match_id, club_id_1, club_id_2;
    //Pager
    ArrayList<String> elementi = null;

    //Elementi di navigazione
    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.titleToolbar) TextView titleToolbar;
    @Bind(R.id.toolbar_shadow)
    View toolbar_shadow;

    @Bind(R.id.home_img) ImageView home_img;
    @Bind(R.id.home_name) TextView home_name;
    @Bind(R.id.home_result) TextView home_result;
    @Bind(R.id.separator) TextView separator;
    @Bind(R.id.away_result) TextView away_result;
    @Bind(R.id.away_name) TextView away_name;
    @Bind(R.id.away_img) ImageView away_img;

    @Bind(R.id.sliding_tabs)PagerSlidingTabStrip titles;
    @Bind(R.id.news_holder)
    ViewPager pager;

    //Fragments
    private TabellinoFragment mTabellino;
    /**
     * Each of these three holds the latest fragment the adapter created for its tab. Each stays
     * null until that tab's page is created, which refreshMatchInfo relies on.
     */
    private CronacaFragment mCronaca;
    private FormazioneFragment mFormazione;

    //Adapters
    private MatchPagerAdapter mPagerAdapter;

    /**
     *
     * Adapter per il ViewPager
     *
     */
    public class MatchPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * getCount returns this list's size, so its length decides how many pages exist: three as
         * built by buildMatchActivity.
         */
        private ArrayList<String> titles;

        public MatchPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Replaces the list only. The pager sees a new count or new titles only after
         * notifyDataSetChanged.
         */
        public void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Positions beyond 2 fall to the default branch and get a Tabellino fragment that is not
         * stored in any field.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fr;
            // Position 0 gives a Tabellino fragment, 1 a Cronaca fragment and 2 a Formazione
            // fragment, which also takes both club ids. Each new instance overwrites the stored
            // reference, so a refresh reaches the latest one. match_id and the club ids are read
            // when the page is created, so they must already be set by then.
            switch (position) {
                case 0:
                    mTabellino = TabellinoFragment.newInstance(match_id, position);
                    fr = mTabellino;
                    break;
                case 1:
                    mCronaca = CronacaFragment.newInstance(match_id, position);
                    fr = mCronaca;
                    break;
                case 2:
                    mFormazione = FormazioneFragment.newInstance(match_id, club_id_1, club_id_2, position);
                    fr = mFormazione;
                    break;

                default:
                    fr = TabellinoFragment.newInstance(match_id, position);
                    break;
            }
            return fr;
        }

        /**
         * Triggered by the toolbar refresh icon. Any tab whose fragment has not been created yet
         * is skipped.
         */
        public void refreshMatchInfo() {
            if (mTabellino != null) {
                mTabellino.refreshInfo();
            }
            if (mCronaca != null) {
                mCronaca.refreshInfo();
            }
            if (mFormazione != null) {
                mFormazione.refreshInfo();
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages.
         * Recreating them runs getItem again, which reassigns the three fragment fields.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built without an action bar,
        // leaving room for the bound toolbar.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matchactivity_layout);

        // Google Analytics
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Match");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //Bindo i tasti
        ButterKnife.bind(this);

        //Altri componenti
        setSupportActionBar(toolbar);
        // These calls need ButterKnife.bind to have run above, or the fields would still be null.
        // On this screen the toolbar background, both button backgrounds and the shadow are
        // hidden.
        toolbar_background.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        toolbar_shadow.setVisibility(View.GONE);

        // setSupportActionBar was just given the bound toolbar, so this is not null. The built-in
        // title is off because titleToolbar shows it, and the home button works as back (see
        // onOptionsItemSelected).
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);

        // Bold is used for the title, scores and separator, roman for the club names.
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

        titleToolbar.setTypeface(bd);
        home_result.setTypeface(bd);
        away_result.setTypeface(bd);
        separator.setTypeface(bd);
        home_name.setTypeface(rm);
        away_name.setTypeface(rm);

        titleToolbar.setTextColor(getResources().getColor(R.color.white));
        titleToolbar.setText(getString(R.string.match_title));

        Intent intent = getIntent();
        String action = intent.getAction();

        // L'intent può arrivare dal fuori oppure da dentro dell'App
        if (intent.hasExtra("match_id")) {
            // Covers an intent from inside the app. buildMatchInterface reads the remaining extras
            // and finishes the activity if any are missing.
            buildMatchInterface();
        } else if (Intent.ACTION_VIEW.equals(action)) {
            // The match id is the text after "/match/" up to the first "?", or to the end of the
            // string. For example, data ending in "/match/123?x=1" gives "123". If "/match/" is
            // not found after position 0, nothing is loaded and the header stays as laid out.
            String data = String.valueOf(intent.getData());

            if (data.indexOf("/match/") > 0) {
                if (data.indexOf("?") > 0) {
                    match_id = data.substring(data.indexOf("/match/") + "/match/".length(), data.indexOf("?"));
                } else {
                    match_id = data.substring(data.indexOf("/match/") + "/match/".length(), data.length());
                }

                // On success the header and pager are built from the loaded match; on error the
                // activity closes.
                SportApi.getCalendarMatchById(match_id, new SportApi.CalendarMatchCallback() {
                    @Override
                    public void onSuccess(OPCalendarMatch match) {
                        updateMatchInferface(match);
                    }

                    @Override
                    public void onError() {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Expects at least two team entries; if entry 0's side is not "Home", entry 1 is taken as
     * home. Every "t" is removed from a team ref to form the club id, e.g. "t42" becomes "42".
     * These ids name the crest images and are passed to the Formazione tab. Scores are shown as
     * whole numbers via intValue.
     */
    private void updateMatchInferface(OPCalendarMatch match) {
        if (match.getTeamData().get(0).getSide().equals("Home")) {
            club_id_1 = match.getTeamData().get(0).getTeamRef().replaceAll("t", "");
            club_id_2 = match.getTeamData().get(1).getTeamRef().replaceAll("t", "");

            home_name.setText(match.getTeamData().get(0).getToalkData().getClub().name);
            away_name.setText(match.getTeamData().get(1).getToalkData().getClub().name);
            home_result.setText(String.valueOf(match.getTeamData().get(0).getScore().intValue()));
            away_result.setText(String.valueOf(match.getTeamData().get(1).getScore().intValue()));
        } else {
            club_id_1 = match.getTeamData().get(1).getTeamRef().replaceAll("t", "");
            club_id_2 = match.getTeamData().get(0).getTeamRef().replaceAll("t", "");

            home_name.setText(match.getTeamData().get(1).getToalkData().getClub().name);
            away_name.setText(match.getTeamData().get(0).getToalkData().getClub().name);
            home_result.setText(String.valueOf(match.getTeamData().get(1).getScore().intValue()));
            away_result.setText(String.valueOf(match.getTeamData().get(0).getScore().intValue()));
        }

        // Each crest URL is the media server base plus imgs/club/big/, the club id and .png, the
        // same pattern buildMatchInterface uses.
        Picasso.with(this).load(getString(R.string.mediaserver_url) + "imgs/club/big/" + club_id_1 + ".png").into(home_img);
        Picasso.with(this).load(getString(R.string.mediaserver_url) + "imgs/club/big/" + club_id_2 + ".png").into(away_img);

        buildMatchActivity();
    }

    private void buildMatchInterface() {
        Intent intent = getIntent();
        String result_1, result_2, club_name_1, club_name_2;

        // match_id is set here, before buildMatchActivity, so the pager's fragments receive it.
        if (intent.hasExtra("match_id")) {
            match_id = intent.getStringExtra("match_id");
        }
        // All six extras are needed. If any is absent, the activity finishes without building the
        // pager.
        if (intent.hasExtra("result_1") && intent.hasExtra("result_2") && intent.hasExtra("club_name_1") &&
                this.getIntent().hasExtra("club_name_2") && this.getIntent().hasExtra("club_id_1") && this.getIntent().hasExtra("club_id_2")) {
            result_1 = intent.getStringExtra("result_1");
            result_2 = intent.getStringExtra("result_2");
            club_name_1 = intent.getStringExtra("club_name_1");
            club_name_2 = intent.getStringExtra("club_name_2");
            club_id_1 = intent.getStringExtra("club_id_1");
            club_id_2 = intent.getStringExtra("club_id_2");

            // Each name is lower-cased and then given a capital first letter, e.g. "AC MILAN"
            // becomes "Ac milan".
            String home_club_name = club_name_1.toLowerCase();
            home_club_name = home_club_name.substring(0, 1).toUpperCase() + home_club_name.substring(1).toLowerCase();

            String away_club_name = club_name_2.toLowerCase();
            away_club_name = away_club_name.substring(0, 1).toUpperCase() + away_club_name.substring(1).toLowerCase();

            home_name.setText(home_club_name);
            away_name.setText(away_club_name);
            // The results are shown exactly as passed, unlike updateMatchInferface, which formats
            // numeric scores.
            home_result.setText(result_1);
            away_result.setText(result_2);

            Picasso.with(this).load(getString(R.string.mediaserver_url) + "imgs/club/big/" + club_id_1 + ".png").into(home_img);
            Picasso.with(this).load(getString(R.string.mediaserver_url) + "imgs/club/big/" + club_id_2 + ".png").into(away_img);

            buildMatchActivity();
        } else {
            finish();
        }
    }

    /**
     *
     * Costruisco l'activity della partita
     *
     */
    private void buildMatchActivity() {
        // This order must match the positions in getItem: tabellino at 0, chronicle at 1, lineup
        // at 2.
        elementi = new ArrayList<>();
        elementi.add(getString(R.string.match_tabellino));
        elementi.add(getString(R.string.match_chronicle));
        elementi.add(getString(R.string.match_lineup));

        mPagerAdapter = new MatchPagerAdapter(getSupportFragmentManager(), elementi);
        pager.setAdapter(mPagerAdapter);
        // A limit of 3 with three pages lets the pager create and keep every page from any
        // position. That way the three fragment fields get set and refreshes can reach every tab.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(0);

        //Preparo le tab
        Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        // Selected and unselected tabs share white text and differ only in typeface: bold when
        // selected, roman otherwise. The 15sp size is converted to pixels. setViewPager comes last
        // and relies on the adapter set on the pager above.
        titles.setTabSwitch(true);
        titles.setActivateTextColor(getResources().getColor(R.color.white));
        titles.setDeactivateTextColor(getResources().getColor(R.color.white));
        titles.setDefaultTabTypeface(rm, Typeface.NORMAL);
        titles.setSelectedTabTypeFace(bd, Typeface.BOLD);
        titles.setTextColor(getResources().getColor(R.color.white));
        titles.setTextSize(DisplayUtils.spToPx(this, 15f));
        titles.setViewPager(pager);
    }

    /**
     * Paired with reportActivityStop in onStop, so Google Analytics sees when this screen starts
     * and stops.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * These three are bound like the fields above, and onCreate hides them.
     */
    @Bind(R.id.toolbar_background)
    View toolbar_background;
    @Bind(R.id.left_button_bg)
    View left_button_bg;

    @Bind(R.id.right_button_bg)
    View right_button_bg;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from doubling if the menu is created again. The club item's
        // action view becomes a refresh button: its icon is swapped, and a tap refreshes each
        // created tab. Before the pager is built the adapter is null, so taps do nothing.
        menu.clear ();
        getMenuInflater().inflate(R.menu.custom_icon, menu);

        RelativeLayout right_menu = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        ImageView right_icon = (ImageView) right_menu.findViewById(R.id.icon);
        right_icon.setImageResource(R.drawable.ic_refresh_white);
        right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPagerAdapter != null) {
                    mPagerAdapter.refreshMatchInfo();
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back. Any other item goes to the default handling, and that
        // result is returned.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     *
     * Aggiorno il risultato della partita
     *
     */
    public void updateMatchResult(String home_score, String away_score) {
        // Scores only go up. Each side is replaced when its text is empty or when the new value is
        // larger: a current "2" stays "2" when given "1" and becomes "3" when given "3". A score
        // or current text that fails to parse or cast ends the update silently, leaving any text
        // not yet set unchanged.
        try {
            Integer home_score_int = Integer.parseInt(home_score);
            Integer away_score_int = Integer.parseInt(away_score);

            if (home_result.getText() == null || home_result.getText().equals("")) {
                home_result.setText(String.valueOf(home_score_int));
            } else {
                Integer current_score = Integer.parseInt((String) home_result.getText());
                if (home_score_int > current_score) {
                    home_result.setText(String.valueOf(home_score_int));
                }
            }

            if (away_result.getText() == null || away_result.getText().equals("")) {
                away_result.setText(String.valueOf(away_score_int));
            } else {
                Integer current_score = Integer.parseInt((String) away_result.getText());
                if (away_score_int > current_score) {
                    away_result.setText(String.valueOf(away_score_int));
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Only the five listed status strings, with "Full Time" accepted in both spellings, give white
     * scores. Any other value, null included, colours both scores light green.
     */
    public void updateMatchStatus(String matchStatus) {
        if (matchStatus != null && (matchStatus.equals("Full Time") || matchStatus.equals("FullTime") || matchStatus.equals("PreMatch") || matchStatus.equals("PostMatch") || matchStatus.equals("Abandoned"))) {
            home_result.setTextColor(getResources().getColor(R.color.white));
            away_result.setTextColor(getResources().getColor(R.color.white));
        } else {
            home_result.setTextColor(getResources().getColor(R.color.toalk_green_light_alternative));
            away_result.setTextColor(getResources().getColor(R.color.toalk_green_light_alternative));

        }
    }
}
