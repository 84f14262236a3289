/*
 * Gives the friends tests a fresh device address book and the screens behind the Menu. Before each
 * test a contacts content provider is registered under the contacts authority and contact reading
 * is granted. After each test the provider is shut down, so contacts added by contact() last for
 * one test only. contact() writes its rows through the application's content resolver, so the app
 * reads them as it would a device's contacts. menu() and openInvite() build on the inherited home
 * startup, and user() reads an account back from the in-process backend store.
 */
package com.solvotec.toalk.friends;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.InviteUsersActivity;

import java.util.ArrayList;

import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the friends tests: the device's address book (READ_CONTACTS granted), the Menu's screens. */
public abstract class FriendsBase extends AppTest {

    /**
     * Registered anew by openAddressBook before each test; closeAddressBook needs it to shut that
     * provider down.
     */
    private AddressBook addressBook;

    @Before
    public void openAddressBook() {
        addressBook = Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // Granted up front so screens read contacts without asking; a test that wants the request
        // denies the permission afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void closeAddressBook() {
        addressBook.shutdown();
    }

    /** Adds a contact as a device's contacts app does: a raw contact with its name, phone and e-mail rows. */
    static void contact(String name, String phone, String email) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // First operation of the batch: the raw contact, with no account, whose id the data rows
        // take through the back reference to index 0.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null).build());
        ops.add(row(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        // A null phone or e-mail leaves its row out, so the contact holds only the kinds of data
        // the test passes; phones are stored as mobile and addresses as home.
        if (phone != null) ops.add(row(Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        if (email != null) ops.add(row(Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, email).withValue(Email.TYPE, Email.TYPE_HOME).build());
        // All rows go in one applyBatch call, which the back reference to index 0 needs: it points
        // at the raw contact inserted in this same batch.
        RuntimeEnvironment.getApplication().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    private static ContentProviderOperation.Builder row(String mimeType) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0).withValue(Data.MIMETYPE, mimeType);
    }

    /** Starts the app with the stored session and opens the Menu tab. */
    static HomeActivity menu() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_menu).performClick();
        // The condition holds at once, so this step rests only on what waitUntil does before it
        // tests it, right after the tab click.
        waitUntil(() -> true);
        return home;
    }

    static InviteUsersActivity openInvite() throws Exception {
        HomeActivity home = menu();
        home.findViewById(R.id.invite).performClick();
        return next(home, InviteUsersActivity.class);
    }

    /** The account of an access token, as the backend holds it. */
    static Store.User user(String token) throws Exception {
        // The token is turned into an account id through the backend's /me call, then the store
        // gives the held record, so assertions see the server's state rather than the app's.
        String id = call("GET", "/me?token=" + token).getJSONObject("data").getString("_id");
        return server.store.users.get(id);
    }
}
