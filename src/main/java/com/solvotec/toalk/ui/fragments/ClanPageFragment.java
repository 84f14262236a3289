/*
 * Shows one ordered list of clan chat topics inside ClanFragment's pager, with pull-to-refresh and
 * loading of more items at the end of the list. The sort field arrives in the arguments set by
 * newInstance and is sent as order_by with every request. onCreateView makes the first request and
 * swaps in a new ClanArgomentAdapter when it returns. onRefresh does the same after a swipe, and
 * setUserVisibleHint does it when the page becomes visible while a per-account refresh flag in
 * shared preferences is set. Further pages are loaded through the current adapter's loadNextData.
 */
package com.solvotec.toalk.ui.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.solvotec.toalk.api.Clan.Adapter.ClanArgomentAdapter;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.ClanApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ClanPageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate and used as the context for the adapters, the layout manager and the dp
     * conversion.
     */
    private Activity mContext;

    private ClanArgomentAdapter mAdapter;
    
    @Bind(R.id.feedList) RecyclerView argomentList;
    @Bind(R.id.progressTop) View progressTop;
    @Bind(R.id.progressBottom) View progressBottom;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeLayout;

    /**
     * Arguments survive recreation of the fragment, unlike constructor fields, so order_by stays
     * available to every request.
     */
    public static Fragment newInstance(Integer position, String order_by) {
        ClanPageFragment fragment = new ClanPageFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("order_by", order_by);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager can call this before the fragment is attached, when there is no activity to
        // read preferences from.
        if (getActivity() != null) {
            SharedPreferences sharedPreference = PreferenceManager
                    .getDefaultSharedPreferences(getActivity().getApplicationContext());

            // The flag is stored per account: the key is the stored me_account_id followed by
            // _refresh_chat, so account 42 reads 42_refresh_chat.
            Boolean refresh = sharedPreference.getBoolean(sharedPreference.getString("me_account_id", "") + "_refresh_chat", false);

            // The list reloads only when the page is becoming visible and the flag is set. The
            // flag is cleared right after the request is sent, whether or not the request later
            // succeeds, so the other page and later visits find it off.
            if (isVisibleToUser && refresh) {

                LinkedHashMap<String, String> args = new LinkedHashMap<>();
                args.put("order_by", getArguments().getString("order_by"));

                ClanApi.getMeChatArgoments(args, new ClanApi.CallbackChat() {
                    @Override
                    public void callbackSuccess(ArrayList<Argoment> argoments) {
                        mAdapter = new ClanArgomentAdapter(mContext, argoments);
                        argomentList.setAdapter(mAdapter);
                        progressTop.setVisibility(View.GONE);
                    }

                    @Override
                    public void callbackError() {
                        progressTop.setVisibility(View.GONE);
                    }
                });

                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putBoolean(sharedPreference.getString("me_account_id", "") + "_refresh_chat", false);
                editor.apply();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycleview_content, container, false);

        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative, R.color.toalk_green_light_alternative);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Stays visible until the first load below reports either success or an error.
        progressTop.setVisibility(View.VISIBLE);

        // The same map is reused for the first load and for every loadNextData call made from the
        // scroll listener.
        final LinkedHashMap<String, String> args = new LinkedHashMap<>();
        args.put("order_by", getArguments().getString("order_by"));

        argomentList.setHasFixedSize(true);
        argomentList.setLayoutManager(mLayoutManager);
        argomentList.setPadding(DisplayUtils.dpToPx(mContext, 8), 0, DisplayUtils.dpToPx(mContext, 8), DisplayUtils.dpToPx(mContext, 8));

        argomentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // This state is kept across callbacks. The loading flag blocks a second page request
            // until loadNextData reports back through its callback.
            int visibleItemCount, totalItemCount, firstVisibleItem;
            private boolean loading = false;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                try {
                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // More items are loaded once the last item is on screen. For example, with the
                    // first visible item at 8, 3 visible children and 11 items, 8 + 3 is not below
                    // 11, so the next page is requested.
                    if (!(firstVisibleItem + visibleItemCount < totalItemCount) && !loading) {

                        progressBottom.setVisibility(View.VISIBLE);

                        loading = true;

                        // Before the first load returns there is no adapter yet, so no page is
                        // requested here.
                        if (argomentList.getAdapter() != null) {

                            ((ClanArgomentAdapter)argomentList.getAdapter()).loadNextData(progressBottom, args, new CallbackFunction() {
                                @Override
                                public void callbackCall() {

                                    loading = false;
                                }
                            });
                        }
                    }
                } catch (NullPointerException e) {

                }
            }
        });

        // The first page replaces any existing adapter with a new one, and progressTop is hidden
        // on both success and error.
        ClanApi.getMeChatArgoments(args, new ClanApi.CallbackChat() {
            @Override
            public void callbackSuccess(ArrayList<Argoment> argoments) {
                mAdapter = new ClanArgomentAdapter(mContext, argoments);
                argomentList.setAdapter(mAdapter);
                progressTop.setVisibility(View.GONE);
            }

            @Override
            public void callbackError() {
                progressTop.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    /**
     * Runs after the swipe gesture. It reloads the first page with the same order_by, replaces the
     * adapter and with it any pages added by scrolling, and stops the spinner on either outcome.
     */
    @Override
    public void onRefresh() {

        LinkedHashMap<String, String> args = new LinkedHashMap<>();
        args.put("order_by", getArguments().getString("order_by"));

        ClanApi.getMeChatArgoments(args, new ClanApi.CallbackChat() {
            @Override
            public void callbackSuccess(ArrayList<Argoment> argoments) {
                mAdapter = new ClanArgomentAdapter(mContext, argoments);
                argomentList.setAdapter(mAdapter);
                swipeLayout.setRefreshing(false);
                progressTop.setVisibility(View.GONE);
            }

            @Override
            public void callbackError() {
                swipeLayout.setRefreshing(false);
                progressTop.setVisibility(View.GONE);
            }
        });

    }

}
