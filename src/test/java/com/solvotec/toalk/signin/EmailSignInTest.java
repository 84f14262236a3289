/*
 * Robolectric tests of LoginActivity: the intro pages, e-mail login, registration and password
 * reset, all against the server. The helpers come from SignInBase (loginScreen, loginForm,
 * visible, error, shows, dialog, next, type). Each test types into a form through type, clicks a
 * button, then waits for a field error, a shown text, a toast, a dialog or the next activity. The
 * private helpers logIn, register and requestReset fill in and submit the forms they are given.
 */
package com.solvotec.toalk.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.ui.fragments.LoginActivity.SelectClubFanFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Intro pages, e-mail login, registration, password reset, and their error paths. */
public class EmailSignInTest extends SignInBase {

    @Test
    public void introPagesShowTheirOwnTexts() throws Exception {
        LoginActivity login = loginScreen();
        ViewPager pager = (ViewPager) login.findViewById(R.id.pager);
        int[] texts = {R.string.intro_social, R.string.intro_club, R.string.intro_chat};
        for (int i = 0; i < texts.length; i++) {
            pager.setCurrentItem(i, false);
            waitUntil(() -> true);
            // instantiateItem gives back the page fragment the pager holds for position i, so its
            // view can be read.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            TextView text = (TextView) page.getView().findViewById(R.id.intro_text);
            assertEquals(login.getString(texts[i]), text.getText().toString());
        }
    }

