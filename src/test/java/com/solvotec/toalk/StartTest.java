/*
 * Checks an install with no stored session: the splash must start LoginActivity, whose pager holds
 * three intro pages, and the register button must add the login form under the tag LOGIN.
 */
package com.solvotec.toalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.ui.activities.SplashActivity;
import com.solvotec.toalk.ui.fragments.LoginActivity.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A new install: the splash routes to the login screen and its intro pages. */
public class StartTest extends AppTest {

    @Test
    public void newInstallGoesFromSplashToLoginWithIntroAndLoginForm() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);

        ViewPager pager = (ViewPager) login.findViewById(R.id.pager);
        // Three is the number of intro pages the adapter must serve.
        assertEquals(3, pager.getAdapter().getCount());

        login.findViewById(R.id.register).performClick();
        // The form is added by a posted transaction, so the test idles the looper until the tag
        // appears instead of reading it right after the click.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("LOGIN") != null);
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("LOGIN") instanceof LoginFragment);
    }
}
