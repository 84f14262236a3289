/*
 * Drives the app from its splash with a stored session whose account is a fan of a club, then
 * checks Home's sections and its first-run walkthrough. Each test signs in a fresh account through
 * AppTest's helpers, starts Home, and finds out which section is shown through visible, which
 * looks a fragment up by its tag in Home's fragment manager. The walkthrough test relies on signIn
 * having marked the walkthrough as seen, and clears that mark before Home starts.
 */
package com.solvotec.toalk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.solvotec.toalk.classes.Tutorial.TutorialActivity;

import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.fragments.ClanFragment;
import com.solvotec.toalk.ui.fragments.HomeFragment;
import com.solvotec.toalk.ui.fragments.MenuFragment;
import com.solvotec.toalk.ui.fragments.NewsFragment;
import com.solvotec.toalk.ui.fragments.NotificFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A session with a club: the splash opens Home, which shows the wall and opens each section. */
public class HomeTest extends AppTest {

    @Test
    public void sessionWithClubOpensHomeAndItsSections() throws Exception {
        signIn(newEmail(), "homefan", "roma");
        HomeActivity home = startHome();
        assertTrue(visible(home, "HOME") instanceof HomeFragment);

        // The three arrays are parallel: index i pairs a tab button, the fragment class it must
        // show and the tag that fragment is found under, so a new section needs an entry at the
        // same index in all three.
        int[] tabs = {R.id.tab_news, R.id.tab_clan, R.id.tab_notific, R.id.tab_menu};
        Class<?>[] sections = {NewsFragment.class, ClanFragment.class, NotificFragment.class, MenuFragment.class};
        String[] tags = {"NEWS", "CLAN", "NOTIFIC", "MENU"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // A condition that holds at once still idles the main looper once, which runs the
            // fragment transaction the click posted before the checks read it.
            waitUntil(() -> true);
            assertTrue(sections[i].isInstance(visible(home, tags[i])));
            assertTrue(home.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void firstHomeShowsTheWalkthroughOnceAndTapsEndIt() throws Exception {
        signIn(newEmail(), "newfan", "roma");
        // signIn marks the walkthrough as seen, so clearing the flag after it makes this the first
        // Home, which must start TutorialActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("Tutorial", false).commit();
        HomeActivity home = startHome();
        TutorialActivity walkthrough = next(home, TutorialActivity.class);
        // Before each of five taps on the content root the walkthrough must still be open, and
        // after the fifth it must be finishing; a walkthrough with a different number of steps
        // fails here.
        for (int step = 0; step < 5; step++) {
            assertFalse(walkthrough.isFinishing());
            ((ViewGroup) walkthrough.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        assertTrue(walkthrough.isFinishing());

        // A second start from the splash must open nothing over Home, so the walkthrough's end has
        // to be remembered across starts.
        HomeActivity again = startHome();
        waitUntil(() -> true);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Returns null both for a tag that is missing and for a fragment that is added but not
     * visible, so an instanceof check on the result fails in either case.
     */
    private static Fragment visible(HomeActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }
}
