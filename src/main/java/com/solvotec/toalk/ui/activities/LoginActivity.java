/*
 * Runs the sign-in screen: a three-page intro pager with an indicator, Facebook and Twitter login
 * buttons, and a register button that swaps in a login fragment. Social logins go through the
 * static Register created in onCreate, which reports back through loginCallback. That callback
 * hides the progress dialog, then opens HomeActivity for an existing account or the club-selection
 * fragment for a new one. Both social SDK clients rely on this activity passing onActivityResult
 * on to them. Fragments replace the login_host container and go on the back stack, and back is
 * blocked while the club-selection fragment is visible.
 */
package com.solvotec.toalk.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Register;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.LoginCallback;
import com.solvotec.toalk.ui.fragments.LoginActivity.LoginFragment;
import com.solvotec.toalk.ui.fragments.LoginActivity.RegisterFragment;
import com.solvotec.toalk.ui.fragments.LoginActivity.SelectClubFanFragment;
import com.solvotec.toalk.ui.fragments.LoginActivity.intro.IntroChat;
import com.solvotec.toalk.ui.fragments.LoginActivity.intro.IntroClub;
import com.solvotec.toalk.ui.fragments.LoginActivity.intro.IntroSocial;
import com.sromku.simple.fb.SimpleFacebook;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import me.relex.circleindicator.CircleIndicator;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";

    @Bind(R.id.snackbarPosition)
    CoordinatorLayout snackbarPosition;

    @Bind(R.id.facebook) ImageView facebookButton;
    @Bind(R.id.twitter) ImageView twitterButton;
    @Bind(R.id.register) ImageView registerButton;

    @Bind(R.id.pager) ViewPager viewpager;
    @Bind(R.id.circleIndicator) CircleIndicator circleIndicator;
    @Bind(R.id.accedi_text) TextView accedi_text;

    //FACEBOOK
    private static SimpleFacebook mSimpleFacebook;

    //TWITTER
    private TwitterAuthClient mTwitterAuthClient;

    /**
     * Static, so other components can reach it through getRegisterInstance. It is recreated in
     * each onCreate and set to null in onDestroy, so it reads null once the activity is destroyed.
     */
    public static Register reg;
    public static Me me;
    /**
     * Built once in onCreate and shared by both social login buttons. Only hideProgressDialog
     * closes it.
     */
    private MaterialDialog progressDialog;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it.
        setTheme(R.style.AppThemeNoActionBar);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginactivity_layout);

        // Obtain the shared Tracker instance.
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);

        //Butterknife injections
        ButterKnife.bind(this);

        // Built after binding and before the button listeners exist, so any click already finds a
        // Register instance.
        reg = new Register(LoginActivity.this);

        AppController.addTransparentStatusBar(LoginActivity.this);

        TutorialAdapter adapter = new TutorialAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);

        // The adapter is set first because the indicator reads the page count from the pager's
        // adapter.
        circleIndicator.setViewPager(viewpager);

        //Twitter
        mTwitterAuthClient = new TwitterAuthClient();

        // It is indeterminate (progress(true, 0)) and not cancelable, so it stays up until a
        // loginCallback branch hides it.
        progressDialog = new MaterialDialog.Builder(LoginActivity.this)
                .content(R.string.uploading_photo_text)
                .cancelable(false)
                .progress(true, 0)
                .build();

        //Font
        accedi_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));

        // The "Intro" screen view is sent once per onCreate, so it is sent again when the activity
        // is recreated.
        mTracker.setScreenName("Intro");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Must follow ButterKnife.bind, since the listeners attach to the bound button fields.
        initButton();

    }
    private void initButton() {

        // The register button opens LoginFragment through goToLogin, not RegisterFragment.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the login starts, and the shared callback hides it on
                // success or error.
                showProgressDialog();
                // mSimpleFacebook is assigned in onResume, which always runs before the user can
                // click.
                reg.loginWithFacebook(mSimpleFacebook,loginCallback);
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                reg.loginWithTwitter(LoginActivity.this, mTwitterAuthClient, loginCallback);
            }
        });

    }

    /**
     * Every branch hides the dialog before it navigates. On an error the user simply stays on this
     * screen.
     */
    private LoginCallback loginCallback = new LoginCallback() {

        @Override
        public void loginWithOldAccount() {
            hideProgressDialog();
            goToHome();
        }

        @Override
        public void loginWithNewAccount() {
            hideProgressDialog();
            goToSelectClub();
        }

        @Override
        public void loginError() {
            hideProgressDialog();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics activity reporting is paired: start here in onStart, stop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so a destroyed activity's Register is not kept.
        reg = null;
    }

    //FACEBOOK ON RESUME
    @Override
    public void onResume() {
        super.onResume();
        // Re-fetched on every resume so the instance belongs to this activity.
        mSimpleFacebook = SimpleFacebook.getInstance(this);
    }

    //ACTIVITY RESULT TWITTER E FACEBOOK
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {

        // Only request code 9999 together with RESULT_OK goes straight to HomeActivity. Any other
        // pair, including 9999 with a different result, is passed on to both SDK clients and to
        // super.
        if(requestCode == 9999 && resultCode == RESULT_OK){
            goToFeedHome();
        }
        else{

            mTwitterAuthClient.onActivityResult( requestCode, resultCode, data );
            // Fetched again here because onActivityResult runs before onResume, so the instance
            // must belong to this activity before it receives the result.
            mSimpleFacebook = SimpleFacebook.getInstance(this);
            mSimpleFacebook.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult( requestCode, resultCode, data );
        }

    }

    /**
     * Returns whatever onResume or onActivityResult last stored, so it can be null before the
     * first resume.
     */
    public SimpleFacebook getFacebook(){
        return mSimpleFacebook;
    }

    /**
     * Does the same as goToHome. Calling finish after startActivity takes the login screen off the
     * stack, and the transition is set right after the new activity starts.
     */
    public void goToFeedHome(){
        Intent i = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
        finish();
    }

    public void showProgressDialog(){
        progressDialog.show();
    }

    public void hideProgressDialog(){
        // The isShowing check skips dialogs that are already closed. Any exception from dismiss is
        // ignored, so the callback still goes on to navigate.
        if(progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            }
            catch (Exception e){

            }
        }
    }

    public Register getRegisterInstance(){
        return reg;
    }

    public LoginCallback getLoginCallback(){
        return loginCallback;
    }

    private void goToHome(){
        Intent i = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
        finish();

    }

    /**
     * Reached from the asynchronous login callback, which can arrive after state is saved.
     * commitAllowingStateLoss avoids the IllegalStateException that commit would throw in that
     * case, but the transaction may be lost on restore.
     */
    private void goToSelectClub(){
        Fragment newFragment = SelectClubFanFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        mTracker.setScreenName("Selezione Club Fan");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // onBackPressed looks up the "SELECT_CLUB" tag to block leaving this fragment.
        transaction.replace(R.id.login_host, newFragment, "SELECT_CLUB");
        transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses plain commit, which throws if called after onSaveInstanceState. Here it is triggered
     * from a click while the activity is active.
     */
    public void goToLogin(){

        Fragment newFragment = LoginFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        mTracker.setScreenName("Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        transaction.replace(R.id.login_host, newFragment, "LOGIN");
        transaction.addToBackStack(null);

        transaction.commit();
    }

    public void goToRegister(){

        Fragment newFragment = RegisterFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        mTracker.setScreenName("Registrazione");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        transaction.replace(R.id.login_host, newFragment, "REGISTER");
        transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so the same club-selection guard
            // applies to it.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }


    @Override
    public void onBackPressed() {
        try {
            // isVisible is false unless the fragment is added, shown and attached to a window.
            // Otherwise back behaves as usual.
            Fragment myFragment = getSupportFragmentManager().findFragmentByTag("SELECT_CLUB");
            if (myFragment != null && myFragment.isVisible()) {
                // LENGTH_INDEFINITE keeps the message up until the user taps "Ok", and the back
                // press is used up without leaving.
                final Snackbar snackbar = Snackbar.make(snackbarPosition, R.string.select_club_first, Snackbar.LENGTH_INDEFINITE);
                View.OnClickListener clickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }

                };
                snackbar.setAction("Ok", clickListener);
                snackbar.show();
            } else {
                super.onBackPressed();
            }

        }catch (NullPointerException e){
            // A NullPointerException anywhere in the guard falls back to normal back handling.
            super.onBackPressed();
        }
    }


    public CoordinatorLayout getSnackbarPosition(){
        return snackbarPosition;
    }

    /**
     * Provides the three intro pages. FragmentStatePagerAdapter creates each page through getItem
     * and can drop pages that are off screen, so getItem returns a fresh instance on each call.
     */
    class TutorialAdapter extends FragmentStatePagerAdapter {
        public TutorialAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position){
                case 0 :
                    fragment = IntroSocial.newInstance();
                    break;
                case 1:
                    fragment = IntroClub.newInstance();
                    break;
                case  2:
                    fragment = IntroChat.newInstance();
                    break;
                // Only a position outside 0 to 2 reaches this branch, and getCount of 3 keeps the
                // pager from asking for one.
                default:
                    fragment = IntroSocial.newInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
