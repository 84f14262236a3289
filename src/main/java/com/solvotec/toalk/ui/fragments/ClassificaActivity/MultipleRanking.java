/*
 * Shows one tab per ranking round. newInstance sorts the standings by round id and parcels them
 * into the arguments. onCreateView unwraps them into an ordered map from round name to competitor
 * list and hands that map to GroupPagerAdapter, which builds one SingleRanking page per entry; the
 * styled tab strip is attached to the same pager. When the fragment is shown again,
 * onHiddenChanged rebuilds the map into the titles field, and setAdapterTask pushes it into the
 * adapter on the main thread, then refreshes the pager and tabs.
 */
package com.solvotec.toalk.ui.fragments.ClassificaActivity;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking;
import com.solvotec.toalk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.parceler.Parcels;

public class MultipleRanking extends Fragment {

    @Bind(R.id.news_holder) ViewPager news_holder;
    @Bind(R.id.sliding_tabs) PagerSlidingTabStrip sliding_tabs;
    private FragmentActivity mContext;
    private GroupPagerAdapter mPagerAdapter;
    /**
     * Static, so it holds whichever instance last unwrapped its arguments; onCreateView and
     * onHiddenChanged both reload it from this fragment's arguments before reading it.
     */
    private static ArrayList<OPRanking.Standing> mStandings;
    /**
     * Filled only by onHiddenChanged and read by setAdapterTask; onCreateView builds a local map
     * of the same name, so this field stays null until the fragment is first shown again after
     * being hidden.
     */
    private LinkedHashMap<String, ArrayList<OPRanking.Standing.Competitor>> titles;

    /**
     * Sorts the caller's list in place before wrapping it, so tab order follows ascending round
     * id; for example, rounds with ids 2 and 1 end up as 1 then 2.
     */
    public static MultipleRanking newInstance(ArrayList<OPRanking.Standing> standings) {
        MultipleRanking fragment = new MultipleRanking();
        Collections.sort(standings, new StandingComparator());
        Bundle args = new Bundle();
        args.putParcelable("standings", Parcels.wrap(standings));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items already added by the activity or other fragments, so only the entries of the
        // classific menu show.
        menu.clear();
        inflater.inflate(R.menu.classific, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.classificaactivity_fragment_multiple_rank, container, false);
        ButterKnife.bind(this, rootView);

        mStandings = Parcels.unwrap(getArguments().getParcelable("standings"));

        // A LinkedHashMap keeps insertion order, so tabs follow the sorted round order; two
        // standings with the same round name collapse into one entry, and the later competitor
        // list wins.
        LinkedHashMap<String, ArrayList<OPRanking.Standing.Competitor>> titles = new LinkedHashMap<>();

        for (int i = 0; i < mStandings.size(); i++) {
            titles.put(mStandings.get(i).getRound().getName(), mStandings.get(i).getCompetitors());
        }

        mPagerAdapter = new GroupPagerAdapter(getChildFragmentManager(), titles);

        news_holder.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their SingleRanking fragments.
        news_holder.setOffscreenPageLimit(3);

        // With exactly three rounds the middle tab opens first; any other count starts at the
        // first tab.
        if (titles.size() == 3) news_holder.setCurrentItem(1);
        else news_holder.setCurrentItem(0);

        Typeface rm = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface bd = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        sliding_tabs.setTabSwitch(true);
        sliding_tabs.setActivateTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setDeactivateTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setDefaultTabTypeface(rm, Typeface.NORMAL);
        sliding_tabs.setSelectedTabTypeFace(rm, Typeface.NORMAL);
        sliding_tabs.setTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setTextSize(DisplayUtils.spToPx(getActivity(), 15.0F));
        // Attached after setAdapter, since the strip reads its tab titles and count from the
        // pager's adapter.
        sliding_tabs.setViewPager(news_holder);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs on hide as well as on show, so the shared static list again holds this fragment's
        // standings.
        mStandings = Parcels.unwrap(getArguments().getParcelable("standings"));

        if (!hidden) {
            titles = new LinkedHashMap<>();

            for (int i = 0; i < mStandings.size(); i++) {
                titles.put(mStandings.get(i).getRound().getName(), mStandings.get(i).getCompetitors());
            }

            // The adapter is null if the view was never created; in that case only the titles
            // field is updated.
            if (mPagerAdapter != null)
                new setAdapterTask(mPagerAdapter).execute();
        }

    }

    /**
     * Serves one SingleRanking per map entry, and positions follow the map's key order, which is
     * insertion order for the LinkedHashMap passed in by this fragment.
     */
    public class GroupPagerAdapter extends FragmentStatePagerAdapter {

        private HashMap<String, ArrayList<OPRanking.Standing.Competitor>> titles;

        public GroupPagerAdapter(FragmentManager fm, HashMap<String, ArrayList<OPRanking.Standing.Competitor>> titles) {
            super(fm);

            this.titles = titles;
        }

        public void setTitles(HashMap<String, ArrayList<OPRanking.Standing.Competitor>> titles) {
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Copies the keys into a fresh array on each call so a position can be indexed,
            // because a map has no positional access.
            String[] p_titles = titles.keySet().toArray(new String[titles.keySet().size()]);

            return p_titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            String[] p_titles = titles.keySet().toArray(new String[titles.keySet().size()]);
            Fragment fragment = SingleRanking.newInstance(titles.get(p_titles[position]));

            // Replaces the competitors argument that newInstance already set with a new wrap of
            // the same list, which newInstance has sorted in place by position.
            fragment.getArguments().putParcelable("competitors", Parcels.wrap(titles.get(p_titles[position])));

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
         * new titles produce fresh SingleRanking pages rather than stale ones.
         */
        @Override
        public int getItemPosition(Object item) { return FragmentStatePagerAdapter.POSITION_NONE; }

    }

    /**
     * Does no background work; it only defers the adapter update to onPostExecute, which runs on
     * the main thread. It reads the outer mPagerAdapter and titles rather than the adapter passed
     * to its constructor.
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
            mPagerAdapter.setTitles(titles);
            mPagerAdapter.notifyDataSetChanged();
            sliding_tabs.notifyDataSetChanged();
            if (titles.size() == 3) news_holder.setCurrentItem(1);
            else news_holder.setCurrentItem(0);
        }
    }

    /**
     * Orders standings by the natural order of their round ids, as used by newInstance.
     */
    public static class StandingComparator implements Comparator<OPRanking.Standing> {
        @Override
        public int compare(OPRanking.Standing o1, OPRanking.Standing o2) {
            return o1.getRound().getId().compareTo(o2.getRound().getId());
        }
    }
}
