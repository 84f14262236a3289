/*
 * Signs users in to the app's server and registers them, by email and password, Facebook or
 * Twitter; it also links social accounts and asks for password resets. Each call builds a GET URL
 * from SERVERURL or ToalkUtils.API_URL and sends it through Volley, either on the AppController
 * queue or through HttpRequests.Get. The JSON reply's "result" field decides the outcome. On
 * success the server token is stored in the default SharedPreferences under "AccessToken" with
 * "logged" set to true, and the caller is told through LoginCallback or CallBackWithErrorFunction.
 * Social flows first save the provider's tokens, then call the server. A Twitter login that fails
 * with EMAIL-VOID asks for an email and retries as a registration.
 */
package com.solvotec.toalk.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.LoginCallback;
import com.solvotec.toalk.classes.CustomViews.ToalkDialog;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.ui.activities.Menu.ClubListActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.auth.RequestToken;

public class Register {

    final static String TWITTER_CALLBACK_URL = "oauth://login.example";

    final static String IEXTRA_OAUTH_VERIFIER = "oauth_verifier";

    /**
     * Preference keys for the Twitter user id, token, secret and email. The constructor reads
     * them, and loginWithTwitter and the EMAIL-VOID dialog write them.
     */
    static String TWITTER_PREF_KEY_TOKEN = "twitter_token";
    static String TWITTER_PREF_KEY_SECRET = "twitter_secret";
    static String TWITTER_USER_ID = "twitter_user_id";
    static String TWITTER_EMAIL = "twitter_email";

    // Twitter
    private Twitter twitter;
    private RequestToken requestToken;
    private final SharedPreferences mSharedPreferences;

    private final Context mContext;
    /**
     * Base server URL read from the server_url string resource. It is typed Object but is only
     * used in string concatenation, where its toString supplies the prefix.
     */
    private final Object SERVERURL;
    /**
     * Mirrors the "AccessToken" preference and is reassigned after each successful server login.
     */
    private String accessToken;
    /**
     * A non-empty value means a Facebook token was saved earlier, so loginWithFacebook skips the
     * SDK login and goes straight to the profile lookup.
     */
    private String facebookAccessToken;
    /**
     * These three Twitter credentials come from preferences at construction or from a fresh
     * authorization. They are sent as they are by both Twitter server requests.
     */
    private String twitterUserId;
    private String twitterAccessToken;
    private String twitterAccessSecret;
    /**
     * Email sent with a Twitter registration. It is loaded from TWITTER_EMAIL and replaced by
     * whatever the user types in the EMAIL-VOID dialog.
     */
    private String mEmail;

    /**
     * Kept so the asynchronous listeners can read the SDK's current access token after login
     * completes.
     */
    private SimpleFacebook mFacebook;


    /**
     * Loads every cached credential from the default preferences, using "" for missing keys. It
     * also copies the access token into the static ToalkUtils.ACCESS_TOKEN, which the static link
     * methods put into their URLs.
     */
    public Register(Context context){
        SERVERURL = context.getString(R.string.server_url);
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        accessToken = mSharedPreferences.getString("AccessToken", "");
        ToalkUtils.ACCESS_TOKEN = accessToken;
        facebookAccessToken = mSharedPreferences.getString("FacebookAccessToken", "");
        twitterUserId = mSharedPreferences.getString(TWITTER_USER_ID, "");
        twitterAccessToken = mSharedPreferences.getString(TWITTER_PREF_KEY_TOKEN, "");
        twitterAccessSecret = mSharedPreferences.getString(TWITTER_PREF_KEY_SECRET, "");
        mEmail = mSharedPreferences.getString(TWITTER_EMAIL, "");
    }

    /**
     * Re-reads only the app and Facebook tokens, so they reflect anything committed since
     * construction. The Twitter fields keep the values from the constructor or from
     * loginWithTwitter.
     */
    private void refreshAccessToken(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        accessToken = preferences.getString("AccessToken", "");
        facebookAccessToken = preferences.getString("FacebookAccessToken", "");
    }

