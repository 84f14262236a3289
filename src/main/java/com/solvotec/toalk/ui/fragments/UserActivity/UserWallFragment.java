/*
 * Shows one user's wall of statuses in a RecyclerView, with pull-to-refresh, paging when the list
 * is scrolled to its end, and a follow toggle in the action bar. The user travels in the fragment
 * arguments, wrapped with Parceler by newInstance. onCreate sets up the context and the Me helper;
 * onCreateView then binds the views, unwraps the user and calls buildList, which wires the
 * listeners and starts the first fetch. Later refreshes replace the adapter's items, while
 * scrolling asks the adapter for the next page.
 */
package com.solvotec.toalk.ui.fragments.UserActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Status.Adapter.UserStatusAdapter;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class UserWallFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once in buildList with an empty list; every full fetch result is handed to it
     * through setItems.
     */
    private UserStatusAdapter mAdapter;
    private User user;
    private Me mMe;
    /**
     * Host activity captured in onCreate and used as the context for Me, the layout manager and
     * the adapter, so onCreate must run before onCreateView.
     */
    private FragmentActivity mContext;

    /**
     * Wraps the User with Parceler so it fits in the Bundle under the "user" key that onCreateView
     * unwraps.
     */
    public static UserWallFragment newInstance(User user) {
        UserWallFragment fragment = new UserWallFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", Parcels.wrap(user));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, the flag written by onSaveInstanceState decides whether the fragment
        // is hidden again with a new transaction.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN")) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }
        mContext = getActivity();
        mMe = new Me(mContext);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Lets this fragment add its follow icon through onCreateOptionsMenu.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.useractivity_fragment_wall, container, false);

        // Binding must come before buildList, which uses every bound field.
        ButterKnife.bind(this, rootView);

        user = Parcels.unwrap(getArguments().getParcelable("user"));

        buildList();

        return rootView;
    }

    @Bind(R.id.progressBar)
    View progressBar;

    @Bind(R.id.progressBottom)
    View progressBottom;

    @Bind(R.id.statusList)
    RecyclerView statusList;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    /**
     * Wires the refresh and paging listeners, installs an empty adapter, then fetches the wall
     * once with the full-screen progressBar shown; the bar is hidden on both success and error.
     */
    private void buildList(){

        swipe_container.setOnRefreshListener(this);
        swipe_container.setColorSchemeResources(R.color.toalk_green_light_alternative, R.color.toalk_green_light_alternative);

        final LinearLayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(mContext);
        statusList.setHasFixedSize(true);
        statusList.setLayoutManager(mLayoutManager);

        mAdapter = new UserStatusAdapter(mContext, user, new ArrayList<Status>());
        statusList.setAdapter(mAdapter);

        // The counts are recomputed on each scroll state change; loading blocks a second page
        // request until loadNextData calls back.
        statusList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;

            private boolean loading = false;

            @Override
            public void onScrollStateChanged(final RecyclerView view, int newState) {
                try {
                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires once the last item is visible: with firstVisibleItem 7, 3 visible
                    // children and 10 items, 7 + 3 is not below 10, so the next page is requested.
                    if (!(firstVisibleItem + visibleItemCount < totalItemCount) && !loading) {

                        loading = true;
                        // The next page's URL is built from the user's id, and progressBottom is
                        // the indicator the adapter is given for this load.
                        if (statusList.getAdapter() != null) {
                            ((UserStatusAdapter) statusList.getAdapter()).loadNextData(progressBottom, StatusApi.getUserWallUrl(user._id), new CallbackFunction() {
                                @Override
                                public void callbackCall() {
                                    loading = false;
                                }
                            });
                        }
                    }
                }catch (NullPointerException e){
                    // ignored when the views are already gone
                }
            }
        });

        progressBar.setVisibility(View.VISIBLE);

        // The first load replaces the adapter's empty list; on error the list stays empty.
        StatusApi.getUserWallById(user.get_id(), new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> statuses) {
                progressBar.setVisibility(View.GONE);
                mAdapter.setItems(statuses);
            }

            @Override
            public void callbackError() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Public entry that repeats the onRefresh request: spinner on, items replaced on success,
     * spinner off on either outcome.
     */
    public void refreshUserInfo(){
        swipe_container.setRefreshing(true);

        StatusApi.getUserWallById(user.get_id(), new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> statuses) {
                mAdapter.setItems(statuses);
                swipe_container.setRefreshing(false);
            }

            @Override
            public void callbackError() {
                swipe_container.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout; setRefreshing(true) keeps the spinner up for the whole
        // request, and both callbacks clear it.
        swipe_container.setRefreshing(true);
        StatusApi.getUserWallById(user.get_id(), new StatusApi.CallbackStatusses() {
            @Override
            public void callbackSuccess(ArrayList<Status> statuses) {
                mAdapter.setItems(statuses);
                swipe_container.setRefreshing(false);
            }

            @Override
            public void callbackError() {
                swipe_container.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu before inflating the custom icon item, whose action
        // view is a RelativeLayout holding the icon ImageView.
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);
        final ImageView icon = (ImageView) ((RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club))).findViewById(R.id.icon);

        // Comparing the current user's id with the shown user's id chooses between the follow
        // toggle and hiding the button on one's own wall.
        if (!mMe.getMeId().equals(user.get_id())) {
            icon.setImageResource(R.drawable.user_follow_states);

            if (mMe.isFollowingUser(user.get_id())){
                icon.setSelected(true);
            }

            // The selected state is flipped before the request is sent. The error callback flips
            // it back, so the icon shows the real follow state when the request fails.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (icon.isSelected())
                    {
                        icon.setSelected(false);
                        mMe.unfollowUser(user.get_id(), new CallBackWithErrorFunction() {
                            @Override
                            public void callbackCall() {

                            }

                            @Override
                            public void onErrorCall() {
                                icon.setSelected(true);
                            }
                        });

                    } else {
                        icon.setSelected(true);
                        mMe.followUser(user.get_id(), new CallBackWithErrorFunction() {
                            @Override
                            public void callbackCall() {

                            }

                            @Override
                            public void onErrorCall() {
                                icon.setSelected(false);
                            }
                        });
                    }
                }
            });
        }
        else
        {
            ((UserActivity) getActivity()).hideRightButton();
            // On one's own wall no follow icon is drawn; the preceding call assumes the host is a
            // UserActivity, or the cast fails.
            icon.setImageBitmap(null);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

}
