package com.solvotec.toalk.wall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the wall and status tests: read rows, find them by text, act as another user. */
abstract class WallBase extends AppTest {

    /** A user taps the screen: the window is in touch mode, so taps move no focus. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * Like waitUntil, but the paused clock also moves on, so that the frames that lay lists out
     * again and the delayed hand-overs (Picasso's) run.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Waits for the list row that shows the text. */
    static View row(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    static RecyclerView wall(HomeActivity home) {
        return (RecyclerView) home.findViewById(R.id.statusList);
    }

    static String id(String token) throws Exception {
        return call("GET", "/me?token=" + token).getJSONObject("data").getString("_id");
    }

    /** Posts a status as the account of the token; gives its id. */
    static String post(String token, String text) throws Exception {
        return call("POST", "/me/status?token=" + token + "&text=" + URLEncoder.encode(text, "UTF-8"))
                .getJSONObject("data").getJSONObject("source").getJSONObject("properties").getString("status_id");
    }

    static void comment(String token, String statusId, String text) throws Exception {
        call("POST", "/status/" + statusId + "/comment?token=" + token + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** Taps the item of the share popup that was opened last. */
    static void tapShareItem(int title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String wanted = RuntimeEnvironment.getApplication().getString(title);
        ViewGroup track = (ViewGroup) popup.getContentView();
        for (int i = 0; i < track.getChildCount(); i++)
            if (((TextView) track.getChildAt(i)).getText().toString().equals(wanted)) track.getChildAt(i).performClick();
    }
}
