/*
 * Edits the signed-in user's own profile through its header, the first row of the wall, and checks
 * the server record through me(token). The motto test sends one text over 40 characters and one
 * under. The avatar test walks the whole chain that a tap starts: permission request, content
 * picker, cropper, photo editor, upload and finally the image in the header, writing JPEG files
 * where the picker and the cropper would.
 */
package com.solvotec.toalk.users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** My motto (at most 40 characters) and my avatar, from my own profile's header. */
public class MeTest extends UsersBase {

    static UserActivity ownProfile() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_menu).performClick();
        // The menu tab's name field may appear only after the tab switch, so it is awaited before
        // the tap.
        waitUntil(() -> home.findViewById(R.id.user_name) != null);
        home.findViewById(R.id.user_name).performClick();
        UserActivity profile = next(home, UserActivity.class);
        RecyclerView wall = (RecyclerView) profile.findViewById(R.id.statusList);
        // Waits for the header row, which header() reads.
        waitUntil(() -> wall.getChildCount() > 0);
        return profile;
    }

    static View header(UserActivity profile) {
        return ((RecyclerView) profile.findViewById(R.id.statusList)).getChildAt(0);
    }

    @Test
    public void mottoOfMoreThanFortyCharactersIsKeptBackAndAShorterOneIsSaved() throws Exception {
        String token = signIn(newEmail(), "Motto Me", "juventus");
        TextView motto = (TextView) header(ownProfile()).findViewById(R.id.motto);

        // Forty-one characters, one over the limit: nothing is sent and no toast appears.
        motto.setText("12345678901234567890123456789012345678901");
        motto.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertNull(ShadowToast.getLatestToast());
        // optString gives an empty string when the server has no motto.
        assertEquals("", me(token).optString("motto"));

        motto.setText("Fino alla fine");
        motto.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Motto aggiornato", ShadowToast.getTextOfLatestToast());
        assertEquals("Fino alla fine", me(token).getString("motto"));
    }

    @Test
    public void avatarIsPickedCroppedEditedAndUploaded() throws Exception {
        String token = signIn(newEmail(), "Avatar Me", "milan");
        UserActivity profile = ownProfile();
        ImageView avatar = (ImageView) header(profile).findViewById(R.id.user_avatar);
        // A 64 by 64 bitmap of a single green, 0xC0 in the green channel, used for every file
        // below.
        Bitmap green = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF00C000);

        // the device asks for the storage permission first, then opens its picker
        avatar.performClick();
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is made on the shadow first, then the result callback is delivered by hand.
        profile.onRequestPermissionsResult(50, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) { green.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the cropper writes its square to the output it was given
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The cropper's output file comes from the app through the output extra; the test writes
        // the crop there at JPEG quality 80.
        Uri cropped = crop.intent.getParcelableExtra("output");
        assertEquals(256, crop.intent.getIntExtra("max_x", 0));
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) { green.compress(Bitmap.CompressFormat.JPEG, 80, out); }
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("output", cropped));

        IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(FeatherActivity.class.getName(), edit.intent.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(FeatherActivity.class, edit.intent).setup().get();
        // The editor runs on its own, and its result code and intent are passed back unchanged.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        waitUntil(() -> !me(token).getJSONObject("picture").getString("url").isEmpty());
        String url = me(token).getJSONObject("picture").getString("url");
        try (InputStream in = new URL(url).openStream()) {
            // The uploaded bytes must equal those of the file at the crop output path.
            assertArrayEquals(Files.readAllBytes(new File(cropped.getPath()).toPath()), in.readAllBytes());
        }
        // The app also stores the new picture url under me_picture.
        waitUntil(() -> url.equals(PreferenceManager.getDefaultSharedPreferences(profile).getString("me_picture", "")));
        ImageView shown = (ImageView) header(profile).findViewById(R.id.user_avatar);
        waitUntil(() -> { settle(); return shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 64; });
        // The mask keeps the green byte: a green of 0xC0 gives about 0xC000, above 0xA000, which
        // leaves room for JPEG drift.
        assertTrue((((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(32, 32) & 0xFF00) > 0xA000);
    }
}
