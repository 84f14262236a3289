/*
 * Shows a match's live chronicle messages in a list with sticky section headers, plus
 * pull-to-refresh. onCreateView binds the views and requests the chronicle for the match id in the
 * arguments. On success it hands the result to setupCronaca, which sends the score to the host
 * activity and installs the adapter and header decoration. A swipe or refreshInfo requests it
 * again, then either swaps the items in the existing adapter or, if no adapter exists yet, runs
 * setupCronaca. mAdapter is the state shared between the two paths: it stays null until
 * setupCronaca receives a non-null chronicle.
 */
package com.solvotec.toalk.ui.fragments.MatchActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Match.Cronaca.ChronicleAdapter;
import com.solvotec.toalk.api.SportData.Match.Cronaca.OPLiveChronicle;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class CronacaFragment extends Fragment implements MatchFragment, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These are assigned by ButterKnife.bind in onCreateView and cleared by the binder's unbind,
     * so they are null before the view exists.
     */
    @Bind(R.id.lista_cronaca) RecyclerView lista_cronaca;
    @Bind(R.id.no_data) View no_sportdata;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeLayout;
    @Bind(R.id.progressBar) View progressBar;

    /**
     * Null until setupCronaca gets a non-null chronicle. onRefresh checks it to choose between a
     * full setup and an in-place item swap.
     */
    private ChronicleAdapter mAdapter;

    /**
     * Host activity, captured in onCreate and used as the Context for the layout manager and
     * adapter.
     */
    private MatchActivity mContext;

    /**
     * Stores the match id under "m_id", which both requests read, and the position under
     * "position", which this class never reads.
     */
    public static CronacaFragment newInstance(String matchid, int position) {

        CronacaFragment fragment = new CronacaFragment();
        Bundle b = new Bundle();
        b.putString("m_id",matchid);
        b.putInt("position", position);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MatchActivity.
        mContext = (MatchActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.matchactivity_cronacafragment_layout, container, false);
        // Must run before the listener and layout-manager calls below, because the bound fields
        // are null until it does.
        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);

        // The same colour is passed twice, so the refresh spinner shows a single colour.
        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative,
                R.color.toalk_green_light_alternative);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout on updates.
        lista_cronaca.setHasFixedSize(true);
        lista_cronaca.setLayoutManager(mLayoutManager);

        // The result arrives later. On error only the no-data view is shown and mAdapter stays
        // null, so the next refresh goes through setupCronaca.
        SportApi.getLiveChronicleById(getArguments().getString("m_id"), new SportApi.ChronicleCallback() {
            @Override
            public void onSuccess(OPLiveChronicle chronicle) {
                progressBar.setVisibility(View.GONE);
                setupCronaca(chronicle);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                no_sportdata.setVisibility(View.VISIBLE);
            }
        });

        return rootView;
    }

    /**
     * Does nothing for a null chronicle. Otherwise it pushes home and away scores to the activity
     * when still attached, then installs an adapter holding the messages, or an empty list when
     * there are none. Both branches attach the header decoration and observer, so later updates
     * from onRefresh reach the headers.
     */
    public void setupCronaca(OPLiveChronicle mCronaca) {
        if(mCronaca!=null) {
            if(getActivity()!=null)
                ((MatchActivity) getActivity()).updateMatchResult(mCronaca.getHome_score(), mCronaca.getAway_score());

            // For example, a chronicle whose message list is null or has size 0 takes the else
            // branch and ends with the no-data view visible.
            if (mCronaca.getMessages() != null && mCronaca.getMessages().size() > 0) {
                no_sportdata.setVisibility(View.GONE);
                mAdapter = new ChronicleAdapter(mContext, mCronaca.getMessages());
                lista_cronaca.setAdapter(mAdapter);
                final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
                lista_cronaca.addItemDecoration(headersDecor);

                // The decoration caches header views. Invalidating them on every
                // notifyDataSetChanged keeps the headers matched to the new items swapped in by
                // onRefresh.
                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
            } else {
                // An empty adapter is still installed so that mAdapter becomes non-null and later
                // refreshes update it in place rather than setting it up again.
                mAdapter = new ChronicleAdapter(mContext, new ArrayList<OPLiveChronicle.Message>());
                lista_cronaca.setAdapter(mAdapter);
                final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
                lista_cronaca.addItemDecoration(headersDecor);

                mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
                no_sportdata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * MatchFragment entry point for the host. It behaves exactly like a user pull-to-refresh.
     */
    @Override
    public void refreshInfo() {
        onRefresh();
    }

    @Override
    public void onDataNull() {
        // The view is null until onCreateView has bound it, so calls that arrive earlier are
        // ignored.
        if(no_sportdata!=null)
            no_sportdata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved, so a recreated fragment fetches the chronicle again in onCreateView.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);
        SportApi.getLiveChronicleById(getArguments().getString("m_id"), new SportApi.ChronicleCallback() {
            @Override
            public void onSuccess(OPLiveChronicle chronicle) {

                swipeLayout.setRefreshing(false);

                // Any exception from the score update is swallowed so the list update below still
                // happens.
                try {
                    mContext.updateMatchResult(chronicle.getHome_score(), chronicle.getAway_score());
                } catch (Exception e) {

                }

                if (chronicle.getMessages() != null && chronicle.getMessages().size() > 0) {
                    no_sportdata.setVisibility(View.GONE);
                    if (mAdapter == null) {
                        // the first load failed, so the list has not been set up yet
                        setupCronaca(chronicle);
                    } else {
                        // notifyDataSetChanged triggers the observer registered in setupCronaca,
                        // which invalidates the sticky headers.
                        mAdapter.setItems(chronicle.getMessages());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Only the no-data view changes. Messages already held by the adapter are not
                    // cleared.
                    no_sportdata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                swipeLayout.setRefreshing(false);
            }
        });
    }
}
