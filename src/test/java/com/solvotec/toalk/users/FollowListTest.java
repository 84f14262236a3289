/*
 * Opens a profile's follower or following list from the counters in the wall's first row, and
 * checks paging, the name filter and the empty states. Accounts are made through the API:
 * account() returns a token used to act as that user, and id() gives the user id to follow. The
 * viewer signs in separately and reaches the profile through ProfileTest.openLink.
 */
package com.solvotec.toalk.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;

import java.util.Arrays;

import org.junit.Test;

/** Followers and following from the profile's counters, with the name filter and paging. */
public class FollowListTest extends UsersBase {

    static RecyclerView openList(UserActivity profile, int counter, String tag) throws Exception {
        RecyclerView wall = (RecyclerView) profile.findViewById(R.id.statusList);
        // The wall's first row carries the counters, so the wall must have rows before one can be
        // tapped.
        waitUntil(() -> wall.getChildCount() > 0);
        wall.getChildAt(0).findViewById(counter).performClick();
        waitUntil(() -> shown(profile, tag) != null);
        return (RecyclerView) shown(profile, tag).getView().findViewById(R.id.usersList);
    }

    @Test
    public void followersPageByTwentyFilterByNameAndGoBackToTheProfile() throws Exception {
        String star = account("List Star", null);
        for (int i = 1; i <= 25; i++)
            call("POST", "/me/follow/" + id(star) + "/follow?token=" + account(String.format("List Fan%02d", i), null));
        signIn(newEmail(), "List Me", "milan");
        startHome();
        UserActivity profile = ProfileTest.openLink(id(star));

        RecyclerView list = openList(profile, R.id.follower_button, "FOLLOWER_LIST");
        assertEquals("follower", ((TextView) profile.findViewById(R.id.titleToolbar)).getText().toString());
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Reaching the end loads a second page of 5; the later scrolls must not add rows.
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        scrollToEnd(list);
        settle();
        scrollToEnd(list);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("List Fan25", names(list).get(24));

        // The filter matches regardless of case, so fan07 finds List Fan07.
        searchBox(profile).setQuery("fan07", false);
        waitUntil(() -> names(list).equals(Arrays.asList("List Fan07")));
        scrollToEnd(list);
        settle();
        assertEquals(Arrays.asList("List Fan07"), names(list));

        profile.onBackPressed();
        waitUntil(() -> shown(profile, "USER_PROFILE") != null);
        assertNull(shown(profile, "FOLLOWER_LIST"));
    }

    @Test
    public void emptyFollowingAndAFilterWithoutMatchesShowNoData() throws Exception {
        String lonely = account("List Lonely", null);
        call("POST", "/me/follow/" + id(account("List Friend", null)) + "/follow?token=" + lonely);
        signIn(newEmail(), "List Viewer", "milan");
        startHome();
        UserActivity profile = ProfileTest.openLink(id(lonely));

        RecyclerView followers = openList(profile, R.id.follower_button, "FOLLOWER_LIST");
        waitUntil(() -> shown(profile, "FOLLOWER_LIST").getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // With no followers the list gets no adapter at all, only the no-data view.
        assertNull(followers.getAdapter());

        profile.onBackPressed();
        RecyclerView following = openList(profile, R.id.following_button, "FOLLOWING_LIST");
        waitUntil(() -> names(following).equals(Arrays.asList("List Friend")));
        searchBox(profile).setQuery("nobody", false);
        waitUntil(() -> shown(profile, "FOLLOWING_LIST").getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // A filter with no match keeps the adapter but empties it.
        assertEquals(0, following.getAdapter().getItemCount());
    }
}
