/*
 * Follows and unfollows a user through the app, and checks the effect on the server's following
 * count and on the Home wall. wallShows switches to the menu tab and back so Home reloads its
 * wall, then looks for a status text. The second test expects a failed follow to leave the icon
 * unselected and show the server's error.
 */
package com.solvotec.toalk.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Follow from a list's icon, unfollow from the profile's; the Home wall refreshes when shown again. */
public class FollowTest extends UsersBase {

    static boolean wallShows(HomeActivity home, String text) throws Exception {
        home.findViewById(R.id.tab_menu).performClick();
        home.findViewById(R.id.tab_home).performClick();
        settle();
        return shows(home.findViewById(R.id.statusList), text);
    }

    @Test
    public void followFromSearchResultsThenUnfollowFromTheProfile() throws Exception {
        String other = account("Follow Target", null);
        // The status that followers should see once the follow goes through.
        call("POST", "/me/status?token=" + other + "&text=seen+by+followers");
        String token = signIn(newEmail(), "Follow Me", "inter");
        HomeActivity home = startHome();
        assertFalse(wallShows(home, "seen by followers"));

        home.findViewById(R.id.tab_menu).performClick();
        home.findViewById(R.id.search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.usersList);
        searchBox(search).setQuery("follow target", false);
        waitUntil(() -> list.getChildCount() == 1);
        View icon = list.getChildAt(0).findViewById(R.id.follow_icon);
        assertFalse(icon.isSelected());
        icon.performClick();
        // The icon turns selected at once, before the server has answered.
        assertTrue(icon.isSelected());
        waitUntil(() -> me(token).getJSONObject("following").getString("count").equals("1"));
        waitUntil(() -> wallShows(home, "seen by followers"));

        // Waits for the app's own record of the follow, so the profile opens with its icon
        // selected.
        waitUntil(() -> new Me(search).isFollowingUser(id(other)));
        list.getChildAt(0).performClick();
        UserActivity profile = next(search, UserActivity.class);
        View follow = profile.findViewById(R.id.icon);
        assertTrue(follow.isSelected());
        follow.performClick();
        assertFalse(follow.isSelected());
        // Unfollowing sets the count back to 0 and hides the status from the wall again.
        waitUntil(() -> me(token).getJSONObject("following").getString("count").equals("0"));
        waitUntil(() -> !wallShows(home, "seen by followers"));
    }

    @Test
    public void failedFollowShowsTheServersMessage() throws Exception {
        signIn(newEmail(), "Follow Nobody", "inter");
        startHome();
        // No user has this id, so the follow request fails.
        UserActivity profile = ProfileTest.openLink("nosuchuser");
        profile.findViewById(R.id.icon).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the server's message.
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.findViewById(R.id.icon).isSelected());
    }
}
