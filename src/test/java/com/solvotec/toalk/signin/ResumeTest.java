/*
 * A test of what the splash does for a session that is resumed with club roma. Starting Home is
 * followed by waiting on the default preferences until the club is marked official, then by checks
 * on the saved profile and the club list. It then polls Parse's installations until this user's
 * installation lists the club channel.
 */
package com.solvotec.toalk.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * On a resumed session the splash saves the profile, joins the club's push channel
 * and learns the official clubs.
 */
public class ResumeTest extends SignInBase {

    @Test
    public void splashSavesProfileJoinsClubChannelAndPreloadsOfficialClubs() throws Exception {
        String email = newEmail(), name = "resume" + System.nanoTime() % 100000;
        String token = signIn(email, name, "roma");
        String id = call("GET", "/me?token=" + token).getJSONObject("data").getString("_id");
        startHome();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // roma_club_official appears once the official clubs are loaded, so it is the point to
        // wait for. inter is expected to stay at its false default.
        waitUntil(() -> prefs.getBoolean("roma_club_official", false));
        assertFalse(prefs.getBoolean("inter_club_official", false));
        assertEquals(id, prefs.getString("me_account_id", ""));
        assertEquals(name, prefs.getString("me_screen_name", ""));
        assertEquals(email, prefs.getString("me_main_email", ""));
        assertEquals("roma", prefs.getString("me_club_id", ""));
        assertEquals("Roma", prefs.getString("me_club_name", ""));
        assertTrue(prefs.getString("clubs", "").contains("\"roma\""));

        // The where filter is JSON and must be URL-encoded to go in the query string.
        String where = URLEncoder.encode("{\"user_id\":\"" + id + "\"}", "UTF-8");
        // Polls until exactly one installation exists for this user and its channels, which may
        // still be missing, include "c_roma".
        waitUntil(() -> {
            JSONArray found = call("GET", "/parse/classes/_Installation?where=" + where).getJSONArray("results");
            return found.length() == 1 && found.getJSONObject(0).optJSONArray("channels") != null
                    && found.getJSONObject(0).getJSONArray("channels").toString().contains("\"c_roma\"");
        });
    }
}
