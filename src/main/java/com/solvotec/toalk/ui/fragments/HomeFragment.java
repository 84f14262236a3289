/*
 * Shows the user's wall of statuses in a pull-to-refresh list with native ads mixed in, plus a
 * floating button that opens the status composer. onCreateView loads the first page through
 * StatusApi.getMeWall and wraps the resulting WallStatusAdapter in a MoPubRecyclerAdapter.
 * onRefresh repeats that load, and onHiddenChanged triggers it when a per-account preference flag
 * is set; each successful load replaces both adapters. A scroll listener records the scroll
 * direction in hideFabButton. When the scroll state changes, it animates the button to match and
 * asks the wall adapter for the next page near the end of the list.
 */
package com.solvotec.toalk.ui.fragments;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Status.Adapter.WallStatusAdapter;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Create.CreateStatusActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class HomeFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Activity captured in onCreate and used as the Context for the APIs, adapters and
     * preferences, so everything using it depends on onCreate having run.
     */
    private FragmentActivity mContext;
    private UsersApi userApi;
    /**
     * Current wall adapter, replaced on every successful load; the scroll listener calls
     * loadNextData on it to append pages.
     */
    private WallStatusAdapter mAdapter;
    /**
     * Ad-wrapping adapter actually set on the list; kept so the previous one can be destroyed when
     * it is replaced and in onDestroy.
     */
    private MoPubRecyclerAdapter myMoPubAdapter;

    @Bind(R.id.statusList)
    RecyclerView statusList;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @Bind(R.id.fab)
    ImageView mFab;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.progressBottom)
    View progressBottom;
    /**
     * Whether the button was last animated to full size; it starts false to match the scale of 0
     * set in onCreateView.
     */
    private boolean mFabIsShown = false;
    /**
     * Written by onScrolled from the scroll direction and read in onScrollStateChanged, so the
     * button only reacts when the scroll state changes.
     */
    private boolean hideFabButton = false;
    private SearchView searchView;
    private Me mMe;

    private Tracker mTracker;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtain the shared Tracker instance.
        // onStart uses mTracker, and onStart always runs after onActivityCreated.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag written by onSaveInstanceState lets a recreated fragment that was hidden stay
        // hidden, by committing a hide transaction on the activity's fragment manager.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("STATE_HIDDEN")) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        this.mContext = getActivity();

        userApi = new UsersApi(mContext);
        mMe = new Me(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set screen name.
        mTracker.setScreenName("Bacheca");

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }


    @Override
    public void onDestroy() {
        // The ad adapter exists only after a wall load has succeeded, hence the null check.
        if (myMoPubAdapter != null) {
            myMoPubAdapter.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        // The flag is stored per account: the key is the saved me_account_id followed by
        // "_refresh_home", so account id 42 reads "42_refresh_home".
        Boolean refresh = sharedPreference.getBoolean(sharedPreference.getString("me_account_id", "") + "_refresh_home", false);
        // Reloads only when the fragment becomes visible and the flag is set, then clears the flag
        // so later shows do not reload again.
        if (!hidden && refresh) {
            onRefresh();
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putBoolean(sharedPreference.getString("me_account_id", "") + "_refresh_home", false);
            editor.apply();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the hidden state after recreation.
        outState.putBoolean("STATE_HIDDEN", this.isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_home, container, false);
        // Fills the @Bind fields; every view access below depends on this call.
        ButterKnife.bind(this, rootView);

        mFab.setOnClickListener(this);
        // The button starts at scale 0 and grows the first time showFab runs, from
        // onCreateOptionsMenu or from the first scroll state change.
        ViewHelper.setScaleX(mFab, 0);
        ViewHelper.setScaleY(mFab, 0);

        // The refresh spinner travels from offset 0 down to the given dimension resource.
        swipe_container.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.margin_top_second_toolbar_plus));
        swipe_container.setOnRefreshListener(this);
        swipe_container.setColorSchemeResources(R.color.toalk_green_light_alternative, R.color.toalk_green_light_alternative);


        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        statusList.setHasFixedSize(true);
        statusList.setLayoutManager(mLayoutManager);
        statusList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // State owned by this listener; loading lets only one next-page request run at a time,
            // until that request's callback clears it.
            int visibleItemCount, totalItemCount, firstVisibleItem;
            private boolean loading = false;

            @Override
            public void onScrollStateChanged(RecyclerView view,
                                             int scrollState) {
                try {

                    // The button follows the last direction recorded by onScrolled.
                    if (hideFabButton) {
                        hideFab();
                    } else {
                        showFab();
                    }

                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    // Near-end check. For example, first visible 15 plus 6 children is at least 21
                    // items, so a load starts. The total comes from the layout manager, so it
                    // counts the ad rows added by the MoPub adapter.
                    boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

                    if (loadMore && !loading) {
                        loading = true;
                        // Until the first load has set an adapter, no page is requested.
                        if (statusList.getAdapter() != null) {

                            progressBottom.setVisibility(View.VISIBLE);
                            // The callback clears loading and hides the bottom spinner, which lets
                            // the next near-end scroll request another page.
                            mAdapter.loadNextData(progressBottom, StatusApi.getMeWallUrl(), new CallbackFunction() {
                                @Override
                                public void callbackCall() {
                                    loading = false;
                                    progressBottom.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                } catch (NullPointerException npe) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The thresholds differ. A downward move over 20 px in one event hides the button,
                // an upward move over 5 px shows it, and smaller moves keep the previous choice.
                if (dy > 20) {
                    hideFabButton = true;
                } else if (dy < -5) {
                    hideFabButton = false;
                }
            }
        });


        // Initial load; the full-screen spinner is hidden whether the load succeeds or fails.
        StatusApi.getMeWall(new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> statuses) {
                progressBar.setVisibility(View.GONE);

                //Create the Adapter
                mAdapter = new WallStatusAdapter(mContext, statuses);

                // Set adapter with an addAdvertisingAdapter(mAdapter) => MoPubRecyclerAdapter
                statusList.setAdapter(addAdvertisingAdapter(mAdapter));
            }

            @Override
            public void callbackError() {
                progressBar.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu before this fragment's menu is inflated.
        menu.clear();

        // Associate searchable configuration with the SearchView
        if (getActivity() != null) {
            inflater.inflate(R.menu.home, menu);
            SearchManager searchManager =
                    (SearchManager) getActivity().getSystemService(getActivity().SEARCH_SERVICE);

            // Focus and clicks on the search view are forwarded to HomeActivity.onClick, using a
            // new View given the id R.id.search, so the host activity handles search. This
            // requires the host to be a HomeActivity, or the cast fails.
            searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            searchView.setQueryHint(getResources().getString(R.string.search_users));
            searchView.clearFocus();
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // isVisible stops a hidden fragment's search view from opening search.
                    // Clearing focus afterwards lets the next tap fire again.
                    if (hasFocus && isVisible()) {
                        View view = new View(getActivity());
                        view.setId(R.id.search);
                        ((HomeActivity) getActivity()).onClick(view);
                        searchView.clearFocus();
                    }
                }
            });
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = new View(getActivity());
                    view.setId(R.id.search);
                    ((HomeActivity) getActivity()).onClick(view);
                }
            });
            TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
            // Loads the font asset each time the menu is created and applies it to the query text
            // field.
            Typeface myCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
            searchText.setTypeface(myCustomFont);


            // Starts the button's grow animation once the menu exists.
            showFab();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner explicitly, because onRefresh is also called from onHiddenChanged and
        // not only by a swipe.
        swipe_container.setRefreshing(true);
        StatusApi.getMeWall(new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> statuses) {
                // A fresh first page replaces both adapters, so pages loaded earlier are dropped.
                // The old ad adapter is destroyed inside addAdvertisingAdapter.
                mAdapter = new WallStatusAdapter(mContext, statuses);
                statusList.setAdapter(addAdvertisingAdapter(mAdapter));
                swipe_container.setRefreshing(false);
            }

            @Override
            public void callbackError() {
                swipe_container.setRefreshing(false);
            }
        });
    }

    private void showFab() {
        // The guard makes repeated calls do nothing. Cancelling first stops a running hide before
        // the 800 ms grow starts; hideFab mirrors this with a shrink.
        if (!mFabIsShown) {
            ViewPropertyAnimator.animate(mFab).cancel();
            ViewPropertyAnimator.animate(mFab).scaleX(1).scaleY(1).setDuration(800).start();

            mFabIsShown = true;
        }
    }

    private void hideFab() {
        if (mFabIsShown) {
            ViewPropertyAnimator.animate(mFab).cancel();
            ViewPropertyAnimator.animate(mFab).scaleX(0).scaleY(0).setDuration(800).start();

            mFabIsShown = false;
        }
    }

    private MoPubRecyclerAdapter addAdvertisingAdapter(WallStatusAdapter adapter) {
        // Ad positions come from the server
        final MoPubNativeAdPositioning.MoPubServerPositioning adPositioning = MoPubNativeAdPositioning.serverPositioning();

        // Destroys the previous ad adapter before replacing it, so only one ad adapter is active
        // at a time.
        if (myMoPubAdapter != null) {
            myMoPubAdapter.destroy();
        }
        myMoPubAdapter =
                new MoPubRecyclerAdapter(mContext, adapter, adPositioning);

        // Maps the fields of the ad response to views in the ad layout.
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.item_status_ad_layout)
                        .titleId(R.id.source_name)
                        .textId(R.id.text)
                        .mainImageId(R.id.imageBackground)
                        .iconImageId(R.id.source_image)
                        .callToActionId(R.id.title)
                        .build());

        // The renderer is registered before ads are requested so that loaded ads can be drawn into
        // the ad layout.
        myMoPubAdapter.registerAdRenderer(adRenderer);

        // The ad unit id passed here selects which ads the server returns and where they are
        // placed.
        myMoPubAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");
        return myMoPubAdapter;
    }

    @Override
    public void onClick(View v) {
        // Only the button is registered with this listener, in onCreateView.
        if (v.getId() == R.id.fab) {
            YoYo.with(Techniques.Bounce)
                    .duration(700)
                    .playOn(v);

            Intent i = new Intent(getActivity(), CreateStatusActivity.class);
            // Started through the activity with request code 999, so the result is delivered to
            // the activity's onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(i, 999);

            getActivity().overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
        }
    }
}
