/*
 * Shows the splash layout, waits on a background thread, then routes the user. A logged-in user
 * whose club id comes back empty goes to SelectClubActivity, other logged-in users go to
 * HomeActivity, and anyone not logged in goes to LoginActivity; the splash finishes in every case.
 * At the same time it fetches the official club ids and stores a flag for each in the default
 * shared preferences.
 */
package com.solvotec.toalk.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.ClubApi;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Popup.SelectClubActivity;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    //Millisecondi in cui appare la splash screen
    static Integer LOADING_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppThemeNoActionBar);

        super.onCreate(savedInstanceState);
        AppController.addTransparentStatusBar(SplashActivity.this);
        setContentView(R.layout.splashactivity_layout);

        // Routing sits in finally, so it still runs if the sleep is interrupted. For logged-in
        // users it waits for getMeInfo to call back.
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(LOADING_TIME);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    final Me me = new Me(SplashActivity.this);

                    if (me.isLogged()) {
                        me.getMeInfo(new CallbackFunction() {
                            @Override
                            public void callbackCall() {

                                // An empty club id sends the user to club selection before home.
                                if (me.getMeClubId().equals("")) {
                                    Intent i = new Intent(SplashActivity.this, SelectClubActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                } else {
                                    Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        });
                    } else {
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }

                }
            }
        };
        // The timer runs alongside saveOfficialIdsClub, so routing does not wait for the club
        // list.
        timer.start();

        //Pre-load the list of official clubs into shared preferences
        saveOfficialIdsClub();
    }

    private void saveOfficialIdsClub(){
        ClubApi.getClubOfficiaIds(new ClubApi.ClubsListCallback() {
            @Override
            public void onSuccessResult(final ArrayList<Club> clubs) {

                // The preference writes run off the main thread. Each club gets the key id +
                // "_club_official" set to true; for example, club id 42 gives "42_club_official".
                // Keys already stored are never removed, and apply saves asynchronously.
                new AsyncTask(){
                    @Override
                    protected String doInBackground(Object[] params) {

                        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this.getApplicationContext());
                        SharedPreferences.Editor editor = mSharedPreferences.edit();

                        for (Club club : clubs) {
                            editor.putBoolean(club.id + "_club_official", true);
                        }
                        editor.apply();
                        return "";
                    }
                }.execute();
            }

            @Override
            public void onError() {

            }
        });
    }
}
