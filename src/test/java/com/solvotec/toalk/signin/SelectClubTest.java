/*
 * A test of a session with no club: the splash opens SelectClubActivity, where competitions and
 * clubs are chosen from two RecyclerViews and the choice is confirmed in a MaterialDialog, leading
 * to Home. The club is then checked in the default preferences after the profile refresh. row
 * forces a layout of a list and finds a laid-out row by its text.
 */
package com.solvotec.toalk.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Popup.SelectClubActivity;
import com.solvotec.toalk.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A session without a club, choosing one and the profile refresh after it: the splash opens the
 * club picker; the chosen club leads Home.
 */
public class SelectClubTest extends SignInBase {

    @Test
    public void sessionWithoutClubPicksOneByCompetitionAndGoesHome() throws Exception {
        // Signing in with a null club gives a session with no club.
        signIn(newEmail(), "picker" + System.nanoTime() % 100000, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SelectClubActivity picker = next(splash, SelectClubActivity.class);
        View screen = visible(picker, "SELECT_CLUB").getView();
        RecyclerView competitions = (RecyclerView) screen.findViewById(R.id.campionati);
        RecyclerView clubs = (RecyclerView) screen.findViewById(R.id.clubs);
        // The picker shows 6 competitions.
        assertEquals(6, competitions.getAdapter().getItemCount());

        // Waits for the Roma row and for its crest image to be loaded.
        waitUntil(() -> row(clubs, "Roma") != null
                && ((ImageView) row(clubs, "Roma").findViewById(R.id.img_stem)).getDrawable() != null);
        // The first competition shown lists Roma but not Arsenal.
        assertNull(row(clubs, "Arsenal"));

        // Choosing the Premier competition replaces the club list, and choosing Serie A brings
        // Roma back.
        row(competitions, picker.getString(R.string.premier)).performClick();
        waitUntil(() -> row(clubs, "Arsenal") != null);
        assertNull(row(clubs, "Roma"));
        row(competitions, picker.getString(R.string.serie_a)).performClick();
        waitUntil(() -> row(clubs, "Roma") != null);

        // Tapping a club opens a MaterialDialog with the club's icon, and its positive button
        // confirms the choice.
        row(clubs, "Roma").performClick();
        waitUntil(() -> dialog() instanceof MaterialDialog);
        assertNotNull(((MaterialDialog) dialog()).getIconView().getDrawable());
        ((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        next(picker, HomeActivity.class);
        // the fan call, then the profile refresh that stores the club
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(picker);
        waitUntil(() -> "roma".equals(prefs.getString("me_club_id", "")));
    }

    /** The laid-out row of a list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Measuring and laying out at exactly 720 by 1440 makes the RecyclerView create child
        // views. Only rows within that area are searched, so a club further down the list returns
        // null.
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, exactly), View.MeasureSpec.makeMeasureSpec(1440, exactly));
        list.layout(0, 0, 720, 1440);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
