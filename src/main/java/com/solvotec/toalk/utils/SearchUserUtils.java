/*
 * Builds a contact list from one of three sources: Facebook friends, Twitter friends and
 * followers, or address-book emails. Each entry point shows the loader on the calling HomeActivity
 * or InviteUsersActivity and gathers UserContact objects asynchronously. It then hides the loader
 * and starts SendContactService with the parceled list. Finally it opens UsersListActivity: the
 * social sources pass a "#"-joined ID string as "social_contacts", and the address book passes the
 * whole list as "rubrica_contacts". The context is cast to Activity, so callers must pass an
 * activity.
 */
package com.solvotec.toalk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.ContactsContract;

import com.solvotec.toalk.api.Register;
import com.solvotec.toalk.api.Users.UserContact;
import com.solvotec.toalk.services.SendContactService;
import com.solvotec.toalk.ui.activities.GetFriends.UsersListActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.InviteUsersActivity;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.parceler.Parcels;

import twitter4j.IDs;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class SearchUserUtils {

    /**
     * Consumer key and secret given to the twitter4j client together with the user's session token
     * in getTwitterFriends.
     */
    private static final String TWITTER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    /** Hides the loader that showLoading put up on Home or on the invite screen. */
    private static void hideLoading(Context context) {
        if(context instanceof HomeActivity){
            ((HomeActivity) context).hideLoading();
        }
        if(context instanceof InviteUsersActivity){
            ((InviteUsersActivity) context).hideLoading();
        }
    }

    /**
     * Logs in through the host activity's SimpleFacebook. It then starts two independent requests:
     * the profile request links the Facebook account on the server, and the friends request drives
     * the loader and navigation. If the context is neither host activity, nothing happens and no
     * loader is shown.
     */
    public static void getFacebookFriends(final Context context){
        SimpleFacebook simpleFacebook=null;
        if(context instanceof HomeActivity){
            simpleFacebook=((HomeActivity) context).getFacebook();
            ((HomeActivity) context).showLoading();
        }
        if(context instanceof InviteUsersActivity){
            simpleFacebook=((InviteUsersActivity) context).getFacebook();
            ((InviteUsersActivity) context).showLoading();
        }
        if(simpleFacebook!=null) {
            // simpleFacebook is assigned more than once, so it is not effectively final; this
            // final copy is what the listeners capture.
            final SimpleFacebook finalSimpleFacebook = simpleFacebook;
            simpleFacebook.login(new OnLoginListener() {
                @Override
                public void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions) {
                    finalSimpleFacebook.getProfile(new OnProfileListener() {
                        @Override
                        public void onComplete(Profile response) {
                            Register.addFacebookAccountLink(response, finalSimpleFacebook.getAccessToken().getToken());
                        }
                    });
                    finalSimpleFacebook.getFriends(new OnFriendsListener() {
                        @Override
                        public void onComplete(List<Profile> response) {
                            // The loader is hidden before the list is checked, so an empty friend
                            // list also clears it.
                            hideLoading(context);
                            // With no friends, no service is started and no screen is opened; the
                            // user stays where they were.
                            if(response.size()>0){
                                String users_string="";
                                ArrayList<UserContact> users= new ArrayList<>();
                                for(Profile user :response){
                                    UserContact usr= new UserContact();
                                    usr.setName(user.getName());
                                    if(user.getEmail()!=null)
                                        usr.setEmail(user.getEmail());
                                    usr.setFacebook(user.getId());
                                    users.add(usr);
                                    // Each ID is followed by "#", so IDs 12 and 34 give "12#34#"
                                    // with a trailing separator.
                                    users_string+=user.getId()+"#";
                                }
                                if(users.size()>0){
                                    final Intent mServiceIntent = new Intent(context.getApplicationContext(), SendContactService.class);
                                    // Parcels.wrap makes the UserContact list storable as a
                                    // Parcelable intent extra for the service.
                                    mServiceIntent.putExtra("contacts", Parcels.wrap(users));
                                    context.getApplicationContext().startService(mServiceIntent);
                                }
                                final String usersString=users_string;
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(context.getApplicationContext(), UsersListActivity.class);
                                        if(usersString.length()>0)
                                            intent.putExtra("social_contacts", usersString);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.getApplicationContext().startActivity(intent);
                                    }
                                });
                            }
                            super.onComplete(response);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            hideLoading(context);
                        }

                        @Override
                        public void onFail(String reason) {
                            hideLoading(context);
                        }
                    });
                }

                // Cancel, exception and failure only hide the loader; no message is shown and no
                // contacts are sent.
                @Override
                public void onCancel() {
                    hideLoading(context);
                }

                @Override
                public void onException(Throwable throwable) {
                    hideLoading(context);
                }

                @Override
                public void onFail(String reason) {
                    hideLoading(context);
                }
            });
        }
    }
    /**
     * Authorizes through the Twitter SDK client held by the host activity. It then builds a
     * separate twitter4j client from the consumer pair and the session's token and secret. After
     * that it links the account on the server and pages through friend and follower IDs on a
     * background task. An authorization failure only prints the error and hides the loader.
     */
    public static void getTwitterFriends(final Context context){
        TwitterAuthClient twitterAuthClient=null;
        if(context instanceof HomeActivity){
            twitterAuthClient=((HomeActivity) context).getTwitter();
            ((HomeActivity) context).showLoading();
        }
        if(context instanceof InviteUsersActivity){
            twitterAuthClient=((InviteUsersActivity) context).getTwitter();
            ((InviteUsersActivity) context).showLoading();
        }
        if(twitterAuthClient!=null) {
            twitterAuthClient.authorize((Activity) context, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> twitterSessionResult) {
                    // A new twitter4j instance per call, so the credentials set below belong to
                    // this session only.
                    final Twitter twitter = new TwitterFactory().getInstance();
                    twitter.setOAuthConsumer(TWITTER_KEY, (TWITTER_SECRET));
                    twitter.setOAuthAccessToken(new AccessToken(twitterSessionResult.data.getAuthToken().token, twitterSessionResult.data.getAuthToken().secret));
                    Register.addTwitterAccountLink(String.valueOf(twitterSessionResult.data.getUserId()), twitterSessionResult.data.getAuthToken().token, twitterSessionResult.data.getAuthToken().secret);
                    // These fields are written in doInBackground and read in onPostExecute.
                    // AsyncTask makes background writes visible to onPostExecute, so no extra
                    // locking is used.
                    new AsyncTask() {
                        // users holds each ID once and removes duplicates between friends and
                        // followers; userContacts gets one entry per ID fetched, duplicates
                        // included.
                        ArrayList<String> users = new ArrayList<>();
                        ArrayList<UserContact> userContacts = new ArrayList<>();
                        String users_string = "";

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            // onPostExecute already runs on the UI thread, so the runOnUiThread
                            // below runs its Runnable right away.
                            hideLoading(context);
                            // If paging failed partway, the contacts gathered before the failure
                            // are still sent and shown.
                            if (userContacts.size() > 0) {
                                final Intent mServiceIntent = new Intent(context.getApplicationContext(), SendContactService.class);
                                mServiceIntent.putExtra("contacts", Parcels.wrap(userContacts));
                                context.getApplicationContext().startService(mServiceIntent);
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(context.getApplicationContext(), UsersListActivity.class);
                                    // With no IDs, the screen opens without the "social_contacts"
                                    // extra.
                                    if (users_string.length() > 0)
                                        intent.putExtra("social_contacts", users_string);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.getApplicationContext().startActivity(intent);
                                }
                            });
                        }
                        @Override
                        protected String doInBackground(Object[] params) {
                            try {
                                // Reset so that only this run's results are kept.
                                users = new ArrayList<>();
                                userContacts = new ArrayList<>();
                            // -1 is twitter4j's cursor for the first page. The first follower page
                            // is also fetched here, before friend paging starts.
                            IDs ids = twitter.getFriendsIDs(-1L);
                                IDs idsfo = twitter.getFollowersIDs(-1L);
                                boolean more;
                            do {
                                    for (long id : ids.getIDs()) {
                                        UserContact user = new UserContact();
                                        String Id=String.valueOf(id);
                                        user.setTwitter(Id);
                                        // The linear contains check keeps users_string free of
                                        // repeats. An account that is both friend and follower
                                        // appears once in the string but twice in userContacts.
                                        if(!users.contains(Id)) {
                                            users.add(Id);
                                            users_string+=Id+"#";
                                        }
                                        userContacts.add(user);
                                    }
                                    // fetch the next page of friend ids, if any
                                    more = ids.hasNext();
                                    if (more)
                                        ids = twitter.getFriendsIDs(ids.getNextCursor());
                            } while (more);
                                do {
                                    for (long id : idsfo.getIDs()) {
                                        UserContact user = new UserContact();
                                        String Id=String.valueOf(id);
                                        user.setTwitter(Id);
                                        if(!users.contains(Id)) {
                                            users.add(Id);
                                            users_string+=Id+"#";
                                        }
                                        userContacts.add(user);
                                    }
                                    // fetch the next page of follower ids, if any
                                    more = idsfo.hasNext();
                                    if (more)
                                        idsfo = twitter.getFollowersIDs(idsfo.getNextCursor());
                                } while (more);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }
                    }.execute();
                }
                @Override
                public void failure(TwitterException e) {
                    e.printStackTrace();
                    hideLoading(context);
                }
            });
        }
    }
    /**
     * Reads every email row from the contacts provider on a background thread and keeps one
     * contact per address, ignoring case. Unlike the social sources, it runs even when the context
     * is neither host activity, and it always opens the list screen afterwards.
     */
    public static void getRubricaFriends(final Context context){
        if(context instanceof HomeActivity){
            ((HomeActivity) context).showLoading();
        }
        if(context instanceof InviteUsersActivity){
            ((InviteUsersActivity) context).showLoading();
        }
        new AsyncTask(){
            ArrayList<UserContact> users = new ArrayList<>();
            @Override
            protected String doInBackground(Object[] params) {
                try{
                    final ArrayList<String> emlRecs = new ArrayList<>();
                    HashSet<String> emlRecsHS = new HashSet<>();
                    ContentResolver cr = context.getContentResolver();
                    // Only columns 1 (display name) and 3 (email address) are read from the
                    // cursor.
                    final String[] PROJECTION = new String[] {
                            ContactsContract.RawContacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.PHOTO_ID,
                            ContactsContract.CommonDataKinds.Email.DATA,
                            ContactsContract.CommonDataKinds.Photo.CONTACT_ID };
                    final String order = "CASE WHEN "
                            + ContactsContract.Contacts.DISPLAY_NAME
                            + " NOT LIKE '%@%' THEN 1 ELSE 2 END, "
                            + ContactsContract.Contacts.DISPLAY_NAME
                            + ", "
                            + ContactsContract.CommonDataKinds.Email.DATA
                            + " COLLATE NOCASE";
                    // Drops rows whose address is empty. In SQL, a NULL address makes NOT LIKE
                    // yield NULL, so those rows are excluded too, and emlAddr below is not null.
                    String filter = ContactsContract.CommonDataKinds.Email.DATA + " NOT LIKE ''";
                    Cursor cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, filter, null, order);
                    if (cur.moveToFirst()) {
                        do {
                            String name      = cur.getString(1);
                            String emlAddr = cur.getString(3);
                            if (emlRecsHS.add(emlAddr.toLowerCase())) {
                                UserContact user= new UserContact();
                                user.setEmail(emlAddr);
                                user.setName(name);
                                emlRecs.add(emlAddr);
                                users.add(user);
                            }
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }catch(SecurityException se){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((Activity)context).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 10);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return "";
            }
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                hideLoading(context);
                // An empty list starts no service, but the screen below still opens.
                if(users.size()>0){
                    final Intent mServiceIntent = new Intent(context.getApplicationContext(), SendContactService.class);
                    mServiceIntent.putExtra("contacts", Parcels.wrap(users));
                    context.getApplicationContext().startService(mServiceIntent);
                }
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context.getApplicationContext(), UsersListActivity.class);
                        // The address book passes the full parceled list, names and emails, unlike
                        // the social sources, which pass only an ID string.
                        intent.putExtra("rubrica_contacts",Parcels.wrap(users));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }
                });
            }
        }.execute();

    }
}
