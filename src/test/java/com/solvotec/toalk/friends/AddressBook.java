/*
 * Keeps contacts in an in-memory SQLite database built in onCreate: insert picks its table from
 * the URI path, and query picks one of three views by the path's ending, so a contacts, phones or
 * emails URI reads the matching shape. Every view is derived from the data rows: a contact's name
 * is the data1 of its StructuredName row, and has_phone_number is true when a Phone row exists.
 * Update and delete change nothing and report zero rows.
 */
package com.solvotec.toalk.friends;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

/**
 * The host's address book, as a device's contacts provider serves it (Robolectric has none): raw
 * contacts and their data rows go in, the contacts, phones and e-mails views come out (one contact
 * a raw contact); reading needs READ_CONTACTS.
 */
public class AddressBook extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path makes the database live in memory only, so its contents end with the
        // provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type, account_name)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
        // display_name is the data1 of the raw contact's name row, NULL when it has none; photo_id
        // is always NULL.
        db.execSQL("CREATE VIEW contacts AS SELECT _id, (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '"
                + StructuredName.CONTENT_ITEM_TYPE + "') AS display_name, EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '"
                + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number, NULL AS photo_id FROM raw_contacts r");
        for (String[] kind : new String[][] {{"phones", Phone.CONTENT_ITEM_TYPE}, {"emails", Email.CONTENT_ITEM_TYPE}}) {
            // Both views join back to contacts, so each phone or e-mail row carries its contact's
            // name, and contact_id equals the raw contact's id.
            db.execSQL("CREATE VIEW " + kind[0] + " AS SELECT d._id, raw_contact_id AS contact_id, data1, data2, display_name, photo_id"
                    + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id WHERE mimetype = '" + kind[1] + "'");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Throws SecurityException when the caller lacks READ_CONTACTS, so a test must grant it
        // before a search can read contacts.
        getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, "READ_CONTACTS");
        String path = uri.getPath();
        // Any path not ending in phones or emails reads the contacts view.
        String view = path.endsWith("/phones") ? "phones" : path.endsWith("/emails") ? "emails" : "contacts";
        return db.query(view, projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Paths starting with /raw_contacts insert into raw_contacts, all others into data; the
        // new row id is appended to the URI given.
        return ContentUris.withAppendedId(uri, db.insert(uri.getPath().startsWith("/raw_contacts") ? "raw_contacts" : "data", null, values));
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
