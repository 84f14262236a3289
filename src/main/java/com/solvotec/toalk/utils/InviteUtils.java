/*
 * Starts invitations: a Facebook app-invite dialog with a link carrying the current user's id, a
 * tweet composer with preset text, and two address-book readers. Each reader shows a loading state
 * on a HomeActivity or InviteUsersActivity host, queries the contacts provider on the calling
 * thread, and builds UserContact entries on an AsyncTask. Back on the main thread it hides the
 * loading state, sends the list to SendContactService and opens ContactsListActivity. A missing
 * contacts permission ends the call after the loading state is hidden and, on Android M and later,
 * READ_CONTACTS is requested.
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

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.UserContact;
import com.solvotec.toalk.services.SendContactService;
import com.solvotec.toalk.ui.activities.GetFriends.ContactsListActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.InviteUsersActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.ArrayList;

import org.parceler.Parcels;

public class InviteUtils {

    //SocialInvite
    public static void FacebookInvite(Context context) {
        // Me supplies the current user's id, which is appended to the invite link so each invite
        // points to the inviter.
        Me me = new Me(context);
        String appLinkUrl = "http://www.invites.example/invite/user/" + me.getMeId();
        String previewImageUrl = "http://media.invites.example/imgs/app_link_image.jpg";
        // When canShow is false nothing is shown and the call returns quietly; show needs the
        // context to be an Activity, as the cast assumes.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show((Activity)context, content);
        }
    }

    public static void TwitterInvite(Context context) {
        // The composer opens with only the preset text from resources; no link or image is
        // attached.
        final TweetComposer.Builder builder = new TweetComposer.Builder(context)
                .text(context.getResources().getString(R.string.invite_with_twitter));
        builder.show();
    }

    /**
     * Collects only contacts that have a non-empty email and opens the list with
     * multiple_selection set; RubricaInvite differs by keeping every contact and not setting that
     * extra.
     */
    public static void EmailInvite(final Context context) {
        // Either host type may show the loading state; any other context gets no indicator, but
        // the flow still runs.
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showLoading();
        }

        if (context instanceof InviteUsersActivity) {
            ((InviteUsersActivity) context).showLoading();
        }

        // Filled on the background thread and read in onPostExecute, which AsyncTask runs after
        // doInBackground returns, so the list is complete when it is read.
        final ArrayList<UserContact> users = new ArrayList<UserContact>();
        final ContentResolver cr = context.getContentResolver();
        Cursor cur;

        try {
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
        }catch (SecurityException e){
            // The query throws SecurityException when the contacts permission is not granted; the
            // loading state is undone before asking for it so the host is not left busy.
            if (context instanceof InviteUsersActivity) {
                ((InviteUsersActivity) context).hideLoading();
            }

            if (context instanceof HomeActivity) {
                ((HomeActivity) context).hideLoading();
            }

            // Runtime permissions exist from M onward; below that nothing is requested and the
            // method just returns. The two readers pass different request codes, 11 here and 12 in
            // RubricaInvite.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        11);
            }

            return;
        }

        // A cursor with rows goes to a background task; an empty one is closed at once and only
        // the loading state is cleared.
        if (cur.getCount() > 0) {
            // A final copy of the cursor for the anonymous task to capture; the task closes it
            // after the last row.
            final Cursor finalCur = cur;
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    while (finalCur.moveToNext()) {
                        UserContact user = new UserContact();
                        String id = finalCur.getString(
                                finalCur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = finalCur.getString(finalCur.getColumnIndex(
                                ContactsContract.Contacts.DISPLAY_NAME));
                        user.setName(name);

                        // HAS_PHONE_NUMBER is read as a numeric string, and only a positive value
                        // triggers the extra phone query for this contact id.
                        if (Integer.parseInt(finalCur.getString(finalCur.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor pCur = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            // With several numbers, setPhone is called once per row in cursor
                            // order.
                            while (pCur.moveToNext()) {
                                String phone = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                user.setPhone(phone);
                            }
                            pCur.close();
                        }

                        // Emails are queried for every contact, matched on the contact id the same
                        // way as phones.
                        Cursor emailCur = cr.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        while (emailCur.moveToNext()) {
                            String email = emailCur.getString(
                                    emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            emailCur.getString(
                                    emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                            user.setEmail(email);
                        }
                        emailCur.close();

                        // Contacts without an email are dropped here, so an address book with no
                        // emails ends with an empty list and nothing is launched.
                        if(user.getEmail() !=null && !user.getEmail().equals("")) {
                            users.add(user);
                        }
                    }
                    finalCur.close();
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // Runs on the main thread, so the host's UI can be updated here.
                    if (context instanceof InviteUsersActivity) {
                        ((InviteUsersActivity) context).hideLoading();
                    }

                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).hideLoading();
                    }

                    // The same wrapped list goes both to SendContactService, started through the
                    // application context, and to ContactsListActivity under the "contacts" key.
                    if(users.size()>0) {
                        Intent mServiceIntent = new Intent(context.getApplicationContext(),
                                SendContactService.class);
                        mServiceIntent.putExtra("contacts", Parcels.wrap(users));
                        context.getApplicationContext().startService(mServiceIntent);

                        Intent intent1 = new Intent(context, ContactsListActivity.class);
                        intent1.putExtra("contacts", Parcels.wrap(users));
                        // Only this flow asks the list screen for multiple selection.
                        intent1.putExtra("multiple_selection", true);
                        context.startActivity(intent1);
                    }
                }
            }.execute();
        } else {

            //Empty contact list
            cur.close();

            if (context instanceof InviteUsersActivity) {
                ((InviteUsersActivity) context).hideLoading();
            }

            if (context instanceof HomeActivity) {
                ((HomeActivity) context).hideLoading();
            }
        }
    }

    /*Rubrica del telefono*/
    public static void RubricaInvite(final Context context) {
        // Same flow as EmailInvite without the email filter: every contact row becomes a
        // UserContact, even one with neither phone nor email.
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showLoading();
        }

        if (context instanceof InviteUsersActivity) {
            ((InviteUsersActivity) context).showLoading();
        }

        final ArrayList<UserContact> users = new ArrayList<UserContact>();
        final ContentResolver cr = context.getContentResolver();
        Cursor cur;

        try {
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
        }catch (SecurityException e){
            if (context instanceof InviteUsersActivity) {
                ((InviteUsersActivity) context).hideLoading();
            }

            if (context instanceof HomeActivity) {
                ((HomeActivity) context).hideLoading();
            }

            // Same permission path as EmailInvite, with its own request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        12);
            }

            return;
        }

        if (cur.getCount() > 0) {
            final Cursor finalCur = cur;
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    while (finalCur.moveToNext()) {
                        UserContact user = new UserContact();
                        String id = finalCur.getString(
                                finalCur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = finalCur.getString(finalCur.getColumnIndex(
                                ContactsContract.Contacts.DISPLAY_NAME));
                        user.setName(name);

                        // As in EmailInvite, a phone query is made only when the contact reports a
                        // number.
                        if (Integer.parseInt(finalCur.getString(finalCur.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor pCur = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            while (pCur.moveToNext()) {
                                String phone = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                user.setPhone(phone);
                            }
                            pCur.close();
                        }

                        Cursor emailCur = cr.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        while (emailCur.moveToNext()) {
                            String email = emailCur.getString(
                                    emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            String emailType = emailCur.getString(
                                    emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                            user.setEmail(email);
                            // The email type is read only for this log line.
                            System.out.println("Email " + email + " Email Type : " + emailType);
                        }
                        emailCur.close();
                        // Added unconditionally, so the list has one entry per contact row.
                        users.add(user);
                    }
                    finalCur.close();
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    if (context instanceof InviteUsersActivity) {
                        ((InviteUsersActivity) context).hideLoading();
                    }

                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).hideLoading();
                    }

                    if(users.size()>0) {
                        Intent mServiceIntent = new Intent(context.getApplicationContext(),
                                SendContactService.class);
                        mServiceIntent.putExtra("contacts", Parcels.wrap(users));
                        context.getApplicationContext().startService(mServiceIntent);
                        // No multiple_selection extra is set here, unlike EmailInvite.
                        Intent intent1 = new Intent(context, ContactsListActivity.class);
                        intent1.putExtra("contacts", Parcels.wrap(users));
                        context.startActivity(intent1);
                    }
                }
            }.execute();
        } else {

            //Empty contact list
            cur.close();

            if (context instanceof InviteUsersActivity) {
                ((InviteUsersActivity) context).hideLoading();
            }

            if (context instanceof HomeActivity) {
                ((HomeActivity) context).hideLoading();
            }
        }
    }
}
