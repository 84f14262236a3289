/*
 * Hosts three settings pages, general, account and notifications, as fragments in settings_host
 * and switches between them in onClick, which hides the current page and either adds the requested
 * fragment under its tag or shows the one already added. Back from account or notifications
 * returns to general; back from general closes the screen. A picked image goes through cropping,
 * the Aviary editor and an upload under a full-screen loading popup, after which the profile is
 * reloaded and the account page refreshed. Each page switch sends a Google Analytics screen view.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.MediaControllers.FileUtils;
import com.solvotec.toalk.classes.MediaControllers.PhotoMultipartRequest;
import com.solvotec.toalk.ui.fragments.Settings.AccountSettingsFragment;
import com.solvotec.toalk.ui.fragments.Settings.NotificSettingsFragment;
import com.solvotec.toalk.ui.fragments.Settings.SettingsFragment;
import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Covers the deprecated getColor(int) calls in onClick.
 */
@SuppressWarnings("deprecation")

public class SettingsActivity extends AppCompatActivity {

    /**
     * Full-screen overlay inflated from popup_loading in onCreate; shown by showLoading during the
     * upload and dismissed by hideLoading.
     */
    private PopupWindow popupWindow;
    private Tracker mTracker;

    // Profile info.
    private User user;
    /**
     * Supplies the access token for the upload URL and reloads the profile after an upload.
     */
    private Me mMe;

    @Bind(R.id.toolbar_background) View toolbar_background;
    @Bind(R.id.toolbar_shadow) View toolbar_shadow;

    @Bind(R.id.left_button_bg) View left_button_bg;
    @Bind(R.id.right_button_bg) View right_button_bg;

    @Bind(R.id.titleToolbar) TextView titleToolbar;
    @Bind(R.id.actionBar) Toolbar toolbar;
    @Bind(R.id.toolbarTitleLayout) LinearLayout toolbarTitleLayout;
    /**
     * The page currently on screen; each onClick hides it before showing the next one.
     */
    private Fragment mContent;

