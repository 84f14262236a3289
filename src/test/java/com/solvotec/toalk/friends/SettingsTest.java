/*
 * Covers the settings screen reached from the Menu, its web pages, its account page and log out,
 * against the in-process backend. settings() signs in, opens the Menu, clicks the settings entry
 * and builds the settings activity from the intent the home screen started for a result. It keeps
 * the home screen and that request in fields, so a test can later hand a result back to the home
 * screen. account() then opens the account page. Fields are submitted by typing and firing their
 * send action, and outcomes are read from toasts or from the backend's store by the session token.
 */
package com.solvotec.toalk.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.ui.activities.Menu.SettingsActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.ui.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The settings and their pages, account settings (the menu shows a new picture), log out. */
public class SettingsTest extends FriendsBase {

    /**
     * Both are set by settings(); the avatar and log out tests use them to answer the home
     * screen's settings request.
     */
    private HomeActivity home;
    private IntentForResult started;

    SettingsActivity settings(String name) throws Exception {
        signIn(newEmail(), name, "roma");
        home = menu();
        home.findViewById(R.id.settings).performClick();
        // The settings screen is started for a result; the plain started-activity queue is drained
        // too, so later checks of started activities do not meet this start.
        started = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        assertEquals(111, started.requestCode);
        // Starting an activity under Robolectric only records its intent, so the settings activity
        // is built by hand from the captured one.
        return Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
    }

    SettingsActivity account(String name) throws Exception {
        SettingsActivity s = settings(name);
        s.findViewById(R.id.account_settings).performClick();
        waitUntil(() -> true);
        return s;
    }

    static String token(SettingsActivity s) {
        // Gives an empty string when no token is stored, as after log out.
        return PreferenceManager.getDefaultSharedPreferences(s).getString("AccessToken", "");
    }

    static void send(SettingsActivity s, int field, String text) {
        TextView view = (TextView) s.findViewById(field);
        view.setText(text);
        // Submits the field as the keyboard's send key would.
        view.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    static String toast() throws Exception {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Resetting the shadow makes the next toast() wait for a new toast instead of returning
        // this one again.
        ShadowToast.reset();
        return text;
    }

    @Test
    public void settingsOpenTheirPagesAndTheAccountPage() throws Exception {
        SettingsActivity s = settings("pagesfan");
        // The three URLs pair by index with the three rows below.
        String[] urls = {"http://www.app-site.example/terms/privacy#terms", "http://www.app-site.example/terms/privacy#privacy", "http://www.maker-site.example"};
        int[] rows = {R.id.terms_settings, R.id.privacy_settings, R.id.credits_settings};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            Intent page = shadowOf(s).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
        }
        s.findViewById(R.id.review_settings).performClick();
        assertEquals("market://details?id=com.solvotec.toalk", shadowOf(s).getNextStartedActivity().getDataString());

        s.findViewById(R.id.account_settings).performClick();
        waitUntil(() -> true);
        assertTrue(s.getSupportFragmentManager().findFragmentByTag("ACCOUNT_SETTINGS").isVisible());
        // Back from the account page returns to the settings page; the activity itself stays open.
        s.onBackPressed();
        waitUntil(() -> true);
        assertTrue(s.getSupportFragmentManager().findFragmentByTag("SETTINGS").isVisible());
        assertFalse(s.isFinishing());
    }

