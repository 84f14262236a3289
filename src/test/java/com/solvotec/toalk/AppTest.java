package com.solvotec.toalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.SplashActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.FirebaseServer;

import com.parse.ParseTestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Base of the app's tests: Robolectric on the app's manifest, the backend replacement and
 * firebase-server on the ports the app's settings name (started once for all tests, with the
 * reference data in src/test/resources/backend-data.json), and the helpers that drive the app as a
 * user would: start what the app starts, wait for what its network calls deliver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class AppTest {

    protected static BackendServer server;
    private static final AtomicInteger accounts = new AtomicInteger();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(8765, new File("src/test/resources/backend-data.json"));
            FirebaseServer firebase = FirebaseServer.start(8766);
            Runtime.getRuntime().addShutdownHook(new Thread(firebase::stop));
        }
    }

    @After
    public void end() {
        ParseTestHost.end();
        // a reply still on its way would reach the next test's main looper and this test's screens
        AppController.getInstance().getRequestQueue().cancelAll(request -> true);
    }

    /**
     * Runs the main looper until the condition holds (the app's replies arrive on it); a condition
     * that throws, say on a list not shown yet, does not hold yet.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception notYet) {
                last = notYet;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting", last);
    }

    /** Waits for the activity that {@code from} starts, and starts it with the app's intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The texts of the shown text views under the view, in order, each followed by "|". */
    protected static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A new account's e-mail, unique in this run. */
    protected static String newEmail() {
        return "fan" + accounts.incrementAndGet() + "@example.com";
    }

    /**
     * A verified account that is a fan of the club, and its session stored as the app stores one
     * after a login (preferences "logged" and "AccessToken"). Returns the access token.
     */
    protected static String signIn(String email, String screenName, String clubId) throws Exception {
        String token = server.addAccount(email, "password", screenName);
        if (clubId != null) {
            call("POST", "/me/fan/" + clubId + "?token=" + token);
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("logged", true).putString("AccessToken", token)
                // the first-run walkthrough over Home has been seen (its own test clears this)
                .putBoolean("Tutorial", true).commit();
        return token;
    }

    /** Starts the app from its launcher with the stored session and waits for its Home screen. */
    protected static HomeActivity startHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, HomeActivity.class);
    }

    /** A call to the backend replacement as another client would make it; returns its reply. */
    protected static JSONObject call(String method, String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8765" + pathAndQuery).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
