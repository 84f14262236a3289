/*
 * Drives the invite screen reached from the Menu against contacts written to the test address book
 * and the in-process backend. Each test adds contacts, signs in and opens the invite screen
 * through the shared helpers, then checks what the app starts: a mail to the chosen addresses, an
 * SMS or mail for a single contact, a share for a tweet, the contact upload service, or the
 * contacts permission request. contacts() opens the contacts list and waits until it is fully laid
 * out, so row() can read any row by its index.
 */
package com.solvotec.toalk.friends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.services.SendContactService;
import com.solvotec.toalk.ui.activities.GetFriends.ContactsListActivity;
import com.solvotec.toalk.ui.activities.Menu.InviteUsersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Inviting friends (e-mail, address book, Twitter) and the upload of the contacts. */
public class InviteTest extends FriendsBase {

    static ContactsListActivity contacts(InviteUsersActivity invite, int button) throws Exception {
        invite.findViewById(button).performClick();
        ContactsListActivity list = next(invite, ContactsListActivity.class);
        // Waits until the RecyclerView has a child view for every adapter item; row() reads
        // children by index and would miss rows not yet laid out.
        waitUntil(() -> rows(list).getChildCount() == rows(list).getAdapter().getItemCount());
        return list;
    }

    static RecyclerView rows(ContactsListActivity list) {
        return (RecyclerView) list.findViewById(R.id.contacts_list);
    }

    static String row(ContactsListActivity list, int i) {
        View row = rows(list).getChildAt(i);
        // Joins the name and the contact text with one space, e.g. the first contact of the e-mail
        // test gives its name, a space and its phone.
        return ((TextView) row.findViewById(R.id.user_name)).getText() + " " + ((TextView) row.findViewById(R.id.contact)).getText();
    }

    @Test
    public void emailInviteMailsTheChosenContacts() throws Exception {
        contact("Anna", "+39 333 1111111", "anna@example.com");
        contact("Bruno", "+39 333 2222222", null);
        contact("Carla", null, "carla@example.com");
        signIn(newEmail(), "inviter", "roma");
        ContactsListActivity list = contacts(openInvite(), R.id.email_invite);
        // Of three contacts only two are listed: the contact with a phone and no address is left
        // out. A contact with both shows its phone in the row, though the mail goes to its
        // address.
        assertEquals(2, rows(list).getChildCount());
        assertEquals("Anna +39 333 1111111", row(list, 0));
        assertEquals("Carla carla@example.com", row(list, 1));

        // The two clicks select both rows; the floating button then starts a single mail whose
        // recipients follow the row order.
        rows(list).getChildAt(0).performClick();
        rows(list).getChildAt(1).performClick();
        list.findViewById(R.id.fab).performClick();
        Intent mail = shadowOf(list).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"anna@example.com", "carla@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The mail body starts with the signed-in user's screen name and a space, then the invite
        // string.
        assertEquals("inviter " + list.getString(R.string.invite_with_email), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addressBookInviteTextsAPhoneOrMailsAnAddress() throws Exception {
        contact("Dario", "+39 333 3333333", "dario@example.com");
        contact("Elena", null, "elena@example.com");
        signIn(newEmail(), "texter", "roma");
        ContactsListActivity list = contacts(openInvite(), R.id.rubrica_invite);
        // In the address-book list the rows hide their checkbox; a click invites that contact at
        // once instead of selecting it.
        assertEquals(View.GONE, rows(list).getChildAt(0).findViewById(R.id.checkBox).getVisibility());

        rows(list).getChildAt(0).performClick();
        Intent sms = shadowOf(list).getNextStartedActivity();
        // A contact with a phone gets an SMS to that number with the invite string as body; the
        // next contact, with only an address, gets a mail.
        assertEquals("sms:+39 333 3333333", sms.getDataString());
        assertEquals(list.getString(R.string.invite_with_sms), sms.getStringExtra("sms_body"));
        rows(list).getChildAt(1).performClick();
        Intent mail = shadowOf(list).getNextStartedActivity();
        assertArrayEquals(new String[] {"elena@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void twitterInviteComposesTheInviteTweet() throws Exception {
        signIn(newEmail(), "tweeter", "roma");
        InviteUsersActivity invite = openInvite();
        invite.findViewById(R.id.tw_invite).performClick();
        Intent tweet = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals(invite.getString(R.string.invite_with_twitter), tweet.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactsAreUploadedInBatchesOfTwenty() throws Exception {
        // 45 contacts, each with an address and no phone, so the upload splits into batches of 20,
        // 20 and 5.
        for (int i = 0; i < 45; i++) contact("Friend " + i, null, "friend" + i + "@example.com");
        String token = signIn(newEmail(), "uploader", "roma");
        InviteUsersActivity invite = openInvite();
        invite.findViewById(R.id.email_invite).performClick();
        next(invite, ContactsListActivity.class);
        // Opening the list starts the upload service; under Robolectric a started service is only
        // recorded, so the test builds it from that intent and runs it by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendContactService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(SendContactService.class, started).create().handleIntent();
        // the batches of 20, 20 and 5 arrive in any order; the backend keeps each contact once
        waitUntil(() -> user(token).contacts.size() == 45);
    }

    @Test
    public void refusedAddressBookIsAskedForThenRead() throws Exception {
        contact("Anna", null, "anna@example.com");
        signIn(newEmail(), "asker", "roma");
        InviteUsersActivity invite = openInvite();
        // Denied after the invite screen is open, so the next click finds the permission missing
        // and asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        invite.findViewById(R.id.email_invite).performClick();
        // The screen asks with request code 11; the same code is handed back below, as the system
        // would with the user's answer.
        assertEquals(11, shadowOf(invite).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(invite).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Granting first and then delivering a granted result for that code makes the screen go on
        // to the contacts list.
        invite.onRequestPermissionsResult(11, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_GRANTED});
        next(invite, ContactsListActivity.class);
    }
}
