/*
 * Keeps this device's push registration ID in private preferences, tied to the app's versionCode.
 * registerMeToalkNotific reads the device token from the current Parse installation. It sends that
 * token to the server through Me.meSetDevice, with the ANDROID_ID, OS release and version code,
 * and saves the ID plus version only when the server reports success. getRegistrationId returns
 * the saved ID, or "" when none is saved or the version has changed since saving. unregisterId
 * clears the saved ID at once, then unregisters from GCM on a background thread.
 */
package com.solvotec.toalk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.parse.ParseInstallation;

import java.io.IOException;

public class NotificUtils {

    /**
     * Preference key for the versionCode written next to the ID; getRegistrationId compares it
     * against the installed version.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code passed to the Play Services error dialog, so the host activity can tell that
     * dialog's result apart.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Static so every call shares one GoogleCloudMessaging handle; created lazily inside the
     * background task of unregisterId.
     */
    private static GoogleCloudMessaging gcm;
    static final String TAG = "GCM";
    /**
     * Activity used by checkPlayServices both for the availability check and as the host of the
     * error dialog.
     */
    private Activity mContext;
    private String regid;
    private Me me;


    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Returns true only on ConnectionResult.SUCCESS. A user-recoverable error shows a dialog and
     * any other error is only logged, but both return false.
     */
    private boolean checkPlayServices() {
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        boolean result=true;
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, mContext,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("checkPlayServices", "This device is not supported.");
            }
            result=false;
        }
        return result;
    }

    /**
     * Gives a usable ID or "". An empty stored value and a version mismatch both give "", so
     * callers need only one check.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }
    public static void unregisterId(final Context context){
        // Same file as getGCMPreferences (the simple name of HomeActivity, MODE_PRIVATE), so
        // getRegistrationId sees the cleared ID as "not found".
        SharedPreferences prefs = context.getSharedPreferences(HomeActivity.class.getSimpleName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();
        // Writes an empty string instead of removing the key; the version key stays as it was.
        editor.putString(PROPERTY_REG_ID,"");
        editor.commit();
        // The unregister call goes over the network, so it runs off the main thread. The
        // preference is already committed before it starts.
        AsyncTask task= new AsyncTask(){
            @Override
            protected String doInBackground(Object[] params) {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(context);
                }
                try {
                    gcm.unregister();
                } catch (IOException e) {
                    // A failed unregister is only printed; the local ID stays cleared.
                    e.printStackTrace();
                }
                return "";
            }
        };
        task.execute();
    }
    private static String getUID(Context context){
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    /**
     * Returns the user-visible OS release string, e.g. "6.0", not the SDK level.
     */
    private static String getSO(){

        return Build.VERSION.RELEASE;
    }
    private static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(HomeActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Reads versionCode from this app's own package info; NameNotFoundException is rethrown as an
     * unchecked RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    /**
     * ID and version go in one commit, so getRegistrationId never sees a new ID paired with an old
     * version.
     */
    private static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId: " + regId + " on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }
    public static void registerMeToalkNotific(final Context context){
        // The token comes from the Parse installation's "deviceToken" field and is used as the
        // registration ID.
        final String regId = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
        String UID=getUID(context);
        String SOV=getSO();
        int AppVer=getAppVersion(context);
        Me me= new Me(context);
        me.meSetDevice(regId, UID, "Android", SOV, Integer.toString(AppVer), new CallBackWithErrorFunction() {
            @Override
            public void callbackCall() {
                // Saved only on server success. onErrorCall does nothing, so after a failure
                // nothing is stored.
                storeRegistrationId(context, regId);
            }
            @Override
            public void onErrorCall() {

            }
        });
    }



}
