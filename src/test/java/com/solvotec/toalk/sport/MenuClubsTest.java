/*
 * Covers the Home menu and the club screens against the server. One user, a fan of one club, posts
 * a status through the API before another user browses the club list, so the club wall has content
 * from outside the session. Becoming or ceasing to be a fan goes through fanDialogAnswer, and the
 * result is checked on both sides: the club_roles the server reports through fanOf and the Parse
 * installation's channels. The link test removes the fan role on the server first, so the app's
 * unfan request meets an account that is no longer a fan.
 */
package com.solvotec.toalk.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.ui.activities.Elements.ClubActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.ClassificaActivity;
import com.solvotec.toalk.ui.activities.Menu.ClubListActivity;
import com.solvotec.toalk.ui.activities.Menu.MatchesActivity;
import com.solvotec.toalk.ui.fragments.ClubListActivity.ClubsFragment;

import com.parse.ParseInstallation;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu, official clubs by fans, a club's wall and becoming a fan. */
public class MenuClubsTest extends SportTest {

    @Test
    public void menuShowsMeAndOpensEachSection() throws Exception {
        HomeActivity home = openMenu("menufan", "roma");
        assertEquals("menufan", ((TextView) home.findViewById(R.id.user_name)).getText().toString());

        home.findViewById(R.id.user_name).performClick();
        next(home, UserActivity.class);
        home.findViewById(R.id.clubs).performClick();
        next(home, ClubListActivity.class);
        home.findViewById(R.id.risultati).performClick();
        next(home, MatchesActivity.class);
        home.findViewById(R.id.classifica).performClick();
        next(home, ClassificaActivity.class);
    }

    @Test
    public void officialClubsByFansOpenAClubWallWhereIBecomeAFan() throws Exception {
        String token = signIn(newEmail(), "milanfan", "milan");
        // The text is URL-encoded; the wall later shows it as Forza Milan.
        call("POST", "/me/status?token=" + token + "&text=Forza%20Milan");
        HomeActivity home = openMenu("clubsfan", "roma");
        home.findViewById(R.id.clubs).performClick();
        ClubListActivity list = next(home, ClubListActivity.class);
        ListView clubs = ((ClubsFragment) list.getSupportFragmentManager().findFragmentByTag("CLUBS")).clubs_list;
        waitUntil(() -> clubs.getAdapter() != null);

        int milan = -1;
        // fans starts at Integer.MAX_VALUE so the first club passes; each later club must have no
        // more fans than the one before, for example 12, then 12, then 7.
        for (int i = 0, fans = Integer.MAX_VALUE; i < clubs.getAdapter().getCount(); i++) {
            Club club = (Club) clubs.getAdapter().getItem(i);
            assertTrue(club.official.equals("true") && Integer.parseInt(club.fans_number) <= fans);
            fans = Integer.parseInt(club.fans_number);
            // Keeps the index of the milan club for the row text and the click below.
            milan = club.id.equals("milan") ? i : milan;
        }
        assertTrue(texts(clubs).contains("Milan|" + ((Club) clubs.getAdapter().getItem(milan)).fans_number + " Fan|"));
        clubs.performItemClick(null, milan, 0);
        ClubActivity wall = next(list, ClubActivity.class);
        waitUntil(() -> texts(wall.findViewById(R.id.statusList)).contains("Forza Milan"));
        assertTrue(texts(wall.findViewById(R.id.statusList)).startsWith("Milan|"));

        fanDialogAnswer(wall);
        // Being a fan shows in the server's club_roles and subscribes the installation to channel
        // c_milan; the second answer must undo both.
        waitUntil(() -> fanOf(token(home), "milan") && channels().contains("c_milan"));
        fanDialogAnswer(wall);
        waitUntil(() -> !fanOf(token(home), "milan") && !channels().contains("c_milan"));
    }

    @Test
    public void clubLinkOpensTheWallShowsAFailedUnfanOrClosesOnAnUnknownClub() throws Exception {
        HomeActivity home = openMenu("linkfan", "juventus");
        ClubActivity wall = deepLink(ClubActivity.class, "http://localhost/club/juventus?src=share");
        waitUntil(() -> texts(wall.findViewById(R.id.statusList)).startsWith("Juventus|"));
        // Ends the fan role on the server directly, so the app still offers to leave and its
        // request fails with the toast checked below.
        call("DELETE", "/me/fan/juventus?token=" + token(home));
        fanDialogAnswer(wall);
        waitUntil(() -> "You are not a fan of this club".equals(ShadowToast.getTextOfLatestToast()));

        ClubActivity unknown = deepLink(ClubActivity.class, "http://localhost/club/nowhere");
        waitUntil(unknown::isFinishing);
    }

    /** Taps the fan icon of the club's toolbar and confirms the dialog that follows. */
    private static void fanDialogAnswer(ClubActivity wall) throws Exception {
        // Kept so the wait ends on a new dialog, not on one left over from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        wall.findViewById(R.id.icon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String token(HomeActivity home) {
        // The session token the app stored; empty when there is none.
        return PreferenceManager.getDefaultSharedPreferences(home).getString("AccessToken", "");
    }

    private static List<Object> channels() {
        List<Object> channels = ParseInstallation.getCurrentInstallation().getList("channels");
        // An installation without channels gives null, read here as an empty list.
        return channels == null ? Collections.emptyList() : channels;
    }

    private static boolean fanOf(String token, String clubId) throws Exception {
        // Asks the server for the user and scans data.club_roles for a role whose club._id
        // matches.
        JSONArray roles = call("GET", "/me?token=" + token).getJSONObject("data").getJSONArray("club_roles");
        for (int i = 0; i < roles.length(); i++) {
            if (roles.getJSONObject(i).getJSONObject("club").getString("_id").equals(clubId)) {
                return true;
            }
        }
        return false;
    }
}
