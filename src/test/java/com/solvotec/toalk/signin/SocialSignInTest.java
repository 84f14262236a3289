/*
 * Drives the login screen's Facebook and Twitter buttons with account details read from toalk.*
 * system properties. Each sign-up test sets a fresh numeric id, expects the new account to land on
 * the club picker, then clears the default preferences so the splash leads to login again, and
 * taps the same button to reach Home with the now known account. The refused case sets no property
 * and expects the progress dialog to come and go with the login screen kept. The properties are
 * cleared after every test so none leaks into the next.
 */
package com.solvotec.toalk.signin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.ui.fragments.LoginActivity.SelectClubFanFragment;

import org.junit.After;
import org.junit.Test;

/** Sign-in through the Facebook and Twitter stand-ins (system properties toalk.*). */
public class SocialSignInTest extends SignInBase {

    /**
     * Every property a test may set; the cleanup walks this list, so a new property must be added
     * here too.
     */
    private static final String[] PROPERTIES = {"toalk.facebook.id", "toalk.facebook.token",
            "toalk.twitter.id", "toalk.twitter.token", "toalk.twitter.secret"};

    @After
    public void clearAccounts() {
        for (String property : PROPERTIES) {
            System.clearProperty(property);
        }
    }

    @Test
    public void facebookSignsUpToTheClubPickerThenInToHome() throws Exception {
        // A nanoTime id makes the account new to the server on each run, which is what sends the
        // first tap to the club picker.
        System.setProperty("toalk.facebook.id", String.valueOf(System.nanoTime()));
        System.setProperty("toalk.facebook.token", "fb-token");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.facebook).performClick();
        waitUntil(() -> visible(login, "SELECT_CLUB") instanceof SelectClubFanFragment);

        PreferenceManager.getDefaultSharedPreferences(login).edit().clear().commit();
        LoginActivity again = loginScreen();
        again.findViewById(R.id.facebook).performClick();
        next(again, HomeActivity.class);
    }

    @Test
    public void twitterAsksTheEmailOfANewAccountThenSignsInToHome() throws Exception {
        System.setProperty("toalk.twitter.id", String.valueOf(System.nanoTime()));
        System.setProperty("toalk.twitter.token", "tw-token");
        System.setProperty("toalk.twitter.secret", "tw-secret");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.twitter).performClick();
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.content_container) != null);
        Dialog ask = dialog();
        // The dialog's content holds a view group whose second child is the e-mail field; this
        // path breaks if that layout changes.
        ViewGroup content = (ViewGroup) ((FrameLayout) ask.findViewById(R.id.content_container)).getChildAt(0);
        ((EditText) content.getChildAt(1)).setText(newEmail());
        ask.findViewById(R.id.positive_bt).performClick();
        waitUntil(() -> visible(login, "SELECT_CLUB") instanceof SelectClubFanFragment);

        PreferenceManager.getDefaultSharedPreferences(login).edit().clear().commit();
        LoginActivity again = loginScreen();
        again.findViewById(R.id.twitter).performClick();
        next(again, HomeActivity.class);
    }

    @Test
    public void refusedSignInClosesTheProgressAndStaysOnLogin() throws Exception {
        LoginActivity login = loginScreen();
        for (int button : new int[] {R.id.facebook, R.id.twitter}) {
            login.findViewById(button).performClick();
            // The progress dialog must already be showing right after the click, before any reply
            // has arrived.
            assertNotNull(dialog());
            waitUntil(() -> dialog() == null);
        }
        assertNull(visible(login, "SELECT_CLUB"));
        assertTrue(!login.isFinishing());
    }
}
