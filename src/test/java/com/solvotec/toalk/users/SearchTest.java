/*
 * Drives user search through a SearchView in two places: the SEARCH fragment that Home shows once
 * its search box takes focus, and the SearchActivity opened from the menu tab. Both tests make
 * club fans through the backend. They read the list with names, which binds every adapter item
 * itself rather than reading the laid-out rows.
 */
package com.solvotec.toalk.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.SearchActivity;

import java.util.Arrays;

import org.junit.Test;

/** Suggestions, then users by name, from Home's search box and from the menu's search screen. */
public class SearchTest extends UsersBase {

    @Test
    public void homeSearchBoxSuggestsFansOfMyClubThenFindsByName() throws Exception {
        account("Srch Romafan", "roma");
        account("Srch Milanfan", "milan");
        signIn(newEmail(), "Srch Me", "roma");
        HomeActivity home = startHome();
        searchBox(home).findViewById(R.id.search_src_text).requestFocus();
        waitUntil(() -> shown(home, "SEARCH") != null);
        RecyclerView list = (RecyclerView) shown(home, "SEARCH").getView().findViewById(R.id.usersList);
        // Before any query, the list suggests fans of the signed-in user's club (roma). It leaves
        // out the user and fans of other clubs.
        waitUntil(() -> names(list).contains("Srch Romafan"));
        assertFalse(names(list).contains("Srch Me"));
        assertFalse(names(list).contains("Srch Milanfan"));

        // two letters are not searched; three are
        searchBox(home).setQuery("Sr", false);
        // settle gives a search, had one been sent, time to answer. The roma suggestion still
        // showing means "Sr" sent none.
        settle();
        assertTrue(names(list).contains("Srch Romafan"));
        searchBox(home).setQuery("srch mil", false);
        // The lowercase query still finds the mixed-case name, and the list then holds that one
        // user only.
        waitUntil(() -> names(list).equals(Arrays.asList("Srch Milanfan")));
    }

    @Test
    public void menuSearchFindsByNameShowsNoResultsAndOpensTheProfile() throws Exception {
        account("Menusrch Juvefan", "juventus");
        signIn(newEmail(), "Menusrch Me", "juventus");
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_menu).performClick();
        waitUntil(() -> home.findViewById(R.id.search) != null);
        home.findViewById(R.id.search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.usersList);
        // The same-club suggestion shows again, this time on the menu's search screen.
        waitUntil(() -> names(list).contains("Menusrch Juvefan"));

        searchBox(search).setQuery("menusrch nobody", false);
        waitUntil(() -> search.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        searchBox(search).setQuery("menusrch", false);
        // Waits on laid-out children, so that getChildAt(0) below is a bound row that can be
        // tapped.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Menusrch Juvefan"), names(list));
        assertEquals(View.GONE, search.findViewById(R.id.no_data).getVisibility());
        list.getChildAt(0).performClick();
        UserActivity profile = next(search, UserActivity.class);
        RecyclerView wall = (RecyclerView) profile.findViewById(R.id.statusList);
        waitUntil(() -> wall.getChildCount() > 0 && shows(wall.getChildAt(0), "Menusrch Juvefan"));
    }
}
