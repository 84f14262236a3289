/*
 * Shows one user's profile wall, follower list or following list as fragments in the single host
 * view user_host, and switches between them by hiding the current fragment and showing or adding
 * the next one. The user comes from the launching intent: a full User extra, a UserHolder extra,
 * or a VIEW link whose path contains a user segment. It also runs the profile-picture flow in this
 * order: permission result, image pick, square crop, editing in the Aviary editor, then upload.
 * After the upload it reloads the own account data and refreshes the profile fragment. imgPath
 * carries the chosen file path across those steps, and a full-screen popup covers the host while
 * the upload runs.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aviary.android.feather.sdk.AviaryIntent;
import com.aviary.android.feather.sdk.FeatherActivity;
import com.aviary.android.feather.sdk.internal.utils.ApiHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UserHolder;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.MediaControllers.FileUtils;
import com.solvotec.toalk.classes.MediaControllers.PhotoMultipartRequest;
import com.solvotec.toalk.ui.fragments.UserActivity.UserFollowerFragment;
import com.solvotec.toalk.ui.fragments.UserActivity.UserFollowingFragment;
import com.solvotec.toalk.ui.fragments.UserActivity.UserWallFragment;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import org.parceler.Parcels;

public class UserActivity extends AppCompatActivity {

    /**
     * The user shown on every screen, passed to each fragment's newInstance; it stays null when
     * the intent matches none of the three branches in onCreate, and then no fragment is added.
     */
    private User user;

    // FRAGMENTS
    private static final int USER_PROFILE = 0;
    /**
     * Keys for changeFragment; each maps to a fragment tag spelled like the constant, which
     * onCreate and onBackPressed also look up.
     */
    private static final int FOLLOWER_LIST = 1;
    private static final int FOLLOWING_LIST = 2;
    /**
     * The fragment currently visible in user_host; changeFragment hides it before showing another,
     * so only one of the three is visible at a time.
     */
    private Fragment mContent;

    /**
     * Request code for the image editor, checked in onActivityResult to tell its result apart from
     * the pick and crop results.
     */
    private static final int AVIARY_RESULT_CODE = 30;
    /**
     * Target file for the edited image and the file that is uploaded; it is set only after a
     * successful pick, so sendModifiedImage does nothing while it is null.
     */
    private String imgPath;

    //UI DECLARATION
    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.toolbarTitleLayout)
    LinearLayout toolbarTitleLayout;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    @Bind(R.id.toolbar_shadow)
    View toolbar_shadow;
    @Bind(R.id.left_button_bg)
    View left_button_bg;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.toolbar_background)
    View toolbar_background;
    @Bind(R.id.user_host)
    View user_host;
    /**
     * Full-screen loading overlay built once in onCreate and shown over user_host during the
     * picture upload.
     */
    private PopupWindow popupWindow;

    // GOOGLE ANALYTICS
    private Tracker mTracker;
    /**
     * Supplies the access token for the upload URL and reloads the own account data after the
     * upload.
     */
    private Me mMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // theme
        setTheme(R.style.AppThemeNoActionBar);
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it; it has no action bar because the bound toolbar takes that role below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useractivity_layout);

        // tracking
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mMe = new Me(this);

        //binding
        ButterKnife.bind(this);

        // toolbar configuration
        setSupportActionBar(toolbar);
        // Not null here because setSupportActionBar has just installed the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false); // removing title from the toolbar
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // These initial visibilities match the profile screen; changeFragment sets them again on
        // every switch.
        toolbar_background.setVisibility(View.GONE);
        // sets back button like icon in the toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // setting special font for title in the toolbar
        titleToolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        toolbarTitleLayout.setVisibility(View.GONE);
        toolbar_shadow.setVisibility(View.GONE);

        // loading view
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup content has no parent; the window is sized to match the parent so the overlay
        // covers the whole screen.
        View popupView = inflater.inflate(R.layout.popup_loading, null);
        popupWindow = new PopupWindow(
                popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // After recreation the fragment manager has already restored the fragments, so the one not
        // hidden becomes mContent; the next changeFragment call then hides it instead of leaving
        // two fragments visible.
        if (savedInstanceState != null) {
            for (String tag : new String[]{"USER_PROFILE", "FOLLOWER_LIST", "FOLLOWING_LIST"}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null && !restored.isHidden())
                    mContent = restored;
            }
        }

        // user info
        Intent intent = getIntent();
        String action = intent.getAction();
        // The extras are checked in order: a full User first, then a UserHolder, then a VIEW link;
        // the first match decides.
        if (intent.hasExtra("User")) {
            Parcelable usr = intent.getParcelableExtra("User");
            user = Parcels.unwrap(usr);
            changeFragment(USER_PROFILE);
        } else if (intent.hasExtra("User_h")) {
            Parcelable parc = intent.getParcelableExtra("User_h");
            UserHolder user_h = Parcels.unwrap(parc);
            User usr = new User();
            // Only the id and screen name are copied from the holder, and every other User field
            // keeps its default value.
            usr.set_id(user_h.get_id());
            usr.setScreen_name(user_h.getScreen_name());
            user = usr;

            changeFragment(USER_PROFILE);
        } else if (Intent.ACTION_VIEW.equals(action)) {
            String url = String.valueOf(intent.getData());
            // A link ending in /user/42?ref=a yields the id 42, cut between the end of "/user/"
            // and the first "?"; without a "?" the id runs to the end of the link. The screen name
            // is left empty.
            if (url.indexOf("/user/") > 0) {
                String user_id;
                if (url.indexOf("?") > 0) {
                    user_id = url.substring(url.indexOf("/user/") + ("/user/").length(), url.indexOf("?"));
                } else {
                    user_id = url.substring(url.indexOf("/user/") + ("/user/").length(), url.length());
                }
                User usr = new User();
                usr.set_id(user_id);
                usr.setScreen_name("");
                user = usr;

                changeFragment(USER_PROFILE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // sets user picture
        if ((requestCode == Crop.REQUEST_PICK) && (resultCode == RESULT_OK))
        {
            // The edited copy goes next to the picked file with a suffix appended, so a path
            // ending in photo.jpg becomes photo.jpg_toalk_user.jpg and the original file is not
            // overwritten.
            imgPath = FileUtils.getPath(this, data.getData()) + "_toalk_user.jpg";
            beginCrop(data.getData());
        }
        else if (requestCode == Crop.REQUEST_CROP)
        {
            // This runs for every crop result code; handleCrop deals with success and error itself
            // and does nothing on cancel.
            handleCrop(resultCode, data);
        }
        else if (requestCode == AVIARY_RESULT_CODE && resultCode == RESULT_OK)
        {
            sendModifiedImage();
        }
    }

    // get permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // For request code 50 the picker opens once as soon as any requested permission is
            // granted; if none is granted, nothing happens.
            case 50: {
                // picks an image as soon as one permission is granted
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Crop.pickImage(this);
                        break;
                    }
                }

            }
            // This break leaves the switch; the break inside the loop only stops the scan of grant
            // results.
            break;

            default: {
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
        }
    }

    // image cropping
    private void beginCrop(Uri source) {
        // Each crop writes to the same cache file, replacing the previous one, and the result is
        // square and at most 256 by 256 pixels.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, outputUri).asSquare().withMaxSize(256, 256).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Both branches ask the editor for a JPEG at quality 90 written to imgPath and return
            // through AVIARY_RESULT_CODE; only the way the intent is built differs by API level.
            if (ApiHelper.AT_LEAST_16) {
                // highest API
                Intent newIntent = new AviaryIntent.Builder(this)
                        .setData(Crop.getOutput(result))
                        .withOutput(Uri.parse(imgPath))
                        .withOutputFormat(Bitmap.CompressFormat.JPEG)
                        .withOutputQuality(90)
                        .build();

                startActivityForResult(newIntent, AVIARY_RESULT_CODE);
            } else {
                // low API
                Intent anotherIntent = new Intent(this, FeatherActivity.class);
                anotherIntent.setData(Crop.getOutput(result));
                anotherIntent.putExtra("output", imgPath);
                anotherIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG);
                anotherIntent.putExtra("output-quality", 90);

                startActivityForResult(anotherIntent, AVIARY_RESULT_CODE);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // A crop error is reported to the user; a cancelled crop falls through silently.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendModifiedImage() {
        if (imgPath != null) {
            // The access token is sent as a query parameter of the upload URL.
            String baseUrl = getString(R.string.server_url) + "/me/set/picture" + "?token=" + mMe.getAccessToken();

            showLoading();

            PhotoMultipartRequest request = new PhotoMultipartRequest(this, baseUrl, imgPath, null, new CallbackFunction() {
                @Override
                public void callbackCall() {
                    // Once the upload finishes, the overlay is closed first, and the profile
                    // fragment is refreshed only after the own account data has been reloaded. The
                    // cast holds because changeFragment registers only a UserWallFragment under
                    // the USER_PROFILE tag.
                    hideLoading();
                    mMe.getMeInfo(new CallbackFunction() {
                        @Override
                        public void callbackCall() {
                            Fragment user_profile = getSupportFragmentManager().findFragmentByTag("USER_PROFILE");
                            if (user_profile != null) {
                                ((UserWallFragment) user_profile).refreshUserInfo();
                            }
                        }
                    });
                }
            });
            request.execute();
        }
    }

    // loading animation
    public void showLoading() {
        try {
            // Any exception from showing the popup is printed and swallowed, so the upload still
            // runs, just without the overlay.
            popupWindow.showAtLocation(user_host, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        popupWindow.dismiss();
    }

    /*
       tracker
     */

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    public void hideRightButton() {
        // Only a switch to the profile in changeFragment makes this button visible again.
        right_button_bg.setVisibility(View.GONE);
    }

    // add back button listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isItemSelected;
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key, so on a list screen it returns to the
            // profile instead of closing the activity.
            case android.R.id.home:
                onBackPressed();
                isItemSelected = true;
                break;
            default:
                isItemSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isItemSelected;
    }

    /*
        change single fragment in the activity
     */
    public void changeFragment(int fragment_id) {
        // delcaration
        String fragmentTag = "";
        String titlePageName = "";
        Fragment myFragment = null;
        Fragment newFragment = null;

        // Hide the current fragment
        if (mContent != null) {
            // The hide is committed in its own transaction, separate from the show or add
            // transaction started next.
            getSupportFragmentManager().beginTransaction().hide(mContent).commit();
        }

        // start the transaction
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // fragment init
        switch (fragment_id) {
            case USER_PROFILE:
                // tag
                fragmentTag = "USER_PROFILE";

                // The profile shows both side buttons and hides the title bar; the two list
                // screens below do the reverse and set the title text.
                left_button_bg.setVisibility(View.VISIBLE);
                right_button_bg.setVisibility(View.VISIBLE);
                toolbar_background.setVisibility(View.GONE);
                toolbarTitleLayout.setVisibility(View.GONE);

                // attach
                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                // A new fragment is always built, but it is added only when none exists yet under
                // this tag.
                newFragment = UserWallFragment.newInstance(user);
                // tracker
                mTracker.setScreenName("Profilo Utente");

                break;

            case FOLLOWER_LIST:
                fragmentTag = "FOLLOWER_LIST";

                left_button_bg.setVisibility(View.GONE);
                right_button_bg.setVisibility(View.GONE);
                toolbar_background.setVisibility(View.VISIBLE);
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                // attach
                titlePageName = getString(R.string.user_follower);
                titleToolbar.setText(titlePageName);

                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                newFragment = UserFollowerFragment.newInstance(user);
                // tracker
                mTracker.setScreenName("Lista Follower Utente");
                break;

            case FOLLOWING_LIST:
                fragmentTag = "FOLLOWING_LIST";

                left_button_bg.setVisibility(View.GONE);
                right_button_bg.setVisibility(View.GONE);
                toolbar_background.setVisibility(View.VISIBLE);
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                // attach
                titlePageName = getString(R.string.user_following);
                titleToolbar.setText(titlePageName);

                myFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                newFragment = UserFollowingFragment.newInstance(user);
                // tracker
                mTracker.setScreenName("Lista Following Utente");
                break;
        }

        // tracker event
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // fragment start
        if (myFragment == null) {
            // The first visit adds the fragment under its tag; later visits show the existing
            // instance, so it keeps its state.
            transaction.add(R.id.user_host, newFragment, fragmentTag);
            mContent = newFragment;
        } else {
            transaction.show(myFragment);
            mContent = myFragment;
        }

        transaction.commit();
    }

    /*
    Back pressed
     */
    @Override
    public void onBackPressed() {
        // Back on a visible follower or following list returns to the profile; on the profile it
        // leaves the activity as usual.
        Fragment follower = getSupportFragmentManager().findFragmentByTag("FOLLOWER_LIST");
        Fragment following = getSupportFragmentManager().findFragmentByTag("FOLLOWING_LIST");

        if (follower != null && follower.isVisible()) {
            changeFragment(USER_PROFILE);
        } else if (following != null && following.isVisible()) {
            changeFragment(USER_PROFILE);
        } else {
            super.onBackPressed();
        }
    }
}
