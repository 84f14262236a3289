/*
 * Lists users fetched through UsersApi.getUserFollowing for one user in a RecyclerView, with a
 * progress view and a no-data view, and filters them by name from a toolbar SearchView. onCreate
 * builds the UsersApi. onCreateView binds the views, unwraps the user stored by newInstance,
 * starts an unfiltered load and adds a scroll listener that asks the current UserAdapter for more
 * pages. Typed text is kept in mLatestQuery, so stale replies are dropped and later pages carry
 * the same filter. The hidden flag is saved and reapplied when the fragment is recreated.
 */
package com.solvotec.toalk.ui.fragments.UserActivity;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.News.Adapter.DividerItemDecoration;
import com.solvotec.toalk.api.Users.Adapter.UserAdapter;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;

public class UserFollowingFragment extends Fragment implements SearchView.OnQueryTextListener {

    @Bind(R.id.usersList)
    RecyclerView usersList;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.no_data)
    View no_data;
    private FragmentActivity mContext;
    /**
     * Null until a reply builds one; onHiddenChanged skips the refresh while it is null.
     */
    private UserAdapter mAdapter;
    private User user;
    private UsersApi userApi;
    private SearchView searchView;

    /**
     * Newest text from onQueryTextChange, null before the first change; submits do not set it.
     */
    private String mLatestQuery;

    /**
     * Wraps the user with Parceler under the "user" key that onCreateView unwraps, so that read
     * only finds it when the fragment is made here.
     */
    public static UserFollowingFragment newInstance(User user) {
        UserFollowingFragment fragment = new UserFollowingFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", Parcels.wrap(user));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If fragment is recreated ,then first get the state of the fragment
        if (savedInstanceState != null) {
            // If the fragment is hidden before, we need to hide it again
            if (savedInstanceState.getBoolean("STATE_HIDDEN")) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }
        // Set here because onCreateView, which runs after onCreate, passes it to the layout
        // manager, the divider and every UserAdapter.
        mContext = getActivity();
        userApi = new UsersApi(mContext);
    }

    /**
     * When shown again, rebinds every row from the current adapter; before any adapter exists
     * nothing happens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Saves the flag that onCreate reads to hide a recreated fragment again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items added by other menus so only the home menu inflated next is shown.
        menu.clear();
        inflater.inflate(R.menu.home, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Ties the SearchView to the hosting activity's searchable setup, while this fragment
        // still receives each change and submit through the listener set next.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search);
        // Left, top, right and bottom padding of 7, 7, 5 and 7, each passed through
        // DisplayUtils.dpToPx.
        searchIcon.setPadding(DisplayUtils.dpToPx(getActivity(), 7), DisplayUtils.dpToPx(getActivity(), 7),
                DisplayUtils.dpToPx(getActivity(), 5), DisplayUtils.dpToPx(getActivity(), 7));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.useractivity_fragment_follower, container, false);
        // Fills usersList, progressBar and no_data, which every later step uses.
        ButterKnife.bind(this, rootView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        user = Parcels.unwrap(getArguments().getParcelable("user"));
        usersList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        usersList.setHasFixedSize(true);
        usersList.setLayoutManager(mLayoutManager);

        // The check runs only when the scroll state changes, and the loading flag blocks another
        // page request until loadNextData calls back.
        usersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;
            private boolean loading = false;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState){
                try{
                    visibleItemCount = view.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    // For example, first position 10 plus 5 child views reaches 15 items, so the
                    // check below starts a page load.
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list is reached
                    if ((firstVisibleItem + visibleItemCount >= totalItemCount) && !loading){
                        loading = true;
                        // Pages come only through an existing adapter; with mLatestQuery "ann lee"
                        // the URL gets "&name=ann%20lee", and with a null or empty query nothing
                        // is added.
                        if (usersList.getAdapter() != null) {
                            // Later pages keep the name filter of the list shown.
                            ((UserAdapter)usersList.getAdapter()).loadNextData(UsersApi.getUserFollowingUrl(user._id) + (TextUtils.isEmpty(mLatestQuery) ? "" : "&name=" + Uri.encode(mLatestQuery)), new CallbackFunction() {
                                @Override
                                public void callbackCall() {
                                    loading = false;
                                }
                            });
                        }
                    }
                }catch(NullPointerException e){

                }
            }
        });

        // Shown until the first, unfiltered request answers; null args mean no name filter.
        progressBar.setVisibility(View.VISIBLE);
        userApi.getUserFollowing(user.get_id(), null, new UsersApi.UsersCallback() {
            @Override
            public void onSuccess(ArrayList<User> users) {
                progressBar.setVisibility(View.GONE);
                // A null or empty list keeps any current adapter and shows no_data instead.
                if (users != null && users.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    mAdapter = new UserAdapter(mContext,users);
                    usersList.setAdapter(mAdapter);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            // A failed request hides both the progress and no-data views, so the list keeps
            // whatever it held before.
            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    /**
     * Requests users whose name matches the submitted text, without setting mLatestQuery or
     * checking the reply's age; an empty result shows no_data over the current adapter. Returning
     * false leaves the SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        HashMap<String, String> args = new HashMap<>();
        args.put("name", query);
        userApi.getUserFollowing(user.get_id(), args, new UsersApi.UsersCallback() {
            @Override
            public void onSuccess(ArrayList<User> users) {
                progressBar.setVisibility(View.GONE);
                if (users != null && users.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    mAdapter = new UserAdapter(mContext, users);
                    usersList.setAdapter(mAdapter);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
            }
        });
        return false;
    }

    /**
     * Sends one request per text change, including when the text is cleared; only the reply for
     * the latest text replaces the adapter.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        HashMap<String, String> args = new HashMap<>();
        args.put("name", newText);
        // Set before the request so the reply check below and later page loads see the newest
        // text.
        mLatestQuery = newText;
        userApi.getUserFollowing(user.get_id(), args, new UsersApi.UsersCallback() {
            @Override
            public void onSuccess(ArrayList<User> users) {
                // Drops replies for older text: after typing "a" then "ab", mLatestQuery is "ab",
                // so a late reply for "a" returns here.
                if (!TextUtils.equals(newText, mLatestQuery)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (users != null && users.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    mAdapter = new UserAdapter(mContext, users);
                    usersList.setAdapter(mAdapter);
                } else {
                    // An empty adapter replaces the old one so rows from an earlier filter do not
                    // stay next to no_data.
                    mAdapter = new UserAdapter(mContext, new ArrayList<User>());
                    usersList.setAdapter(mAdapter);
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
            }
        });
        // Returning false keeps the SearchView's default handling of the change.
        return false;
    }

}
