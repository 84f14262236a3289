/*
 * Lists a competition's matches for one match day, with a spinner to pick the day and
 * swipe-to-refresh, using the competition id from the fragment arguments. onCreateView, and
 * onHiddenChanged when the fragment becomes visible, ask SportApi for the last match day. Their
 * callback stores the response, toggles no_data, rebuilds the day spinner through buildSelector
 * and installs a new CalendarsAdapter. Picking a spinner entry and a refresh both request a single
 * day by number, and mPosition carries the 1-based day they share. The options menu lets the user
 * go back to competition selection on a hosting MatchesActivity.
 */
package com.solvotec.toalk.ui.fragments.MatchesActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Calendar.CalendarGroupped;
import com.solvotec.toalk.api.SportData.Calendar.CalendarsAdapter;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.ui.activities.Menu.MatchesActivity;

import java.util.ArrayList;
import java.util.List;

public class DayMatchFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Captured in onCreate. It serves as context for the layout manager, the adapters and the
     * match_day string.
     */
    private FragmentActivity mContext;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.matchList)
    RecyclerView matchList;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.no_data)
    View no_data;

    /**
     * Holds the latest response from any of the requests and is overwritten on every success.
     */
    private CalendarGroupped mCalendarGroup;
    private CalendarsAdapter mAdapter;
    /**
     * The 1-based match day last loaded or picked, and 0 until buildSelector first runs. Example:
     * a current day of "5" sets it to 5, and picking the third spinner entry then sets it to 3.
     */
    private int mPosition;


    /**
     * Only the competition id is stored. Every request reads it back from the arguments rather
     * than from a field.
     */
    public static DayMatchFragment newInstance(String comp_id) {
        DayMatchFragment fragment = new DayMatchFragment();
        Bundle args = new Bundle();
        args.putString("comp_id", comp_id);
        fragment.setArguments(args);


        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);


        View rootView = inflater.inflate(R.layout.matchesactivity_fragment_daymatch, container, false);

        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative, R.color.toalk_green_light_alternative);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        matchList.setHasFixedSize(true);
        matchList.setLayoutManager(mLayoutManager);
        // Stays visible until one of the two callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);


        SportApi.getCalendarMatchesByLastMatchDay(getArguments().getString("comp_id"), new SportApi.CalendarMatchesCallback() {
            @Override
            public void onSuccess(CalendarGroupped calendarGroupped) {
                progressBar.setVisibility(View.GONE);
                mCalendarGroup = calendarGroupped;

                // An empty match list still goes on to build the selector and an empty adapter, so
                // the spinner lets the user pick another day.
                if (calendarGroupped.getGroupped_matches().size() > 0)
                    no_data.setVisibility(View.GONE);
                else
                    no_data.setVisibility(View.VISIBLE);


                // The selector is built from the response's current and maximum day. This also
                // resets mPosition to the current day.
                buildSelector(calendarGroupped.getCurrentMatchDay(), calendarGroupped.getMaxMatchDay());
                mAdapter = new CalendarsAdapter(mContext, calendarGroupped.getGroupped_matches());
                matchList.setAdapter(mAdapter);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });


        return rootView;
    }

    /**
     * Fragment transactions call this when the fragment is hidden or shown. Only the shown case
     * reloads, and it reloads the last match day, so a day picked earlier is replaced by the
     * current one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            progressBar.setVisibility(View.VISIBLE);


            SportApi.getCalendarMatchesByLastMatchDay(getArguments().getString("comp_id"), new SportApi.CalendarMatchesCallback() {
                @Override
                public void onSuccess(CalendarGroupped calendarGroupped) {
                    progressBar.setVisibility(View.GONE);
                    mCalendarGroup = calendarGroupped;

                    if (calendarGroupped.getGroupped_matches().size() > 0)
                        no_data.setVisibility(View.GONE);
                    else
                        no_data.setVisibility(View.VISIBLE);


                    buildSelector(calendarGroupped.getCurrentMatchDay(), calendarGroupped.getMaxMatchDay());
                    mAdapter = new CalendarsAdapter(mContext, calendarGroupped.getGroupped_matches());
                    matchList.setAdapter(mAdapter);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Both strings are parsed with Integer.parseInt, so non-numeric text throws
     * NumberFormatException. Example: max "3" and current "2" give three entries numbered 1 to 3
     * with the second one selected. A max of "0" leaves the spinner empty.
     */
    private void buildSelector(String currentMatchDay, String maxMatchDay) {

        ArrayList<String> giornate = new ArrayList<String>();

        int curr = Integer.parseInt(currentMatchDay);
        int max = Integer.parseInt(maxMatchDay);

        // Entries are numbered from 1 while indexes start at 0, so entry i holds day i + 1.
        for (int i = 0; i < max; i++) {
            giornate.add(mContext.getString(R.string.match_day) + " " + (i + 1));
        }


        mPosition = curr;
        MySpinnerAdapter adapter = new MySpinnerAdapter(mContext, R.layout.item_match_day, giornate);
        spinner.setAdapter(adapter);
        // Converts the 1-based day into the 0-based spinner index.
        spinner.setSelection(curr - 1);


        // Each call to buildSelector sets a fresh listener. Its index i is 0-based, so i + 1 is
        // the day number sent to the API.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                progressBar.setVisibility(View.VISIBLE);

                // Updated before the request so that a later refresh reloads the day that was
                // picked.
                mPosition = i + 1;
                SportApi.getCalendarMatchesByMatchDay(
                        getArguments().getString("comp_id"),
                        String.valueOf(i + 1),
                        new SportApi.CalendarMatchesCallback() {
                            @Override
                            public void onSuccess(CalendarGroupped calendarGroupped) {

                                progressBar.setVisibility(View.GONE);
                                mCalendarGroup = calendarGroupped;

                                if (calendarGroupped.getGroupped_matches().size() > 0)
                                    no_data.setVisibility(View.GONE);
                                else
                                    no_data.setVisibility(View.VISIBLE);

                                // Unlike the last-match-day callbacks, this one leaves the spinner
                                // untouched and only swaps the list adapter.
                                mAdapter = new CalendarsAdapter(mContext, calendarGroupped.getGroupped_matches());
                                matchList.setAdapter(mAdapter);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the items from
        // R.menu.classific are shown.
        menu.clear();
        inflater.inflate(R.menu.classific, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Never changed, so every case that reaches the return reports the item as handled.
        boolean updateNeeded = true;

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.select_comp:

                // When the host is not a MatchesActivity the item is still consumed, but nothing
                // happens.
                if (getActivity() instanceof MatchesActivity) {
                    ((MatchesActivity) getActivity()).shoWFragment(1, "");
                }
                break;


            default:
                // Any other item is left to the default handling.
                return super.onOptionsItemSelected(item);
        }

        return updateNeeded;
    }


    @Override
    public void onRefresh() {

        // Reloads the day stored in mPosition. Before the first successful load mPosition is 0, so
        // no day is known yet and the first load, of the last match day, is repeated instead.
        if (mPosition == 0) {
            // The fallback shows the progress bar instead, so the swipe indicator is stopped at
            // once. Passing false sends onHiddenChanged down its visible branch, which performs
            // the reload.
            swipeLayout.setRefreshing(false);
            onHiddenChanged(false);
            return;
        }
        // Set here too, so a refresh that is not started by a swipe also shows the indicator.
        swipeLayout.setRefreshing(true);
        SportApi.getCalendarMatchesByMatchDay(
                getArguments().getString("comp_id"),
                String.valueOf(mPosition),
                new SportApi.CalendarMatchesCallback() {
                    @Override
                    public void onSuccess(CalendarGroupped calendarGroupped) {

                        // Either indicator may be showing, depending on how the load began, so
                        // both are cleared.
                        swipeLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);

                        mCalendarGroup = calendarGroupped;
                        if (calendarGroupped.getGroupped_matches().size() > 0)
                            no_data.setVisibility(View.GONE);
                        else
                            no_data.setVisibility(View.VISIBLE);

                        mAdapter = new CalendarsAdapter(mContext, calendarGroupped.getGroupped_matches());
                        matchList.setAdapter(mAdapter);
                    }

                    @Override
                    public void onError() {

                        swipeLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);

                    }
                }
        );


    }

    /**
     * Spinner adapter that draws each day label in the same font loaded from the app's assets, in
     * both the closed spinner and the drop-down list.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {
        Typeface font;
        private final LayoutInflater inflater;

        private final List<String> items;

        private MySpinnerAdapter(Context context, int resource,
                                 List<String> objects) {
            super(context, resource, objects);
            // The font is loaded once per adapter and reused for every row.
            font = Typeface
                    .createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

            // The same list given to the superclass, kept so that rows read their text by
            // position.
            this.items = objects;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled view is reused. Otherwise the row layout is inflated without a parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_match_day,
                        null);
            }

            TextView day = ((TextView) convertView.findViewById(R.id.match_day));
            day.setTypeface(font);

            day.setText(items.get(position));

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_match_day, null);
            }

            // Binds the drop-down row the same way as getView, so both show identical text and
            // font.
            TextView day = ((TextView) convertView.findViewById(R.id.match_day));
            day.setTypeface(font);
            day.setText(items.get(position));

            return convertView;
        }
    }
}
