/*
 * Checks the three searches on the invite screen: each button starts UsersListActivity with ids
 * gathered from Facebook, Twitter or the address book, and the list must show only those with a
 * backend account. The tests set the toalk.facebook and toalk.twitter system properties before the
 * screen opens and clear them after each test; address book entries go in through contact. found
 * opens a search and waits until it has loaded, and names reads the shown accounts.
 */
package com.solvotec.toalk.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.GetFriends.UsersListActivity;
import com.solvotec.toalk.ui.activities.Menu.InviteUsersActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Toalk users among one's Facebook friends, Twitter friends and followers, contacts. */
public class FindFriendsTest extends FriendsBase {

    @After
    public void signOutOfSocial() {
        // System properties last for the whole JVM, which runs every test class, so each is
        // cleared after every test.
        for (String p : new String[] {"toalk.facebook.id", "toalk.facebook.token", "toalk.facebook.friends",
                "toalk.twitter.id", "toalk.twitter.token", "toalk.twitter.secret"})
            System.clearProperty(p);
    }

    static UsersListActivity found(InviteUsersActivity invite, int button) throws Exception {
        invite.findViewById(button).performClick();
        UsersListActivity users = next(invite, UsersListActivity.class);
        // Waits for the list's progress bar to hide, then requires the popup to be closed too; if
        // no popup was ever shown, getLatestPopupWindow yields null and the check throws.
        waitUntil(() -> users.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return users;
    }

    static String names(UsersListActivity users) throws Exception {
        RecyclerView list = (RecyclerView) users.findViewById(R.id.usersList);
        // Waits until each adapter item has a child view, so the names read are every result; it
        // holds only while all rows fit on screen.
        waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount());
        String out = "";
        // Names are joined with spaces and the trailing one is trimmed off.
        for (int i = 0; i < list.getChildCount(); i++) out += ((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText() + " ";
        return out.trim();
    }

    @Test
    public void facebookFriendsOnToalk() throws Exception {
        String friend = server.addAccount(newEmail(), "password", "fbpal");
        // The friend links Facebook id fb-pal through the backend as its own client would;
        // fb-stranger has no account, so only fbpal must be listed.
        call("GET", "/login/add/facebook?token=" + friend + "&facebook_user_id=fb-pal&facebook_token=x");
        System.setProperty("toalk.facebook.id", "fb-me");
        System.setProperty("toalk.facebook.token", "fb-token");
        System.setProperty("toalk.facebook.friends", "fb-pal,fb-stranger");
        String token = signIn(newEmail(), "fbseeker", "roma");
        UsersListActivity users = found(openInvite(), R.id.fb_search);
        // Each gathered id is passed on followed by '#'.
        assertEquals("fb-pal#fb-stranger#", users.getIntent().getStringExtra("social_contacts"));
        assertEquals("fbpal", names(users));
        // The search must also store the seeker's Facebook id on its account.
        assertEquals("fb-me", user(token).facebookId);
    }

    @Test
    public void twitterFriendsAndFollowersOnToalk() throws Exception {
        String friend = server.addAccount(newEmail(), "password", "twpal");
        // The friend links Twitter id 1003, one of the ids the search gathers.
        call("GET", "/login/add/twitter?token=" + friend + "&twitter_user_id=1003&twitter_token=x&twitter_token_secret=y");
        System.setProperty("toalk.twitter.id", "77");
        System.setProperty("toalk.twitter.token", "tw-token");
        System.setProperty("toalk.twitter.secret", "tw-secret");
        String token = signIn(newEmail(), "twseeker", "roma");
        UsersListActivity users = found(openInvite(), R.id.tw_search);
        // friends 1001, 1002 and followers 1002, 1003 (backend-data.json), each once
        assertEquals("1001#1002#1003#", users.getIntent().getStringExtra("social_contacts"));
        assertEquals("twpal", names(users));
        assertEquals("77", user(token).twitterId);
    }

    @Test
    public void addressBookFriendsOnToalk() throws Exception {
        String email = newEmail();
        server.addAccount(email, "password", "bookpal");
        // The contact's e-mail is upper case, so matching it to the account must ignore case; the
        // second contact's phone and e-mail match no account.
        contact("Pal", null, email.toUpperCase());
        contact("Stranger", "+39 333 4444444", "stranger@example.com");
        signIn(newEmail(), "bookseeker", "roma");
        UsersListActivity users = found(openInvite(), R.id.rubrica_search);
        assertEquals("bookpal", names(users));
    }

    @Test
    public void noFriendOnToalkShowsNoDataAndARefusedSignInOpensNothing() throws Exception {
        System.setProperty("toalk.facebook.id", "fb-lonely");
        System.setProperty("toalk.facebook.token", "fb-token");
        System.setProperty("toalk.facebook.friends", "fb-nobody");
        signIn(newEmail(), "lonely", "roma");
        InviteUsersActivity invite = openInvite();
        // found is called twice on the same invite screen, and each search with no account found
        // must show no_data.
        assertEquals(View.VISIBLE, found(invite, R.id.fb_search).findViewById(R.id.no_data).getVisibility());
        assertEquals(View.VISIBLE, found(invite, R.id.rubrica_search).findViewById(R.id.no_data).getVisibility());

        // No Twitter properties are set here, so the sign-in is refused: the test waits for the
        // popup to close and checks that no list screen was started.
        invite.findViewById(R.id.tw_search).performClick();
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(shadowOf(invite).getNextStartedActivity());
    }
}