    /**
     * Sends username and password with type=internal to /login. A verified reply saves the login.
     * A "first_login" key logs a sign-up event and calls loginWithNewAccount; otherwise
     * loginWithOldAccount is called. An unverified reply shows a verification snackbar and ends in
     * loginError.
     */
    public void loginWithEmail(final MaterialEditText email, final MaterialEditText password, final View snackbarPosition, final LoginCallback callback) {
        refreshAccessToken();
        String tag_string_req = "normal_login";
        String url = null;
        try {
            url = SERVERURL + "/login?username=" + URLEncoder.encode(email.getText().toString(), "utf-8") + "&password=" + URLEncoder.encode(password.getText().toString(), "utf-8") + "&type=internal";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // getString throws JSONException when "result" is absent, and the catch below
                    // turns that into loginError.
                    if (result.getString("result").equals("success")) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Both conditions must hold: "verified" must be present and must be the
                        // exact string "true".
                        if (result.has("verified") && result.getString("verified").equals("true")) {
                            editor.putBoolean("logged", true);
                            editor.putString("AccessToken", result.getString("access_token"));
                            editor.commit();

                            // Only the presence of "first_login" matters, not its value.
                            if(result.has("first_login")){
                                Answers.getInstance().logSignUp(new SignUpEvent()
                                                .putMethod("Email")
                                                .putSuccess(true)
                                );
                                accessToken = result.getString("access_token");
                                callback.loginWithNewAccount();
                            }else {
                                callback.loginWithOldAccount();
                            }
                        } else {
                            // LENGTH_INDEFINITE keeps the message on screen until the user taps
                            // Ok. The token is stored, but "logged" is left unset.
                            final Snackbar snackbar = Snackbar.make(snackbarPosition, R.string.email_verification_required, Snackbar.LENGTH_INDEFINITE);
                            final View.OnClickListener clickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            };
                            snackbar.setAction("Ok", clickListener);
                            snackbar.show();
                            editor.putString("AccessToken", result.getString("access_token"));
                            editor.commit();
                            callback.loginError();
                        }
                    } else {
                        if(result.has("error")){
                            JSONObject error = result.getJSONObject("error");
                            // The code is read from the nested error object, but the message comes
                            // from the top-level "error_message". A missing key throws
                            // JSONException, which ends in loginError. For example, code "001"
                            // puts the message on the email field, "002" on the password field,
                            // and any other code shows a toast.
                            if (error.getString("code_numebr") != null && error.getString("code_numebr").equals("001")) {
                                email.setError(result.getString("error_message"));
                                callback.loginError();
                            }else if (error.getString("code_numebr") != null && error.getString("code_numebr").equals("002")) {
                                password.setError(result.getString("error_message"));
                                callback.loginError();
                            }else {
                                Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
                                callback.loginError();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.loginError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Normal Login", "Error: " + error.getMessage());
                callback.loginError();
            }
        });
        // Queued on the shared request queue under the "normal_login" tag. The listeners above run
        // when Volley delivers the response.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Registers with nick sent as name, nome as firstname and cognome as secondname. A verified
     * success saves the login and calls callbackCall. An unverified success only shows a snackbar
     * asking for email verification, then still calls callbackCall. A server failure shows a toast
     * and calls onErrorCall.
     */
    public void registerNewAccount(String email, String nick, String nome, String cognome, String password, final View snackbarPosition, final CallBackWithErrorFunction callback) {
        refreshAccessToken();
        String tag_string_req = "normal_register";
        String url = "";
        // Locale.toString gives forms such as "en_US". URLEncoder leaves the underscore unchanged.
        String lang = Locale.getDefault().toString();
        try {
            url = SERVERURL + "/register?email=" + URLEncoder.encode(email, "utf-8") + "&password=" + URLEncoder.encode(password, "utf-8") + "&name=" + URLEncoder.encode(nick, "utf-8") + "&firstname=" + URLEncoder.encode(nome, "utf-8") + "&secondname=" + URLEncoder.encode(cognome, "utf-8") + "&lang=" + URLEncoder.encode(lang, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onErrorCall();
        }
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // A missing "result" or "access_token" raises JSONException and leads to
                    // onErrorCall.
                    if (result.getString("result").equals("success")) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (result.has("verified") && result.getString("verified").equals("true")) {
                            editor.putBoolean("logged", true);
                            editor.putString("AccessToken", result.getString("access_token"));
                            editor.commit();
                            accessToken = result.getString("access_token");
                            callback.callbackCall();
                        } else {
                            final Snackbar snackbar = Snackbar.make(snackbarPosition, R.string.email_verification_after_register, Snackbar.LENGTH_INDEFINITE);
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                            final View.OnClickListener clickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            };
                            snackbar.setAction("Ok", clickListener);
                            snackbar.show();
                            // The account was created, so the success callback fires even though
                            // no login state was stored.
                            callback.callbackCall();
                        }
                    } else {
                        Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
                        callback.onErrorCall();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onErrorCall();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Normal Login", "Error: " + error.getMessage());
                callback.onErrorCall();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /*FACEBOOK*/
    public void loginWithFacebook(SimpleFacebook mSimpleFacebook, final LoginCallback callback) {
        // If a Facebook token was saved earlier, the profile is fetched directly. Otherwise the
        // SDK login runs first and saves the new token. Either way the profile id and the SDK's
        // current token go to sendRegisterFacebookRequest. Exceptions, failures and cancellation
        // all end in loginError.
        mFacebook = mSimpleFacebook;
        // The preference default is "", so an empty value means no Facebook token has been stored
        // yet.
        if (!facebookAccessToken.equals("")) {
            mFacebook.getProfile(new OnProfileListener() {
                @Override
                public void onComplete(Profile profile) {
                    Log.i("Facebook Login", "My profile id = " + profile.getId());
                    // Passes the token the SDK holds now, not the stored preference string.
                    sendRegisterFacebookRequest(profile, mFacebook.getAccessToken().getToken(), callback);
                }
            });
        } else {
            final OnLoginListener onRegisterListener = new OnLoginListener() {
                @Override
                public void onException(Throwable throwable) {
                    callback.loginError();
                }

                @Override
                public void onFail(String s) {
                    callback.loginError();
                }

                @Override
                public void onLogin(String s, List<Permission> list, List<Permission> list1) {
                    Log.i("Facebook Login", "Logged in");
                    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saved in preferences and in the field so a later call takes the shortcut
                    // branch above.
                    editor.putString("FacebookAccessToken", mFacebook.getAccessToken().getToken());
                    editor.commit();
                    facebookAccessToken = mFacebook.getAccessToken().getToken();
                    mFacebook.getProfile(new OnProfileListener() {
                        @Override
                        public void onComplete(Profile profile) {
                            Log.i("Facebook Login", "My profile id = " + profile.getId());
                            sendRegisterFacebookRequest(profile, mFacebook.getAccessToken().getToken(), callback);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    callback.loginError();
                }
            };
            mSimpleFacebook.login(onRegisterListener);
        }
    }

    public void publishFacebookStory(ClubListActivity activity, String clubName, String clubImage) {
    }

    /**
     * Static helper that asks the server to link a Facebook account to the user identified by
     * ToalkUtils.ACCESS_TOKEN. That value is set by the Register constructor. Both the reply and
     * any error are ignored.
     */
    public static void addFacebookAccountLink(Profile profile, String facebookAccessToken){
        HttpRequests.Get(ToalkUtils.API_URL + "/login/add/facebook?token=" + ToalkUtils.ACCESS_TOKEN + "&facebook_user_id=" + profile.getId() + "&facebook_token=" + facebookAccessToken, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) throws JSONException {
            }

            @Override
            public void callbackError(VolleyError error) {

            }
        });
    }

    /* TWITTER */
    public void loginWithTwitter(final Context context, TwitterAuthClient mTwitterAuthClient, final LoginCallback loginCallback) {
        // Both the context argument and mContext are cast to Activity, so a non-Activity context
        // throws ClassCastException. On authorization success the credentials are saved in the
        // background and then sent to the server. On failure loginError is called.
        mTwitterAuthClient.authorize((Activity) context, new Callback<TwitterSession>() {
            @Override
            public void success(final Result<TwitterSession> twitterSessionResult) {
                try {
                    // commit() writes to disk synchronously, so it runs in doInBackground rather
                    // than on the UI thread.
                    AsyncTask<SharedPreferences, Object, Boolean> task = new AsyncTask<SharedPreferences, Object, Boolean>(){
                        @Override
                        protected Boolean doInBackground(SharedPreferences... params) {
                            SharedPreferences.Editor e = mSharedPreferences.edit();
                            // After getting access token, access token secret
                            // store them in application preferences
                            e.putString(TWITTER_USER_ID, String.valueOf(twitterSessionResult.data.getUserId()));
                            e.putString(TWITTER_PREF_KEY_TOKEN, twitterSessionResult.data.getAuthToken().token);
                            e.putString(TWITTER_PREF_KEY_SECRET, twitterSessionResult.data.getAuthToken().secret);
                            e.commit(); // save changes

                            // The fields are assigned before the server call is posted, so
                            // sendLoginTwitterRequest reads the new credentials.
                            twitterUserId = String.valueOf(twitterSessionResult.data.getUserId());
                            twitterAccessToken = twitterSessionResult.data.getAuthToken().token;
                            twitterAccessSecret = twitterSessionResult.data.getAuthToken().secret;

                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Starts the request on the UI thread, because its handlers
                                    // show toasts and dialogs.
                                    sendLoginTwitterRequest(loginCallback);
                                }
                            });

                            return null;
                        }
                    };
                    // Runs with no parameters.
                    task.execute();

                } catch (Exception e) {
                    e.printStackTrace();
                    loginCallback.loginError();
                }
            }

            @Override
            public void failure(TwitterException e) {
                e.printStackTrace();
                loginCallback.loginError();
            }
        });
    }

    /**
     * Connessione al server per la registrazione con facebook
     *
     * @param profile             Il profilo di facebook
     * @param facebookAccessToken
     * @param callback
     */
    private void sendRegisterFacebookRequest(final Profile profile, String facebookAccessToken, final LoginCallback callback) {
        // Calls /login with type=facebook. The server marks a new account with a "registration"
        // key; that case logs a Facebook sign-up event and calls loginWithNewAccount, and
        // otherwise loginWithOldAccount is called. On a non-success reply, loginError is called
        // before the toast is shown.
        refreshAccessToken();
        String url = null;
        try {
            url = SERVERURL + "/login?facebook_user_id=" + URLEncoder.encode(profile.getId(), "utf-8") + "&facebook_token=" + URLEncoder.encode(facebookAccessToken, "utf-8") + "&type=facebook";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object resp) {
                try {
                    // The response is cast to String and parsed. Text that is not JSON raises
                    // JSONException and is reported as loginError.
                    JSONObject result = new JSONObject((String) resp);
                    if (result.getString("result").equals("success")) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("logged", true);
                        editor.putString("AccessToken", result.getString("access_token"));
                        editor.commit();
                        accessToken = result.getString("access_token");
                        if(result.has("registration")){
                            Answers.getInstance().logSignUp(new SignUpEvent()
                                            .putMethod("Facebook")
                                            .putSuccess(true)
                            );
                            callback.loginWithNewAccount();
                        }else {
                            callback.loginWithOldAccount();
                        }
                    } else {
                        callback.loginError();
                        Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.loginError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.loginError();
            }
        });

    }

    /**
     * Connessione al server per la registrazione con twitter
     *
     * @param callback
     */
    private void sendRegisterTwitterRequest(final LoginCallback callback) {
        // Same request as sendLoginTwitterRequest, with an added email parameter. Within this
        // class it is only called from the EMAIL-VOID dialog's send button, after mEmail has been
        // set.
        refreshAccessToken();
        String email = this.mEmail;
        try {
            if (email != null) {
                email = URLEncoder.encode(email, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = SERVERURL + "/login?twitter_user_id=" + this.twitterUserId + "&twitter_token=" + this.twitterAccessToken + "&twitter_token_secret=" + this.twitterAccessSecret + "&type=twitter&email=" + email;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object resp) {
                try {
                    JSONObject result = new JSONObject((String) resp);
                    if (result.getString("result").equals("success")) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("logged", true);
                        editor.putString("AccessToken", result.getString("access_token"));
                        editor.commit();
                        accessToken = result.getString("access_token");
                        if(result.has("registration")){
                            Answers.getInstance().logSignUp(new SignUpEvent()
                                            .putMethod("Twitter")
                                            .putSuccess(true)
                            );
                            callback.loginWithNewAccount();
                        }else {
                            callback.loginWithOldAccount();
                        }
                    } else {
                        callback.loginError();
                        Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.loginError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.loginError();
            }
        });
    }

    /**
     * Connessione al server per il login con twitter
     *
     * @param callback
     */
    private void sendLoginTwitterRequest(final LoginCallback callback) {
        // Success is handled as in the Facebook request. An error whose code is "EMAIL-VOID" opens
        // a dialog asking for an email. Any other error code shows a toast and calls loginError.
        String url = SERVERURL + "/login?twitter_user_id=" + this.twitterUserId + "&twitter_token=" + this.twitterAccessToken + "&twitter_token_secret=" + this.twitterAccessSecret + "&type=twitter";
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object resp) {
                try {
                    JSONObject result = new JSONObject((String) resp);
                    if (result.getString("result").equals("success")) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("logged", true);
                        editor.putString("AccessToken", result.getString("access_token"));
                        editor.commit();
                        accessToken = result.getString("access_token");
                        if(result.has("registration")){
                            Answers.getInstance().logSignUp(new SignUpEvent()
                                            .putMethod("Twitter")
                                            .putSuccess(true)
                            );
                            callback.loginWithNewAccount();
                        }else {
                            callback.loginWithOldAccount();
                        }
                    } else {
                        if (result.has("error")) {
                            JSONObject error = result.getJSONObject("error");
                            if (error.has("code")) {
                                // Send stores the typed email under TWITTER_EMAIL and retries as a
                                // registration. Cancel only dismisses the dialog and invokes no
                                // callback.
                                if (error.getString("code").equals("EMAIL-VOID")) {
                                    // Created before the dialog so the button listener can capture
                                    // it. The same preferences object was read in the constructor.
                                    final SharedPreferences.Editor e = mSharedPreferences.edit();
                                    final ToalkDialog dialog = new ToalkDialog(mContext);
                                    final LinearLayout layout = new LinearLayout(mContext);
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    // One LayoutParams instance is shared by the message and the
                                    // input. The 10-pixel bottom margin therefore applies to both.
                                    final LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    final TextView message = new TextView(mContext);
                                    message.setText(mContext.getString(R.string.twitter_email_request_message));
                                    LLParams.setMargins(0, 0, 0, 10);
                                    layout.addView(message);
                                    message.setLayoutParams(LLParams);
                                    final EditText text = new EditText(mContext);
                                    text.setHint(mContext.getString(R.string.register_hint_email));
                                    layout.addView(text);
                                    text.setLayoutParams(LLParams);
                                    dialog.setContentContainer(layout);
                                    dialog.setTitle(mContext.getString(R.string.twitter_email_request));
                                    dialog.setPositiveButtonText(R.string.send);
                                    dialog.setNegativeButtonText(R.string.cancel);
                                    dialog.setOnPositivieButtonClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mEmail = text.getText().toString();
                                            e.putString(TWITTER_EMAIL, mEmail);
                                            e.commit();
                                            sendRegisterTwitterRequest(callback);
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.setOnNegativeButtonClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // Showing a dialog for an activity that is finishing fails
                                    // with a window token error, so the dialog is skipped in that
                                    // case.
                                    if(!((Activity) mContext).isFinishing()) {
                                        dialog.show();
                                    }
                                } else {
                                    Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
                                    callback.loginError();
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    callback.loginError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.loginError();
            }
        });
    }

    /**
     * Static counterpart of addFacebookAccountLink for Twitter credentials. The token comes from
     * ToalkUtils.ACCESS_TOKEN, and the reply and errors are ignored.
     */
    public static void addTwitterAccountLink(String twitter_user_id, String twitter_token, String twitter_token_secret) {
        HttpRequests.Get(ToalkUtils.API_URL + "/login/add/twitter?token=" + ToalkUtils.ACCESS_TOKEN + "&twitter_user_id=" + twitter_user_id + "&twitter_token=" + twitter_token + "&twitter_token_secret=" + twitter_token_secret, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) throws JSONException {
            }

            @Override
            public void callbackError(VolleyError error) {

            }
        });
    }

    /**
     * Asks the server to start a password reset and reports the outcome in snackbars at the given
     * position. Success shows a confirmation of up to five lines. A reply containing "error" shows
     * the server's error_message. A network failure shows the VolleyError text.
     */
    public static void requestResetPassword(String email, final CoordinatorLayout snackbarPosition) {
        String encodedEmail = email;
        try {
            // A null email skips encoding, and string concatenation then appends the text "null".
            if (email != null) {
                encodedEmail = URLEncoder.encode(email, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequests.Get(ToalkUtils.API_URL + "/access/password/request/reset?email=" + encodedEmail, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) throws JSONException {
                // callbackCall declares JSONException, so a malformed reply is passed on to
                // HttpRequests instead of being handled here.
                JSONObject result = new JSONObject((String) object);
                if (result.getString("result").equals("success")) {
                    final Snackbar snackbar = Snackbar.make(snackbarPosition, R.string.resetpassword_request_succeded, Snackbar.LENGTH_INDEFINITE);
                    final View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    };
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                    snackbar.setAction("Ok", clickListener);
                    snackbar.show();
                } else {
                    // A failed reply without an "error" key produces no message at all.
                    if (result.has("error")) {
                        final Snackbar snackbar = Snackbar.make(snackbarPosition, result.getString("error_message"), Snackbar.LENGTH_INDEFINITE);
                        final View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        };
                        snackbar.setAction("Ok", clickListener);
                        snackbar.show();
                    }
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                // Unlike the reply snackbars, this one uses LENGTH_LONG and disappears without an
                // action.
                Snackbar.make(snackbarPosition, error.toString(), Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
