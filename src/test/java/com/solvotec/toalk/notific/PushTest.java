/*
 * Tests of push handling, which goes through Parse. push fakes Parse's receive broadcast and
 * returns what the app posts. shown reads the first posted notification and then clears the
 * NotificationManager, so each check sees only what its own push produced. gcm delivers a message
 * as GCM would: it makes a package named like Google's services visible so that Parse picks GCM,
 * then runs PushService by hand with the intent that Parse's receiver starts. The tests cover how
 * a notification renders, the screen each push type opens, how the settings switches change a
 * notification's defaults, and how the device's push token reaches the server.
 */
package com.solvotec.toalk.notific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.parse.ParseInstallation;
import com.parse.ParseTestHost;
import com.parse.PushService;
import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The notification settings, the device's registration for push, and a push received. */
public class PushTest extends AppTest {

    /**
     * Delivers a push to the app as Parse does (its broadcast, with the payload in com.parse.Data)
     * and returns the notification the app shows, or null.
     */
    static Notification push(String title, String alert, String data) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", payload(title, alert, data)));
        // Idling the main looper lets the receiver and the work it posts run before the
        // notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    static String payload(String title, String alert, String data) throws Exception {
        // data is put as a string that holds JSON, not as a nested object, so the app must parse
        // it a second time.
        JSONObject payload = new JSONObject().put("alert", alert).put("data", data);
        // Leaving title out is how the tests build a push without one.
        if (title != null) payload.put("title", title);
        return payload.toString();
    }

    static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Cancelling everything keeps this notification from being seen again by the next call.
        // When several were posted, only the first is returned.
        manager.cancelAll();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /**
     * Sends a message to the app as GCM does on a device with Google's services, and runs Parse's
     * push service with the intent that Parse's receiver hands on (Robolectric starts no service).
     */
    static void gcm(Intent message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gsf";
        // With this package installed, Parse's push type becomes GCM, which the next line asserts
        // before anything is sent.
        shadowOf(app.getPackageManager()).installPackage(services);
        assertEquals("GCM", ParseTestHost.pushType());
        // setPackage and the category named after the app direct the broadcast to this app's own
        // receiver.
        app.sendBroadcast(message.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records a started service, so the intent is taken from the shadow and
        // the service is built and started by hand. startCommand is called with flags 0 and start
        // id 1.
        Intent handedOn = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), handedOn.getComponent().getClassName());
        Robolectric.buildService(PushService.class, handedOn).create().startCommand(0, 1);
    }

    /** The screen that a tap on the notification opens. */
    static Intent opens(Notification n) {
        // When a PendingIntent holds several intents, as one built from a back stack does, the
        // last is the screen shown on top.
        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void pushShowsANotificationWhoseTapOpensTheStatus() throws Exception {
        // The GCM message carries the same payload as a Parse push, inside its data extra. The
        // alert text includes <b> markup.
        gcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("push_id", "p42").putExtra("time", "2026-12-17T10:00:00.000Z")
                .putExtra("data", payload("Toalk", "<b>ultra</b> ha commentato il tuo stato", "{\"type\":\"STATUS-COMMENT\",\"status_id\":\"s42\",\"user_id\":\"u7\"}")));
        // A one-slot array lets the lambda keep the notification it found, since shown clears what
        // it reads.
        Notification[] received = new Notification[1];
        waitUntil(() -> (received[0] = shown()) != null);
        Notification n = received[0];
        Context app = RuntimeEnvironment.getApplication();
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("Toalk", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("ultra ha commentato il tuo stato", ((TextView) shown.findViewById(R.id.text)).getText().toString());
        assertOpens(StatusElemActivity.class, opens(n));
        assertEquals("s42", opens(n).getStringExtra("status_id"));
        // The second push's intent points to s43, while the first notification's intent still
        // points to s42, so one intent does not overwrite the other's extras.
        Notification later = push("Toalk", "ultra ha commentato il tuo stato", "{\"type\":\"STATUS-COMMENT\",\"status_id\":\"s43\"}");
        assertEquals("s43", opens(later).getStringExtra("status_id"));
        assertEquals("s42", opens(n).getStringExtra("status_id"));
    }

    @Test
    public void eachPushTypeOpensItsScreenAndAnIncompletePushShowsNothing() throws Exception {
        // The competitors array is read in order, the first entry filling the _1 extras: result 2,
        // name Roma, id 121.
        Intent match = opens(push("Gol", "Roma 2-1 Milan", "{\"type\":\"MATCH-GOAL\",\"match_id\":\"m9\",\"competitors\":"
                + "[{\"result\":\"2\",\"name\":\"Roma\",\"id\":\"121\"},{\"result\":\"1\",\"name\":\"Milan\",\"id\":\"120\"}]}"));
        assertOpens(MatchActivity.class, match);
        assertEquals("m9|2|1|Roma|Milan|121|120", String.join("|", match.getStringExtra("match_id"), match.getStringExtra("result_1"),
                match.getStringExtra("result_2"), match.getStringExtra("club_name_1"), match.getStringExtra("club_name_2"),
                match.getStringExtra("club_id_1"), match.getStringExtra("club_id_2")));
        // MATCH-END carries no ids and opens Home.
        assertOpens(HomeActivity.class, opens(push("Fischio finale", "Roma 2-1 Milan", "{\"type\":\"MATCH-END\"}")));

        Intent follower = opens(push("Toalk", "ultra ti segue", "{\"type\":\"NEW-FOLLOWER\",\"user_id\":\"u7\",\"user_screen_name\":\"ultra\"}"));
        assertOpens(UserActivity.class, follower);
        // For NEW-FOLLOWER, the user id and screen name of the payload arrive as a parcelled User
        // under the key "User".
        User user = Parcels.unwrap(follower.getParcelableExtra("User"));
        assertEquals("u7 ultra", user.get_id() + " " + user.getScreen_name());
        Intent news = opens(push("Toalk", "ultra ha commentato", "{\"type\":\"COMMENT-COMMENTED-NEWS\",\"news_id\":\"f1\"}"));
        assertOpens(NewsElemActivity.class, news);
        assertEquals("f1", news.getStringExtra("news_id"));
        Intent clan = opens(push("Toalk", "ultra ha commentato", "{\"type\":\"CLAN-COMMENT\",\"chat_room_id\":\"t3\"}"));
        assertOpens(ClanElemActivity.class, clan);
        assertEquals("t3", clan.getStringExtra("chat_room_id"));
        Notification press = push("Mercato: nuovo acquisto", "Leggi la notizia", "{\"type\":\"PRESS-NEWS\"}");
        assertOpens(HomeActivity.class, opens(press));
        // The push's title becomes the notification's tickerText.
        assertEquals("Mercato: nuovo acquisto", press.tickerText.toString());

        // A push without a title and a push without a type each post no notification at all.
        assertNull(push(null, "senza titolo", "{\"type\":\"STATUS-LIKE\",\"status_id\":\"s42\"}"));
        assertNull(push("Toalk", "senza tipo", "{\"status_id\":\"s42\"}"));
    }

    @Test
    public void notificationSettingsChooseTheSoundAndVibrationOfPushes() throws Exception {
        signIn(newEmail(), "quietpush", "roma");
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_notific).performClick();
        shadowOf(home).clickMenuItem(R.id.notific_settings);
        Fragment settings = home.getSupportFragmentManager().findFragmentByTag("NOTIFIC_SETTINGS_HOME");
        assertTrue(settings.isVisible());
        SwitchCompat vibration = (SwitchCompat) settings.getView().findViewById(R.id.vibration_switch);
        SwitchCompat sounds = (SwitchCompat) settings.getView().findViewById(R.id.sounds_switch);
        String like = "{\"type\":\"STATUS-LIKE\",\"status_id\":\"s42\"}";
        // Both switches start on.
        assertTrue(vibration.isChecked() && sounds.isChecked());
        // With both switches on, defaults is DEFAULT_SOUND | DEFAULT_VIBRATE, that is 1 | 2 = 3.
        // Turning vibration off leaves 1, and turning sounds off as well leaves 0.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, push("Toalk", "mi piace", like).defaults);
        vibration.performClick();
        assertEquals(Notification.DEFAULT_SOUND, push("Toalk", "mi piace", like).defaults);
        sounds.performClick();
        assertEquals(0, push("Toalk", "mi piace", like).defaults);

        // The close item of the settings screen brings the NOTIFIC fragment back.
        shadowOf(home).clickMenuItem(R.id.close);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("NOTIFIC").isVisible());
    }

    @Test
    public void homeRegistersTheDeviceForPush() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device55");
        // GCM answers the registration with the device's token
        gcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm55"));
        // Parse's installation stores the token that GCM answered with before anyone signs in.
        waitUntil(() -> "gcm55".equals(ParseInstallation.getCurrentInstallation().getString("deviceToken")));
        String token = signIn(newEmail(), "devicefan", "roma");
        String myId = call("GET", "/me?token=" + token).getJSONObject("data").getString("_id");

        startHome();
        // Home keeps the registration id and app version in its own preferences file named
        // "HomeActivity".
        SharedPreferences stored = app.getSharedPreferences("HomeActivity", Context.MODE_PRIVATE);
        waitUntil(() -> "gcm55".equals(stored.getString("registration_id", null)));
        // appVersion must equal the package's versionCode.
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertEquals(version, stored.getInt("appVersion", -1));
        synchronized (server.store) {
            JsonObject device = server.store.users.get(myId).devices.get("device55");
            // The server keeps the token as notificid, the platform as so and the version as
            // appversion.
            assertEquals("gcm55 Android " + version, device.get("notificid").getAsString() + " "
                    + device.get("so").getAsString() + " " + device.get("appversion").getAsString());
        }
    }
}
