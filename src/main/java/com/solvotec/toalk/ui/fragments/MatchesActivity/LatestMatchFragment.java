/*
 * Shows the latest matches, grouped by competition, in a RecyclerView with pull-to-refresh, an
 * options menu and paging on scroll. The list is fetched through SportApi.getLatestMatches when
 * the view is created, when the fragment is shown again after being hidden, and on each swipe
 * refresh. Every success builds a new MatchesAdapter from the response and hands it to the list.
 * When scrolling reaches the end, the adapter is asked for the next page, one request at a time. A
 * static field keeps the most recently created instance and is cleared only when that same
 * instance is destroyed.
 */
package com.solvotec.toalk.ui.fragments.MatchesActivity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Matches.LatestMatches;
import com.solvotec.toalk.api.SportData.Matches.MatchesAdapter;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Menu.MatchesActivity;

import java.util.ArrayList;

public class LatestMatchFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds only the instance made by the last newInstance call; fragments the system recreates
     * through the constructor are not stored here.
     */
    private static LatestMatchFragment mFragment;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;

    @Bind(R.id.matchList)
    RecyclerView matchList;

    @Bind(R.id.progressBar)
    View progressBar;

    @Bind(R.id.no_data)
    View no_data;

    /**
     * The host activity, captured in onCreate and used as the context for the layout manager and
     * for every adapter built later.
     */
    private FragmentActivity mContext;

    /**
     * static instance
     *
     * @return the instance
     */
    public static LatestMatchFragment newInstance() {

        // Each call replaces the static reference, so it only ever holds the most recently created
        // instance, until that instance is destroyed.
        mFragment = new LatestMatchFragment();
        return mFragment;
    }

    private MatchesAdapter mAdapter;
    private ArrayList<LatestMatches.MatchesCompetition> mMatchGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this stops a newer instance, already stored by newInstance, from being
        // cleared when an older one is destroyed.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.matchesactivity_fragment_latestmatch, container, false);
        // Binding has to happen before the setup below, because the annotated view fields stay
        // null until then.
        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(
                R.color.toalk_green_light_alternative,
                R.color.toalk_green_light_alternative);
        // Moves the refresh spinner's resting position down by the toolbar dimension, so it
        // settles below it rather than at the very top.
        swipeLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.margin_top_toolbar_plus));

        final LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(mContext);

        matchList.setHasFixedSize(true);
        matchList.setLayoutManager(mLayoutManager);
        matchList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                try {

                    int visibleItemCount;
                    int totalItemCount;
                    int firstVisibleItem;
                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // load the next page once the end of the list is visible
                    boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
                    // Without the flag, every scroll state change at the end would start another
                    // page request. The adapter's callback is the only thing that resets it, so if
                    // that callback never runs, no later page is requested.
                    if (loadMore && !loading) {
                        // The adapter is null until the first successful fetch, so reaching the
                        // end before then requests nothing.
                        if (matchList.getAdapter() != null) {
                            // The flag is set before the call so that a callback run synchronously
                            // inside loadNextData still leaves it false afterwards.
                            loading = true;
                            ((MatchesAdapter) matchList.getAdapter()).loadNextData(new CallbackFunction() {
                                @Override
                                public void callbackCall() {
                                    loading = false;
                                }
                            });
                        }
                    }
                } catch (NullPointerException ignore) {
                }
            }

            // Each view creation makes a new listener, so a recreated view starts with no request
            // pending.
            private boolean loading = false;
        });

        progressBar.setVisibility(View.VISIBLE);
        SportApi.getLatestMatches(new SportApi.LatestMatchesCallback() {
            @Override
            public void onSuccess(LatestMatches matches) {
                progressBar.setVisibility(View.GONE);
                mMatchGroup = matches.getMatches();
                // An empty response shows the no-data view and a non-empty one hides it; in both
                // cases the adapter is rebuilt from this response alone.
                if (mMatchGroup.size() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                mAdapter = new MatchesAdapter(mContext, mMatchGroup);
                matchList.setAdapter(mAdapter);
            }

            @Override
            public void onError() {
                // On failure, the list, its adapter and the no-data view keep whatever state they
                // had.
                progressBar.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload, which runs the same way as the initial load;
        // hiding does nothing.
        if (!hidden) {
            progressBar.setVisibility(View.VISIBLE);
            SportApi.getLatestMatches(new SportApi.LatestMatchesCallback() {
                @Override
                public void onSuccess(LatestMatches matches) {
                    progressBar.setVisibility(View.GONE);
                    mMatchGroup = matches.getMatches();
                    if (mMatchGroup.size() > 0) {
                        no_data.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }
                    mAdapter = new MatchesAdapter(mContext, mMatchGroup);
                    matchList.setAdapter(mAdapter);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first removes items added by the activity or other fragments, so only this
        // fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.classific, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.select_comp:

                // Under any other host, the item is still reported as handled but nothing happens.
                if (getActivity() instanceof MatchesActivity) {
                    ((MatchesActivity) getActivity()).shoWFragment(1,"");
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // Both callbacks stop the spinner again, and they also hide the progress bar in case the
        // initial load still had it showing.
        swipeLayout.setRefreshing(true);
        SportApi.getLatestMatches(new SportApi.LatestMatchesCallback() {
            @Override
            public void onSuccess(LatestMatches matches) {
                swipeLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                mMatchGroup = matches.getMatches();
                if (mMatchGroup.size() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                mAdapter = new MatchesAdapter(mContext, mMatchGroup);
                matchList.setAdapter(mAdapter);
            }

            @Override
            public void onError() {
                swipeLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