    /**
     * Request code of the Aviary editor.
     */
    private static final int AVIARY_RESULT_CODE = 30;
    /**
     * Output path shared by the editor and the upload; it is set when a picked image returns and
     * stays null until then, in which case sendModifiedImage does nothing.
     */
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsactivity_layout);
        mMe = new Me(this);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        titleToolbar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        titleToolbar.setText(getResources().getString(R.string.activity_settings_title));

        toolbar_shadow.setVisibility(View.GONE);

        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);

        LayoutInflater layoutInflater
                = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_loading, null);
        // Both dimensions are MATCH_PARENT so the overlay covers the whole window while shown.
        popupWindow = new PopupWindow(
                popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);

        // After recreation the fragment manager already holds the pages, so mContent is pointed at
        // the visible one; without this the onClick below would not hide it.
        if (savedInstanceState != null)
            mContent = findShownFragment();

        // A bare View carrying the wanted id drives onClick the same way a tap would. Only the
        // presence of the extra matters, not its value.
        if (getIntent().hasExtra("account_settings")) {
            View v = new View(this);
            v.setId(R.id.account_settings);
            onClick(v);
        } else {
            View v = new View(this);
            v.setId(R.id.settings);
            onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image sets imgPath and starts cropping; the crop's result, whatever its code,
        // comes back as REQUEST_CROP and goes to handleCrop. Example: if FileUtils.getPath returns
        // "/p/img.jpg", imgPath becomes "/p/img.jpg_toalk_user.jpg", the file the editor writes
        // and the upload sends.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // Create the file for the images.
            imgPath = FileUtils.getPath(SettingsActivity.this, data.getData()) + "_toalk_user.jpg";

            // Begin the crop context!
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            // Do the crop context.
            handleCrop(resultCode, data);
        } else if (requestCode == AVIARY_RESULT_CODE) {
            // The upload starts only when the editor reports RESULT_OK; a cancelled edit leaves
            // the picture unchanged.
            if (resultCode == RESULT_OK) {
                this.sendModifiedImage();
            }
        }
    }

    /**
     * Begins a crop context!
     *
     * @param source The source URI to perform the crop on.
     */
    private void beginCrop(Uri source) {
        // The crop always writes to the same cache file, so each crop replaces the last one.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // Crops to a square of at most 250 by 250 pixels; the result returns to onActivityResult
        // under Crop.REQUEST_CROP.
        Crop.of(source, outputUri).asSquare().withMaxSize(250, 250).start(this);
    }

    /**
     * Handles a call to the crop context!
     *
     * @param resultCode The result code of the call.
     * @param result     The resulting intent, if any.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Both branches open the editor on the cropped image with JPEG output at quality 90
            // written to imgPath, under AVIARY_RESULT_CODE; API 16 and later use the builder,
            // older versions the raw extras.
            if (ApiHelper.AT_LEAST_16) {

                // Begin the edit intent!
                final Intent aviaryIntent = new AviaryIntent.Builder(this)
                        .setData(Crop.getOutput(result))
                        .withOutput(Uri.parse(imgPath))
                        .withOutputFormat(Bitmap.CompressFormat.JPEG)
                        .withOutputQuality(90)
                        .build();

                startActivityForResult(aviaryIntent, AVIARY_RESULT_CODE);
            } else {
                Intent intent = new Intent(this, FeatherActivity.class);
                intent.setData(Crop.getOutput(result));
                intent.putExtra("output", imgPath);
                intent.putExtra("output-format", Bitmap.CompressFormat.JPEG);
                intent.putExtra("output-quality", 90);
                startActivityForResult(intent, AVIARY_RESULT_CODE);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // A cancelled crop, neither OK nor an error, ends the flow silently.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the modified image.
     */
    private void sendModifiedImage() {

        // Check the imgPath.
        if (imgPath != null) {

            // Set the url.
            String url = getString(R.string.server_url) + "/me/set/picture?token=" + mMe.getAccessToken();

            // Show the loading.
            this.showLoading();

            // When the request calls back, the loading popup is dismissed and the profile
            // reloaded; the account page is refreshed only if it has already been added.
            PhotoMultipartRequest request = new PhotoMultipartRequest(this, url, imgPath, null, new CallbackFunction() {
                @Override
                public void callbackCall() {
                    SettingsActivity.this.hideLoading();
                    SettingsActivity.this.mMe.getMeInfo(new CallbackFunction() {
                        @Override
                        public void callbackCall() {
                            Fragment account_settings = getSupportFragmentManager().findFragmentByTag("ACCOUNT_SETTINGS");
                            if (account_settings != null)
                                ((AccountSettingsFragment) account_settings).refreshUserInfo();
                        }
                    });
                }
            });

            // Execute the request.
            request.execute();
        }

    }

    /**
     * Settings Choices click listener.
     */
    public void onClick(View v) {

        String tag = "";
        Fragment myFragment = null;
        Fragment newFragment = null;

        // The old page is hidden in its own committed transaction before the new one is built.
        if (mContent != null)
            getSupportFragmentManager().beginTransaction().hide(mContent).commit();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {

            case R.id.settings: {
                // Resets the right button's colour; changeButtonBackground ignores it unless it is
                // a CardView or LinearLayout.
                changeButtonBackground(right_button_bg, getResources().getColor(R.color.control));

                toolbar.setNavigationIcon(R.drawable.ic_back);
                titleToolbar.setText(getResources().getString(R.string.activity_settings_title));


                tag = "SETTINGS";
                myFragment = getSupportFragmentManager().findFragmentByTag(tag);
                // A new instance is created on every call but is used only when no fragment with
                // this tag exists yet.
                newFragment = SettingsFragment.newInstance();
                mTracker.setScreenName("Impostazioni");
                break;
            }

            case R.id.account_settings: {
                changeButtonBackground(right_button_bg, getResources().getColor(R.color.control));

                toolbar.setNavigationIcon(R.drawable.ic_back);
                titleToolbar.setText(getString(R.string.settings_account));

                tag = "ACCOUNT_SETTINGS";
                myFragment = getSupportFragmentManager().findFragmentByTag(tag);
                newFragment = AccountSettingsFragment.newInstance();
                mTracker.setScreenName("Impostazioni Utente");
                break;
            }
            case R.id.notific_settings: {
                changeButtonBackground(right_button_bg, getResources().getColor(R.color.control));

                toolbar.setNavigationIcon(R.drawable.ic_back);
                titleToolbar.setText(getString(R.string.settings_notific));

                tag = "NOTIFIC_SETTINGS";
                myFragment = getSupportFragmentManager().findFragmentByTag(tag);
                newFragment = NotificSettingsFragment.newInstance();
                mTracker.setScreenName("Impostazioni Notifiche");
                break;
            }
        }
        // Send the screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Example: opening account the first time adds a fragment tagged ACCOUNT_SETTINGS; going
        // back shows the existing SETTINGS page; opening account again finds the tag and just
        // shows that same instance.
        if (myFragment == null) {
            transaction.add(R.id.settings_host, newFragment, tag);
            mContent = newFragment;
        } else {
            transaction.show(myFragment);
            mContent = myFragment;
        }
        transaction.commit();
    }

    /**
     * Checks the three tags in order and returns the first added page that is not hidden, or null
     * when there is none.
     */
    private Fragment findShownFragment() {
        for (String tag : new String[]{"SETTINGS", "ACCOUNT_SETTINGS", "NOTIFIC_SETTINGS"}) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && !f.isHidden())
                return f;
        }
        return null;
    }

    public void showLoading() {
        // The toolbar serves only as the anchor for the window token; the popup is centred with no
        // offset.
        popupWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    public void hideLoading() {
        popupWindow.dismiss();
    }

    @SuppressWarnings("deprecation")
    private void changeButtonBackground(View v, int color) {
        // Other view types keep their background.
        if (v instanceof CardView) {
            ((CardView) v).setCardBackgroundColor(color);
        } else if (v instanceof LinearLayout) {
            v.setBackgroundColor(color);
        }
    }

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed, so on the account or notifications
                // page it returns to general settings instead of closing.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        // isVisible requires the fragment to be added, not hidden and showing its view, which is
        // stricter than the isHidden test in findShownFragment.
        Fragment accountSettings = getSupportFragmentManager().findFragmentByTag("ACCOUNT_SETTINGS");
        Fragment notificSettings = getSupportFragmentManager().findFragmentByTag("NOTIFIC_SETTINGS");

        View v = new View(this);
        v.setId(R.id.settings);

        if (accountSettings != null && accountSettings.isVisible()) {
            onClick(v);
        } else if (notificSettings != null && notificSettings.isVisible()) {
            onClick(v);
        } else {
            // Only the general page, or no visible page, lets the activity close, with the close
            // animation pair.
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
        }
    }
}
