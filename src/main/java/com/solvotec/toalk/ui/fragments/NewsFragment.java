/*
 * Shows a tabbed news screen whose tabs come from an ordered map of tab title to club id: two
 * fixed tabs, the user's own club if set, then the favored clubs stored as JSON in default
 * preferences under an account-keyed entry. onCreateView builds that map, hands it to a state
 * pager adapter and links the tab strip to the pager. When the fragment is shown again and an
 * account-keyed refresh flag is set, onHiddenChanged rebuilds the map, and a short task swaps it
 * into the adapter, rebuilds every page and selects the last tab. Page scrolls and selections keep
 * the app bar expanded.
 */
package com.solvotec.toalk.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.ClubFavoriteList;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.utils.DisplayUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {
    /**
     * Assigned when ButterKnife.bind runs in onCreateView, so they are unset before the view
     * exists.
     */
    @Bind(R.id.sliding_tabs) PagerSlidingTabStrip sliding_tabs;
    @Bind(R.id.news_holder) ViewPager news_holder;
    @Bind(R.id.coordinator) CoordinatorLayout coordinator;
    @Bind(R.id.appBar) AppBarLayout appBar;
    private NewsPagerAdapter mPagerAdapter;
    private FragmentActivity mContext;
    private Me mMe;
    /**
     * Set in onActivityCreated, which runs before onStart, so onStart can use it.
     */
    private Tracker mTracker;

    public static Fragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start, including a return from the background, records a screen view.
        mTracker.setScreenName("Lista News");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the fragment again after recreation when onSaveInstanceState recorded it as
        // hidden.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("STATE_HIDDEN"))
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }
        setHasOptionsMenu(true);
        // mMe is built here because onCreateView reads the own-club name and id from it.
        mContext = getActivity();
        mMe = new Me(mContext);
    }

    /**
     * Insertion-ordered, so tab positions follow the order in which entries are added; keys are
     * tab titles and values are club ids, empty for the two fixed tabs.
     */
    private LinkedHashMap<String, String> titles = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_news, container, false);
        ButterKnife.bind(this, rootView);

        titles.put(getString(R.string.highlights_news_string), "");
        titles.put(getString(R.string.market_news_string), "");
        // The own club is added only when both its name and its id are non-empty.
        if (!mMe.getMeClubName().equals("") && !mMe.getMeClubId().equals(""))
            titles.put(mMe.getMeClubName(), mMe.getMeClubId());


        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        // The preference key is prefixed with the stored account id, so each account keeps its own
        // favorites list.
        String wrapperStr = sharedPreferences.getString(sharedPreferences.getString("me_account_id", "") + "_club_favored_list", "");
        Gson gson = new Gson();
        ClubFavoriteList wrapper = gson.fromJson(wrapperStr, ClubFavoriteList.class);
        // A null parse leaves only the fixed and own-club tabs. A favorite whose name matches an
        // existing key overwrites that id but keeps its earlier position, so no tab is duplicated.
        if (wrapper != null) {
            LinkedHashMap<String, String> clubs = wrapper.getClubs();

            for (String s : clubs.keySet()) {
                titles.put(s, clubs.get(s));
            }
        }

        mPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), titles);
        news_holder.setAdapter(mPagerAdapter);
        // Keeps three pages on each side of the current one alive, so swiping among nearby tabs
        // does not recreate them.
        news_holder.setOffscreenPageLimit(3);
        // Opens on the third tab, which is the own club or the first favorite when one exists;
        // with only the two fixed tabs, the pager clamps to the last tab.
        news_holder.setCurrentItem(2);

        Typeface rm = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        sliding_tabs.setTabSwitch(true);
        // Active and inactive text are both white, so the selected tab stands out only by its bold
        // typeface.
        sliding_tabs.setActivateTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setDeactivateTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setDefaultTabTypeface(rm, Typeface.NORMAL);
        sliding_tabs.setSelectedTabTypeFace(bd, Typeface.BOLD);
        sliding_tabs.setTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setTextSize(DisplayUtils.spToPx(getActivity(), 15));
        // The pager's adapter is already set here, which the strip needs because it reads page
        // titles and icon URLs from it.
        sliding_tabs.setViewPager(news_holder);
        // The listener goes on the strip, which forwards the pager's events to it.
        sliding_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Resets the app bar behavior's offset to 0, the fully expanded position, then
                // feeds it a one-pixel nested pre-scroll so the coordinator applies it; a
                // collapsed bar reappears as soon as pages move.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(0);
                    behavior.onNestedPreScroll(coordinator, appBar, null, 0, 1, new int[2]);
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                // Repeats the same reset when a page becomes selected.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(0);
                    behavior.onNestedPreScroll(coordinator, appBar, null, 0, 1, new int[2]);
                }
            }

        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the hidden state.
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        final SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        // The refresh flag is account-keyed like the favorites list and defaults to false, so
        // nothing is rebuilt unless it has been set.
        Boolean refresh = sharedPreference.getBoolean(sharedPreference.getString("me_account_id", "") + "_refresh_news", false);

        if (!isHidden && refresh) {
            // A fresh map is built so the adapter keeps using the old one until the task swaps
            // this one in.
            titles = new LinkedHashMap<>();
            titles.put(getString(R.string.highlights_news_string), "");
            titles.put(getString(R.string.market_news_string), "");
            if (!mMe.getMeClubName().equals("") && !mMe.getMeClubId().equals(""))
                titles.put(mMe.getMeClubName(), mMe.getMeClubId());

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            String wrapperStr = sharedPreferences.getString(sharedPreferences.getString("me_account_id", "") + "_club_favored_list", "");
            Gson gson = new Gson();
            ClubFavoriteList wrapper = gson.fromJson(wrapperStr, ClubFavoriteList.class);
            if (wrapper != null) {
                LinkedHashMap<String, String> clubs = wrapper.getClubs();

                for (String s : clubs.keySet()) {
                    titles.put(s, clubs.get(s));
                }
            }

            // Skipped when the view was never created, since the adapter is only made in
            // onCreateView.
            if (mPagerAdapter != null)
                new setAdapterTask(mPagerAdapter).execute();

            SharedPreferences.Editor editor = sharedPreference.edit();
            // The flag is cleared with commit, a synchronous write, so each request triggers only
            // one rebuild.
            editor.putBoolean(sharedPreference.getString("me_account_id", "") + "_refresh_news", false);
            editor.commit();
        }
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the news menu items, whatever the activity or other fragments
        // added.
        menu.clear();
        inflater.inflate(R.menu.news, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.config_news:
                // A bare View carrying the config_news id is passed to the host's click handler,
                // which then handles it as if that view had been tapped; the host must be a
                // HomeActivity, or the cast throws.
                View v = new View(getActivity());
                v.setId(R.id.config_news);
                ((HomeActivity)getActivity()).onClick(v);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves pages, tab titles and club icon URLs from the title map by position.
     */
    public class NewsPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconUrlTabProvider {
        private HashMap<String, String> titles;

        public NewsPagerAdapter(FragmentManager fm, HashMap<String, String> titles) {
            super(fm);
            this.titles = titles;
        }

        public void setTitles(HashMap<String, String> titles) {
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Keys are copied into an array on each call, so a position maps to the key at that
            // insertion index; for example, with keys Highlights, Market and ClubA, position 2
            // gives ClubA.
            String[] p_titles = titles.keySet().toArray(new String[titles.keySet().size()]);

            return p_titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            String[] p_titles = titles.keySet().toArray(new String[titles.keySet().size()]);

            // Each page gets its position and the club id, which is empty for the fixed tabs.
            return NewsPageFragment.newInstance(position, titles.get(p_titles[position]));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public String getPageIconUrl(int position) {
            String[] p_titles = titles.keySet().toArray(new String[titles.keySet().size()]);

            // Only positions past the two fixed tabs get an icon; a club id of 12 at position 2
            // yields the mediaserver_url string followed by imgs/club/medium/12.png.
            return position > 1 ? (getString(R.string.mediaserver_url) + "imgs/club/medium/" + titles.get(p_titles[position]) + ".png") : "";
        }

        @Override
        public int getItemPosition(Object item) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so pages
            // match the new map even when positions shift.
            return POSITION_NONE;
        }
    }

    /**
     * Applies the rebuilt titles on the UI thread in onPostExecute; the background step only
     * returns null.
     */
    private class setAdapterTask extends AsyncTask<Void, Void, Void> {
        private final FragmentStatePagerAdapter mAdapter;

        public setAdapterTask(FragmentStatePagerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Both the adapter and the strip are notified, so tab labels and icons are recomputed
            // along with the pages.
            mPagerAdapter.setTitles(titles);
            mPagerAdapter.notifyDataSetChanged();
            sliding_tabs.notifyDataSetChanged();
            // Selects the last tab, for example index 3 with four titles: the last stored favorite
            // when favorites exist, otherwise the own club or market tab.
            news_holder.setCurrentItem(titles.size() - 1);
        }
    }
}
