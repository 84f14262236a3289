/*
 * Shows a match's live league table in a swipe-to-refresh list with sticky headers, loaded for the
 * match id in the fragment arguments. onCreateView binds the views, sets up the list and starts
 * the first SportApi request. Its success callback hides the progress bar and hands the table to
 * setupTabellino, which installs the adapter and shows or hides the no-data view. A swipe, or a
 * call to refreshInfo, goes through onRefresh. onRefresh updates the existing adapter in place and
 * otherwise falls back to setupTabellino. onCreate must run before onCreateView because the layout
 * manager and adapter take the activity captured there.
 */
package com.solvotec.toalk.ui.fragments.MatchActivity;

import android.content.Context;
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
import com.solvotec.toalk.api.SportData.Match.Table.OPLiveTable;
import com.solvotec.toalk.api.SportData.Match.Table.TableAdapter;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

public class TabellinoFragment extends Fragment implements MatchFragment, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate by casting the host activity, so this fragment can only be attached to a
     * MatchActivity.
     */
    private MatchActivity mContext;
    private static TabellinoFragment mFragment;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.lista_tabellino)
    RecyclerView lista_tabellino;
    @Bind(R.id.no_data)
    View no_sportdata;
    @Bind(R.id.progressBar)
    View progressBar;
    private LayoutInflater mInflater;

    /**
     * Replaced each time setupTabellino runs. onRefresh tests it to decide between updating the
     * rows and building the list.
     */
    private TableAdapter mAdapter;


    /**
     * Only "m_id" is read here, by both the first load and every refresh. The static field holds
     * the most recently created instance until that instance is destroyed.
     */
    public static TabellinoFragment newInstance(String matchId, int position) {
        mFragment = new TabellinoFragment();
        Bundle args = new Bundle();
        args.putString("m_id", matchId);
        args.putInt("position", position);
        mFragment.setArguments(args);
        return mFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is read here rather than in the constructor because the fragment is attached
        // by the time onCreate runs.
        mContext = (MatchActivity) getActivity();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only while it still points at this instance. Destroying
        // an older fragment therefore does not drop a newer one made by newInstance.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.matchactivity_tabellinofragment_layout, container, false);

        // Fills the @Bind fields from rootView. The lines below use swipeLayout and
        // lista_tabellino, so binding must come first.
        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative, R.color.toalk_green_light_alternative);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        lista_tabellino.setHasFixedSize(true);
        lista_tabellino.setLayoutManager(mLayoutManager);

        // The callback touches progressBar and the list. onError only hides the progress bar, so
        // the list stays without an adapter and the no-data view keeps its layout state.
        SportApi.getLiveTableById(getArguments().getString("m_id"), new SportApi.TableCallback() {
            @Override
            public void onSuccess(OPLiveTable table) {
                progressBar.setVisibility(View.GONE);
                setupTabellino(table);

            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);

            }
        });


        return rootView;
    }

    public void setupTabellino(OPLiveTable table) {


        // A null or empty table list takes the else branch. That branch still installs an adapter
        // over an empty list, so a later refresh finds mAdapter set and can fill it with setItems.
        if (table.getTables() != null && table.getTables().size() > 0) {
            no_sportdata.setVisibility(View.GONE);

            mAdapter = new TableAdapter(mContext, table.getTables());
            lista_tabellino.setAdapter(mAdapter);
            // The decoration reads header views from the adapter. The observer drops its cached
            // headers whenever onChanged fires, which notifyDataSetChanged in onRefresh triggers.
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
            lista_tabellino.addItemDecoration(headersDecor);

            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });

        } else {
            mAdapter = new TableAdapter(mContext, new ArrayList<>());
            lista_tabellino.setAdapter(mAdapter);
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
            lista_tabellino.addItemDecoration(headersDecor);

            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });

            // Shown only after the empty adapter is in place, so the list and the no-data view
            // never disagree.
            no_sportdata.setVisibility(View.VISIBLE);


        }



    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refreshInfo() {
        onRefresh();
    }

    @Override
    public void onDataNull() {
    }

    @Override
    public void onRefresh() {
        // Started here as well as by the swipe, so a refresh reached through refreshInfo also
        // shows the indicator.
        swipeLayout.setRefreshing(true);
        SportApi.getLiveTableById(getArguments().getString("m_id"), new SportApi.TableCallback() {
            @Override
            public void onSuccess(OPLiveTable table) {
                swipeLayout.setRefreshing(false);
                // An empty or null result keeps the rows already shown and only makes no_sportdata
                // visible on top of them.
                if (table.getTables() != null && table.getTables().size() > 0) {

                    // mAdapter stays null until a load succeeds; a refresh that finds it null
                    // sets up the list itself.
                    if (mAdapter != null) {
                        no_sportdata.setVisibility(View.GONE);

                        // The new rows replace the old ones in the same adapter.
                        // notifyDataSetChanged then reaches the observer registered in
                        // setupTabellino, which invalidates the sticky headers.
                        mAdapter.setItems(table.getTables());
                        mAdapter.notifyDataSetChanged();

                    } else {
                        setupTabellino(table);
                    }
                } else {
                    no_sportdata.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError() {
                // A failed refresh only stops the indicator. The rows and the no-data view stay as
                // they were.
                swipeLayout.setRefreshing(false);
            }
        });
    }
}
