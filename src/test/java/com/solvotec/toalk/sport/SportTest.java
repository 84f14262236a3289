package com.solvotec.toalk.sport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the sport tests: a fan of a club on the Home menu tab, and a screen opened from a link. */
public abstract class SportTest extends AppTest {

    /** Signs in a fan of the club, starts the app and opens the Home menu tab. */
    protected static HomeActivity openMenu(String screenName, String clubId) throws Exception {
        signIn(newEmail(), screenName, clubId);
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_menu).performClick();
        waitUntil(() -> true);
        return home;
    }

    /** Starts the activity that the app's manifest picks for a link, as the system would. */
    protected static <T extends Activity> T deepLink(Class<T> type, String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(type.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(type, link).setup().get();
    }
}
