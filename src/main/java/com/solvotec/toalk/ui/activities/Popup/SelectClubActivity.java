/*
 * Hosts the club selection fragment on a bare screen. onCreate applies the no-action-bar theme,
 * inflates a layout with a login_host container and records a screen view. On first creation only,
 * it adds SelectClubFanFragment under the tag SELECT_CLUB.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.fragments.LoginActivity.SelectClubFanFragment;

public class SelectClubActivity extends AppCompatActivity
{
    private Tracker mTracker;

    public SelectClubActivity()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectclubactivity_layout);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER); // Obtain the shared Tracker instance.
        mTracker.setScreenName("Selezione Club Fan");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // After recreation the fragment manager restores the fragment added earlier, so adding it
        // again here would stack a duplicate in login_host.
        if (savedInstanceState != null) return;
        Fragment newFragment = SelectClubFanFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag lets other code find this fragment with findFragmentByTag.
        fragmentTransaction.add(R.id.login_host, newFragment, "SELECT_CLUB");
        fragmentTransaction.commit();
    }

}
