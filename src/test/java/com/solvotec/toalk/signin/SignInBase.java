package com.solvotec.toalk.signin;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the sign-in tests: the login screen as a new install reaches it, and what it shows. */
abstract class SignInBase extends AppTest {

    /** Splash without a session, then the login screen. */
    static LoginActivity loginScreen() throws Exception {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    /** Taps the login screen's "register" icon, which opens the e-mail login form. */
    static View loginForm(LoginActivity login) throws Exception {
        login.findViewById(R.id.register).performClick();
        waitUntil(() -> visible(login, "LOGIN") != null);
        return visible(login, "LOGIN").getView();
    }

    static Fragment visible(AppCompatActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String error(View root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Whether a visible text of the activity's window (snackbars included) is the given one. */
    static boolean shows(Activity activity, int text) {
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