    @Test
    public void accountChangesNameMottoAndPassword() throws Exception {
        SettingsActivity s = account("accountfan");
        String token = token(s);
        assertEquals("accountfan", ((TextView) s.findViewById(R.id.screen_name)).getText().toString());
        send(s, R.id.screen_name, "renamedfan");
        // The name change is checked on the backend record, polled until it holds the new name.
        waitUntil(() -> "renamedfan".equals(user(token).screenName));
        send(s, R.id.motto, "Forza Roma");
        assertEquals(s.getString(R.string.toast_motto_changed), toast());
        assertEquals("Forza Roma", user(token).motto);

        // The three password fields are sent one by one; the account's password from sign in is
        // "password". A repeat that differs gives the mismatch toast, and sending the matching
        // repeat then completes the change.
        send(s, R.id.old_password, "password");
        send(s, R.id.new_password, "secret1");
        send(s, R.id.repeat_new_password, "secret2");
        assertEquals(s.getString(R.string.register_error_password_different), toast());
        send(s, R.id.repeat_new_password, "secret1");
        assertEquals(s.getString(R.string.toast_password_changed), toast());
        assertEquals("secret1", user(token).password);
        // After a successful change the new-password field is emptied; after a refused one (next
        // test) it keeps its text.
        assertEquals("", ((TextView) s.findViewById(R.id.new_password)).getText().toString());
    }

    @Test
    public void aRefusedPasswordShowsTheServersMessage() throws Exception {
        SettingsActivity s = account("refusedfan");
        send(s, R.id.old_password, "wrong");
        send(s, R.id.new_password, "secret1");
        send(s, R.id.repeat_new_password, "secret1");
        // The toast shows the server's refusal text rather than a string resource, and the stored
        // password stays unchanged.
        assertEquals("The old password is wrong", toast());
        assertEquals("password", user(token(s)).password);
        assertEquals("secret1", ((TextView) s.findViewById(R.id.new_password)).getText().toString());
    }

    @Test
    public void avatarIsPickedCroppedEditedAndUploaded() throws Exception {
        SettingsActivity s = account("avatarfan");
        String token = token(s);
        // Granted so the avatar click goes straight to the image picker.
        shadowOf(s.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        s.findViewById(R.id.user_Avatar).performClick();
        IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        // A 64 by 64 bitmap saved as JPEG is the picked image; its width of 64 is what the last
        // check looks for on the menu.
        Bitmap blue = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        File picked = new File(s.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) { blue.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Answering the pick starts a crop request; the test writes the image to the crop's output
        // URI before answering it.
        IntentForResult crop = shadowOf(s).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra("output");
        // The crop request asks for a maximum width of 250.
        assertEquals(250, crop.intent.getIntExtra("max_x", 0));
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) { blue.compress(Bitmap.CompressFormat.JPEG, 80, out); }
        shadowOf(s).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("output", cropped));

        IntentForResult edit = shadowOf(s).getNextStartedActivityForResult();
        // The editor activity is built from the edit intent, and its own result code and intent
        // are passed back to settings unchanged.
        Activity editor = Robolectric.buildActivity(FeatherActivity.class, edit.intent).setup().get();
        shadowOf(s).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> !user(token).picture.isEmpty());
        // The backend stores the picture as a path; the app keeps the full URL in the me_picture
        // preference, so the test joins the backend base to the path.
        String url = "http://localhost:8765" + user(token).picture;
        waitUntil(() -> url.equals(PreferenceManager.getDefaultSharedPreferences(s).getString("me_picture", "")));

        // back on the menu, which shows the new picture
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        ImageView avatar = (ImageView) home.findViewById(R.id.user_Avatar);
        waitUntil(() -> {
            // Each check idles the main looper for 300 ms, then looks for a bitmap 64 pixels wide
            // in the menu's avatar.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64;
        });
    }

    @Test
    public void logoutGoesBackToTheLoginScreen() throws Exception {
        SettingsActivity s = account("leavingfan");
        s.findViewById(R.id.logout).performClick();
        // Log out clears the logged flag and the token; the default true makes the check fail when
        // the flag is absent instead of false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("logged", true));
        assertEquals("", token(s));
        assertTrue(s.isFinishing());
        // Handing the settings result to the home screen makes it finish; the app then goes from
        // the splash screen to the login screen.
        shadowOf(home).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(home.isFinishing());
        next(next(s, SplashActivity.class), LoginActivity.class);
    }
}
