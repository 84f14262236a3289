/*
 * Screen that offers four ways to invite friends (Facebook, Twitter, email, contacts) and three
 * ways to search for them, each wired as a click handler that passes this activity to InviteUtils
 * or SearchUserUtils. onCreate applies the theme, inflates the layout, sends an analytics screen
 * hit, binds the views, sets up the toolbar and builds a full-screen loading popup that
 * showLoading and hideLoading toggle. The helper code reaches back through getTwitter and
 * getFacebook, and runtime-permission results with codes 10 to 12 rerun the matching action.
 * onActivityResult hands every result to both the Twitter client and SimpleFacebook, whose shared
 * static instance is refreshed on each onResume.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.InviteEvent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.utils.InviteUtils;
import com.solvotec.toalk.utils.SearchUserUtils;
import com.sromku.simple.fb.SimpleFacebook;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class InviteUsersActivity extends AppCompatActivity {


    @Bind(R.id.search_text)
    TextView search_text;
    @Bind(R.id.invite_text)
    TextView invite_text;
    @Bind(R.id.fb_invite)
    LinearLayout fb_invite;
    @Bind(R.id.tw_invite)
    LinearLayout tw_invite;
    @Bind(R.id.email_invite)
    LinearLayout email_invite;
    @Bind(R.id.rubrica_invite)
    LinearLayout rubrica_invite;

    @Bind(R.id.fb_search)
    LinearLayout fb_search;
    @Bind(R.id.tw_search)
    LinearLayout tw_search;
    @Bind(R.id.rubrica_search)
    LinearLayout rubrica_search;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;

    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.left_button_bg)
    View left_button_bg;


    private Toolbar toolbar;
    private ActionBar actionBar;

    /**
     * Full-screen overlay built from popup_loading in onCreate; it stays hidden until showLoading
     * is called.
     */
    private PopupWindow popupWindow;
    private Tracker mTracker;

    /**
     * Created once in onCreate, exposed through getTwitter and fed every activity result.
     */
    private TwitterAuthClient mTwitterAuthClient;
    /**
     * Static, so every instance of this activity shares one value; it is reassigned in onResume
     * with the resuming activity.
     */
    private static SimpleFacebook mSimpleFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it applies before any view is inflated.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inviteusersactivity_layout);
        // Obtain the shared Tracker instance.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        // The screen name is set before the hit is built, so the hit is tagged with this screen.
        mTracker.setScreenName("Invita Amici");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The toolbar is not a bound field, so it is found by id here.
        toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        //Non Visualizzo il titolo
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mTwitterAuthClient = new TwitterAuthClient();

        // Both toolbar button backgrounds are hidden on this screen.
        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        Typeface bd = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        titleToolbar.setTypeface(bd);
        titleToolbar.setText(getResources().getString((R.string.menu_invite)));

        // Sized match-parent in both directions so the loading view covers the whole window once
        // shown.
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_loading, null);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        invite_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf"));
        // Html.fromHtml lets the string resources carry inline markup such as bold text.
        invite_text.setText(Html.fromHtml(getResources().getString(R.string.tutorial_invite_friends)));
        search_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf"));
        search_text.setText(Html.fromHtml(getResources().getString(R.string.tutorial_search_friends)));

        // INVITA AMICI --------------------------------------------------------------------
        fb_invite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each invite handler logs its channel to Answers before starting the invite, so
                // the event is recorded even if the invite call then throws.
                Answers.getInstance().logInvite(new InviteEvent()
                        .putMethod("Facebook"));
                InviteUtils.FacebookInvite(InviteUsersActivity.this);
            }
        });

        tw_invite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Answers.getInstance().logInvite(new InviteEvent()
                        .putMethod("Twitter"));
                InviteUtils.TwitterInvite(InviteUsersActivity.this);
            }
        });

        email_invite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Answers.getInstance().logInvite(new InviteEvent()
                        .putMethod("Email"));
                InviteUtils.EmailInvite(InviteUsersActivity.this);
            }
        });

        rubrica_invite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Answers.getInstance().logInvite(new InviteEvent()
                        .putMethod("Rubrica"));
                InviteUtils.RubricaInvite(InviteUsersActivity.this);
            }
        });

        // CERCA AMICI -----------------------------------------------------------------
        fb_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The search handlers log no Answers event; they only start the lookup.
                SearchUserUtils.getFacebookFriends(InviteUsersActivity.this);
            }
        });

        tw_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SearchUserUtils.getTwitterFriends(InviteUsersActivity.this);
            }
        });

        rubrica_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SearchUserUtils.getRubricaFriends(InviteUsersActivity.this);
            }
        });
    }


    /**
     * Resumes an action after the runtime permission dialog: code 10 reruns the contact search, 11
     * the email invite and 12 the contact invite. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {

            case 10: {
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        SearchUserUtils.getRubricaFriends(this);
                        break;
                    }
                }

            }

            break;

            case 11: {
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        InviteUtils.EmailInvite(this);
                        break;
                    }
                }

            }

            break;

            case 12: {
                // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        InviteUtils.RubricaInvite(this);
                        break;
                    }
                }

            }


            break;


            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Both SDK clients receive every result before the superclass, so their pending flows can
     * complete.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // La onActivityResult di twitter e fb
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        mSimpleFacebook.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Lets helper code reach the Twitter auth client that this activity owns.
     */
    public TwitterAuthClient getTwitter() {

        return mTwitterAuthClient;
    }

    /**
     * Returns the static SimpleFacebook instance last assigned in onResume.
     */
    public SimpleFacebook getFacebook() {

        return mSimpleFacebook;
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.custom_icon, menu);

        // The club item carries a custom action view; its icon image is cleared so the slot shows
        // no picture.
        final MenuItem item = menu.findItem(R.id.club);
        RelativeLayout view = (RelativeLayout) MenuItemCompat.getActionView(item);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageBitmap(null);

        return true;
    }


    public void showLoading() {

        // invite_text serves only as an anchor into this window; the popup is centred with no
        // offset.
        popupWindow.showAtLocation(invite_text, Gravity.CENTER, 0, 0);
    }

    public void hideLoading() {

        // Any exception from dismissing is printed rather than passed on, so callers can hide the
        // popup without checking its state.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {

        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees when the screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);


    }

    /**
     * CONFIGURO SIMPLEFACEBOOK APP PER I METODI DI LOGIN, LOGOUT, LOGGED
     * <p/>
     * CLASS INSTANCE
     */
    @Override
    protected void onResume() {

        super.onResume();
        // Refreshed on each resume so the instance is tied to the activity now in front.
        mSimpleFacebook = SimpleFacebook.getInstance(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The close animation replaces the default transition once the activity finishes.
        overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean return_value;
        switch (item.getItemId()) {


            // The toolbar's back arrow takes the same path as the system back key, animation
            // included.
            case android.R.id.home:
                onBackPressed();
                return_value = true;
                break;


            default:
                return_value = super.onOptionsItemSelected(item);
                break;
        }

        return return_value;
    }

}
