/*
 * Exercises CreateStatusActivity from two entry points: Home's floating button and the Toalk item
 * of a status card's share popup. The outcome is checked in the backend's in-memory store. Results
 * are passed back by hand: the shadows' recorded start intents are answered with receiveResult, so
 * the gallery, the photo editor and the create screen reply to their callers. The share test also
 * checks which activities the Facebook and Twitter items start, and the last test makes publishing
 * fail.
 */
package com.solvotec.toalk.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.facebook.FacebookActivity;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Create.CreateStatusActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;

import backend.Store;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Creating a status with a photo and a mention, or re-sharing one; sharing. */
public class CreateStatusTest extends WallBase {

    @Test
    public void statusWithPhotoAndMentionIsPublishedAndTheWallReloads() throws Exception {
        String me = signIn(newEmail(), "author", "roma");
        String bob = server.addAccount(newEmail(), "password", "bob");
        call("POST", "/me/follow/" + id(bob) + "/follow?token=" + me);
        // Granted before Home starts, so the gallery step below reads the picture without a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = startHome();

        home.findViewById(R.id.fab).performClick();
        // peek leaves the intent queued, so next() below still finds the create screen. The intent
        // is kept to answer Home's request at the end.
        Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
        CreateStatusActivity create = next(home, CreateStatusActivity.class);
        create.findViewById(R.id.fab).performClick();
        // Publishing an empty status shows the error snackbar and leaves the screen open.
        await(() -> texts(create.findViewById(R.id.snackbarPosition)).contains(create.getString(R.string.create_status_error)));

        // the gallery gives a picture, which the photo editor hands back
        File picture = File.createTempFile("gallery", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        create.findViewById(R.id.media_button).performClick();
        ShadowActivity shadow = shadowOf(create);
        // Unlike peek, get removes the intent, so the following call sees the editor request that
        // the gallery result sets off.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        // Only create() is run. Whatever result code and intent the editor holds then are
        // delivered to the create screen as the editor's answer.
        FeatherActivity feather = Robolectric.buildActivity(FeatherActivity.class, editor.intent).create().get();
        shadow.receiveResult(editor.intent, shadowOf(feather).getResultCode(), shadowOf(feather).getResultIntent());

        EditText text = (EditText) create.findViewById(R.id.editor);
        text.append("Goal! @bo");
        // Typing @bo opens the mention grid, and tapping bob puts his name in the text. The wall
        // later shows this as "Goal! bob".
        row((RecyclerView) create.findViewById(R.id.mentions_grid), "bob").performClick();
        create.findViewById(R.id.fab).performClick();
        await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Store.Status made = null;
        // Matched by its start only, since the rest of the stored text holds the mention.
        for (Store.Status s : server.store.statuses.values()) if (s.text.startsWith("Goal!")) made = s;
        assertNotNull(made.photo);
        assertEquals(id(bob), made.mentions.get(0));

        // Answers Home's pending request with the create screen's result. Home then reloads its
        // wall, so the new status appears.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadow.getResultIntent());
        row(wall(home), "Goal! bob");
    }

    @Test
    public void statusIsSharedOnFacebookTwitterAndToalk() throws Exception {
        String me = signIn(newEmail(), "sharer", "roma");
        String friend = server.addAccount(newEmail(), "password", "pal");
        call("POST", "/me/follow/" + id(friend) + "/follow?token=" + me);
        String status = post(friend, "worth sharing");
        // a device without Google Play services, where the Internet is granted at install
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        HomeActivity home = startHome();

        row(wall(home), "worth sharing").findViewById(R.id.share_button).performClick();
        tapShareItem(R.string.share_with_facebook);
        assertEquals(FacebookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The popup is opened again before each item, because tapShareItem acts on the most
        // recently opened popup window.
        row(wall(home), "worth sharing").findViewById(R.id.share_button).performClick();
        tapShareItem(R.string.share_with_twitter);
        Intent tweet = shadowOf(home).getNextStartedActivity();
        // String.valueOf turns a missing extra into the text "null". A missing text therefore
        // fails the assertion instead of throwing.
        assertTrue(String.valueOf(tweet.getStringExtra(Intent.EXTRA_TEXT)).startsWith("#TOALK worth sharing"));

        row(wall(home), "worth sharing").findViewById(R.id.share_button).performClick();
        tapShareItem(R.string.share_with_toalk);
        CreateStatusActivity share = next(home, CreateStatusActivity.class);
        ((EditText) share.findViewById(R.id.editor)).append("look at this");
        share.findViewById(R.id.fab).performClick();
        await(share::isFinishing);
        Store.Status made = null;
        for (Store.Status s : server.store.statuses.values()) if ("look at this".equals(s.text)) made = s;
        // The new status is found by its exact text, and it must point back at the shared status
        // through sharedId.
        assertEquals(status, made.sharedId);
    }

    @Test
    public void failedShareKeepsTheScreenOpen() throws Exception {
        String me = signIn(newEmail(), "unlucky", "roma");
        String status = post(me, "soon deleted");
        HomeActivity home = startHome();

        row(wall(home), "soon deleted").findViewById(R.id.share_button).performClick();
        tapShareItem(R.string.share_with_toalk);
        CreateStatusActivity share = next(home, CreateStatusActivity.class);
        // Removed under the store's monitor after the share screen has opened, so publishing now
        // refers to a status that no longer exists.
        synchronized (server.store) {
            server.store.statuses.remove(status);
        }
        share.findViewById(R.id.fab).performClick();
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A loading popup shows as soon as publishing starts and hides once the request has
        // failed. The screen must stay open.
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertFalse(share.isFinishing());
    }
}
