/*
 * Shows a list of users and lets the user search them by name through the action bar's search
 * view. When the view is created, the list is filled with possible friends from UsersApi through a
 * SearchUserAdapter. The first successful query of three or more characters replaces that adapter
 * with a UserAdapter, and later queries reuse it. mLastQuery is shared between the query handlers
 * and the asynchronous callbacks, so only the newest query's response updates the list. The hidden
 * state is saved and restored, so the fragment comes back hidden if it was hidden.
 */
package com.solvotec.toalk.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.Adapter.SearchUserAdapter;
import com.solvotec.toalk.api.Users.Adapter.UserAdapter;
import com.solvotec.toalk.api.Users.Adapter.UsersAdapter;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Fragment to search a user
 */
public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener {

    private UsersAdapter mAdapter;
    private UsersApi userApi;

    @Bind(R.id.usersList)
    RecyclerView userList;
    private FragmentActivity mContext;
    @Bind(R.id.progressBar)
    View progressBar;
    private SearchView searchView;
    private Me mMe;
    /**
     * Most recent query sent; responses for any other string are dropped.
     */
    private String mLastQuery;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mAdapter is null until onCreateView runs, so no refresh happens before the view exists.
        if (!hidden && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the flag written by onSaveInstanceState; without it, a fragment that was hidden
        // would reappear visible after recreation.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN")) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }

        setHasOptionsMenu(true);

        // The activity captured here is the context used by UsersApi, Me, the layout manager and
        // the adapters.
        mContext = getActivity();
        this.userApi = new UsersApi(mContext);
        this.mMe = new Me(mContext);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_search,
                                            container, false);
        ButterKnife.bind(this, rootView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        this.userList.setHasFixedSize(true);
        this.userList.setLayoutManager(mLayoutManager);

        // Starts with an empty list; the possible-friends call below fills it asynchronously, and
        // the progress bar is hidden on both success and error.
        this.mAdapter = new SearchUserAdapter(mContext, new ArrayList<User>());
        this.userList.setAdapter(mAdapter);

        this.userApi.getPossibleFriends(new UsersApi.UsersCallback() {
            @Override
            public void onSuccess(ArrayList<User> users) {
                progressBar.setVisibility(View.GONE);
                if(users.size() > 0)
                    mAdapter.setItems(users);
                else
                    mAdapter.setItems(new ArrayList<User>());
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes existing items so inflating the home menu does not add them twice.
        menu.clear();

        // getActivity() is null when the fragment is detached; the menu is then left empty.
        if (getActivity() != null) {
            inflater.inflate(R.menu.home, menu);

            SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();

            this.searchView = searchView;

            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(this);
            // Expanded and kept expanded, so the text field shows at once instead of only the
            // search icon.
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);

            searchView.setQueryHint(getResources().getString(R.string.search_users));
            // Reaches the appcompat search text field to apply a font loaded from the app's
            // assets.
            TextView searchText = (TextView) searchView.findViewById(android.support.v7.appcompat.R.id
                .search_src_text);
            searchText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/HelveticaNeueLTStd-Roman.otf"));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Records name as the latest query, then asks UsersApi for matching users. For example, typing
     * "mar" then "mari" sends two requests; if the "mar" reply arrives last, it is ignored because
     * mLastQuery is "mari".
     */
    private void loadSearchedUsers(final String name) {
        mLastQuery = name;
        try {
            this.userApi.getUserFromName(name, new UsersApi.UsersCallback() {
                @Override
                public void onSuccess(ArrayList<User> users) {
                    if (!name.equals(mLastQuery))
                        return;
                    if(mAdapter instanceof SearchUserAdapter) {
                        mAdapter = new UserAdapter(getActivity(), users);
                        userList.setAdapter(mAdapter);
                    } else {
                        if (users.size() > 0)
                            mAdapter.setItems(users);
                        else
                            mAdapter.setItems(new ArrayList<User>());
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (UnsupportedEncodingException e) {
            // The encoding failure is only logged, and the list keeps its current contents.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only queries of three or more characters are sent; clearing focus takes the cursor out
        // of the field after a submit.
        if(query.length()>2) {
            this.loadSearchedUsers(query);
            this.searchView.clearFocus();
        }
        // Returning true marks the submit as handled by this listener, so the SearchView does not
        // run its default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change past two characters sends a new request; stale replies are filtered in
        // loadSearchedUsers.
        if(newText.length()>2)
            this.loadSearchedUsers(newText);
        return true;
    }
}