    @Test
    public void knownAccountLogsInToHome() throws Exception {
        String email = newEmail();
        // The account is created and logged in once through the API before the UI logs in with the
        // same credentials.
        server.addAccount(email, "secret1", "known" + email.hashCode());
        call("GET", "/login?type=internal&password=secret1&username=" + email);

        LoginActivity login = loginScreen();
        logIn(loginForm(login), email, "secret1");
        next(login, HomeActivity.class);
        // Home refreshes the profile the splash did not load
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login.getApplicationContext());
        // me_account_id defaults to "" here, so any non-empty value means the profile was stored.
        waitUntil(() -> !prefs.getString("me_account_id", "").isEmpty());
    }

    @Test
    public void loginErrorsShowOnTheirFieldsAndUnverifiedAccountIsTold() throws Exception {
        String email = newEmail();
        // Registered through the API, the account remains unverified.
        call("GET", "/register?password=secret1&name=unver" + email.hashCode() + "&email=" + email);
        LoginActivity login = loginScreen();
        View form = loginForm(login);

        // The server's refusal is shown as the error of the matching field: an unknown address on
        // the email field, a bad password on the password field.
        logIn(form, "nobody@example.com", "secret1");
        waitUntil(() -> error(form, R.id.email) != null);
        assertEquals("No account has this e-mail", error(form, R.id.email));

        logIn(form, email, "wrong12");
        waitUntil(() -> error(form, R.id.password) != null);
        assertEquals("Wrong password", error(form, R.id.password));

        // With the right password, an unverified account gets the verification message and no
        // dialog is left open.
        logIn(form, email, "secret1");
        waitUntil(() -> shows(login, R.string.email_verification_required));
        assertTrue(dialog() == null);
    }

    @Test
    public void loginFormChecksFieldsBeforeSending() throws Exception {
        View form = loginForm(loginScreen());
        // These checks run before anything is sent, so the errors can be read at once with no
        // wait, and no dialog opens.
        logIn(form, "not-an-email", "secret1");
        assertEquals(form.getContext().getString(R.string.register_error_email), error(form, R.id.email));
        logIn(form, "fan@example.com", "12345");
        assertEquals(form.getContext().getString(R.string.register_error_password), error(form, R.id.password));
        assertNull(dialog());
    }

    @Test
    public void registeredAccountVerifiedByItsLinkLogsInToTheClubPicker() throws Exception {
        String email = newEmail();
        LoginActivity login = loginScreen();
        // The nickname is built from the address's hashCode so that each new address gets its own
        // nickname.
        View form = register(login, "nick" + email.hashCode(), email, "secret1");
        form.findViewById(R.id.register_button).performClick();
        waitUntil(() -> shows(login, R.string.email_verification_after_register));
        // After registering, the LOGIN fragment is shown again.
        waitUntil(() -> visible(login, "LOGIN") != null);

        assertTrue(server.verifyEmail(email));
        logIn(visible(login, "LOGIN").getView(), email, "secret1");
        // A verified account with no club is sent to the club picker.
        waitUntil(() -> visible(login, "SELECT_CLUB") instanceof SelectClubFanFragment);
        // Back is refused on the picker: a message asks for a club first and the picker stays.
        login.onBackPressed();
        waitUntil(() -> shows(login, R.string.select_club_first));
        assertTrue(visible(login, "SELECT_CLUB") != null);
    }

    @Test
    public void registerFormChecksFieldsAndShowsTheBackendsRefusal() throws Exception {
        LoginActivity login = loginScreen();
        // The nickname "abc" fails the form's own check.
        View form = register(login, "abc", newEmail(), "secret1");
        form.findViewById(R.id.register_button).performClick();
        assertEquals(login.getString(R.string.register_error_nickName), error(form, R.id.nickName));

        // Changing only the fields in question keeps the other values typed by register.
        type(form, R.id.nickName, "nick" + form.hashCode());
        type(form, R.id.password_re, "other1");
        form.findViewById(R.id.register_button).performClick();
        assertEquals(login.getString(R.string.register_error_password_different), error(form, R.id.password_re));

        // With an address that already has an account, the refusal comes from the server as a
        // toast and the REGISTER fragment stays.
        String taken = newEmail();
        server.addAccount(taken, "secret1", "taken" + taken.hashCode());
        type(form, R.id.password_re, "secret1");
        type(form, R.id.email, taken);
        form.findViewById(R.id.register_button).performClick();
        waitUntil(() -> "An account already has this e-mail".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visible(login, "REGISTER") != null);
    }

    @Test
    public void passwordResetIsRequestedForTheTypedEmail() throws Exception {
        String email = newEmail();
        server.addAccount(email, "secret1", "reset" + email.hashCode());
        LoginActivity login = loginScreen();
        View form = loginForm(login);

        requestReset(form, "nobody@example.com");
        // The server's error for an unknown address is looked for anywhere in the window, while
        // success is a string resource.
        waitUntil(() -> shows(login.getWindow().getDecorView(), "No account has this e-mail"));
        requestReset(form, email);
        waitUntil(() -> shows(login, R.string.resetpassword_request_succeded));
    }

    private static void logIn(View form, String email, String password) {
        type(form, R.id.email, email);
        type(form, R.id.password, password);
        form.findViewById(R.id.login_button).performClick();
    }

    /**
     * Opens REGISTER from the login form and fills in every field, but does not submit, so callers
     * can change fields before clicking.
     */
    private static View register(LoginActivity login, String nick, String email, String password) throws Exception {
        loginForm(login).findViewById(R.id.register_button).performClick();
        waitUntil(() -> visible(login, "REGISTER") != null);
        View form = visible(login, "REGISTER").getView();
        type(form, R.id.nickName, nick);
        type(form, R.id.firstName, "Mario");
        type(form, R.id.secondName, "Rossi");
        type(form, R.id.email, email);
        type(form, R.id.password, password);
        type(form, R.id.password_re, password);
        return form;
    }

    private static void requestReset(View form, String email) throws Exception {
        form.findViewById(R.id.password_lost).performClick();
        // Relies on the reset dialog being the one that dialog() returns right after the click.
        Dialog dialog = dialog();
        FrameLayout content = (FrameLayout) dialog.findViewById(R.id.content_container);
        // The email field is found by position, as the second child of the content container's
        // first child, so a change in that layout breaks this.
        EditText field = (EditText) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        field.setText(email);
        dialog.findViewById(R.id.positive_bt).performClick();
    }
}
