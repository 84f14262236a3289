/*
 * Shows the user's notifications in a swipe-to-refresh list that loads further pages on scroll,
 * with an empty-state view when none arrive. onCreateView binds the views and makes the first
 * request. onRefresh repeats it and also runs each time the fragment is shown again, together with
 * a reset of the user's badge counter stored in Parse. The instance is retained across activity
 * recreation, and its hidden state is saved and reapplied so a hidden fragment stays hidden. An
 * options menu item forwards to the host activity's click handling.
 */
package com.solvotec.toalk.ui.fragments;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Notifics.Adapter.NotificAdapter;
import com.solvotec.toalk.api.Notifics.Notific;
import com.solvotec.toalk.api.Notifics.NotificApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class NotificFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private FragmentActivity mContext;
    private Me mMe;
    @Bind(R.id.notificList)
    RecyclerView notificList;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.no_data)
    View no_data;
    @Bind(R.id.no_notifics_text)
    TextView no_notifics_text;
    private NotificAdapter mAdapter;


    public static NotificFragment newInstance() {
        return new NotificFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reapplies the hidden flag saved by onSaveInstanceState; on a first creation
        // savedInstanceState is null, so nothing is hidden.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("STATE_HIDDEN")) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }

        mContext = getActivity();
        mMe = new Me(mContext);
        // With the instance retained, onCreate does not run again when a new activity attaches,
        // which is why onCreateView reassigns mContext and mMe.
        setRetainInstance(true);
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden()); // To get the state of the fragment

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the host or other fragments, so only the notific menu shows while
        // this fragment contributes the menu.
        menu.clear();
        inflater.inflate(R.menu.notific, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {


            ///////////////////////////////////////////////
            // NOTIFICATIONS SETTINGS
            ///////////////////////////////////////////////
            case R.id.notific_settings:
                // Builds a throwaway view carrying the notific_settings_alt id and hands it to
                // HomeActivity.onClick, reusing the activity's click dispatch. The cast throws
                // ClassCastException in any other host.
                View nv = new View(getActivity());
                nv.setId(R.id.notific_settings_alt);
                ((HomeActivity) getActivity()).onClick(nv);
                handled = true;
                break;


            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_notific, container, false);
        ButterKnife.bind(this, rootView);
        // Taken again from the current activity, since a retained instance may have been created
        // under an earlier one.
        mContext = getActivity();
        mMe = new Me(mContext);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        no_notifics_text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf"));

        swipe_container.setOnRefreshListener(this);
        swipe_container.setColorSchemeResources(R.color.toalk_green_light_alternative,
                R.color.toalk_green_light_alternative);
        // The refresh spinner starts at 0 and ends at margin_top_second_toolbar_plus instead of
        // its default position.
        swipe_container.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.margin_top_second_toolbar_plus));


        notificList.setHasFixedSize(true);
        notificList.setLayoutManager(mLayoutManager);
        notificList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean loading = false;
            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;

            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                try {
                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();


                    // True once the last row is shown. With the first visible item at 8, 4 visible
                    // rows and 12 items, 12 is not below 12, so the next page is asked for.
                    if (!((firstVisibleItem + visibleItemCount) < totalItemCount)) {
                        if (!loading) {
                            // Set before the adapter check and cleared only by loadNextData's
                            // callback.
                            loading = true;
                            // The cast requires the list's adapter to be a NotificAdapter; the
                            // next page is fetched from NotificApi.ME_NOTIFIC_URL.
                            if (notificList.getAdapter() != null) {
                                ((NotificAdapter) notificList.getAdapter()).loadNextData(NotificApi.ME_NOTIFIC_URL, new CallbackFunction() {
                                    @Override
                                    public void callbackCall() {
                                        loading = false;
                                    }
                                });
                            }

                        }
                    }

                } catch (
                        NullPointerException mException
                        )

                {
                }


            }

        });

        NotificApi.getMeNotifics(null, new NotificApi.CallbackNotific() {
            @Override
            public void onSuccess(ArrayList<Notific> notifics) {
                progressBar.setVisibility(View.GONE);
                // A null or empty result shows no_data and leaves any earlier adapter in place.
                if (notifics != null && notifics.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    mAdapter = new NotificAdapter(mContext, notifics);
                    notificList.setAdapter(mAdapter);
                } else {
                    no_data.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                // On error both progressBar and no_data are hidden, so the list shows whatever it
                // held before, which is nothing on the first load.
                no_data.setVisibility(View.GONE);
            }
        });
        return rootView;
    }


    @Override
    public void onRefresh() {

        // Handles the result the same way as the first load in onCreateView, and also stops the
        // swipe spinner in both outcomes. It is called from onHiddenChanged too, where no spinner
        // was started.
        NotificApi.getMeNotifics(null, new NotificApi.CallbackNotific() {
            @Override
            public void onSuccess(ArrayList<Notific> notifics) {
                swipe_container.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                if (notifics != null && notifics.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    mAdapter = new NotificAdapter(mContext, notifics);
                    notificList.setAdapter(mAdapter);
                } else {
                    no_data.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError() {
                swipe_container.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the badge counter is reset and the list is
        // reloaded; hiding the fragment does neither.
        if (hidden == false) {
            updateNotificationBadge();
            onRefresh();
        }


    }

    /**
     * Update the notifications badge.
     */
    public void updateNotificationBadge() {
        // Looks up the user's badge row by user_id and sets its count to 0 in the background. Only
        // the first match is changed, and no match or a failed query leaves everything untouched.
        final ParseQuery<ParseObject> query = ParseQuery.getQuery("UserNotificsBadge");
        query.whereEqualTo("user_id", mMe.getMeId());
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> results, ParseException e) {
                if (results != null && results.size() > 0) {
                    results.get(0).put("count", 0);
                    results.get(0).saveInBackground();
                }
            }
        });
    }
}
