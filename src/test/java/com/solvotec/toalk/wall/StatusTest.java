/*
 * Covers StatusElemActivity, opened from a wall row or a deep link, and CommentsActivity, opened
 * from a row's comment button. Statuses and comments are made through the backend with post and
 * comment, some by other accounts while a screen is open, to check that lists follow new comments
 * live. await keeps moving the paused main looper's clock so those updates and the list layouts
 * run. One test round-trips the start intent through a Parcel, and the last makes the server
 * refuse a page of comments for a while.
 */
package com.solvotec.toalk.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.GElem.GUser;
import com.solvotec.toalk.api.Status.Statuses.Status_User;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Popup.CommentsActivity;

import backend.Store;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opening a status, its comments, mentions, live comment counts. */
public class StatusTest extends WallBase {

    @Test
    public void statusOpensWithFivePreviewCommentsThatFollowNewOnes() throws Exception {
        String me = signIn(newEmail(), "reader", "roma");
        String status = post(me, "a long story");
        for (int i = 1; i <= 5; i++) comment(me, status, "comment " + i);
        HomeActivity home = startHome();

        row(wall(home), "a long story").performClick();
        StatusElemActivity open = next(home, StatusElemActivity.class);
        View comments = open.findViewById(R.id.comments_list);
        await(() -> texts(comments).contains("comment 5"));
        // the card's own Like/Comment/Share row is hidden here; the screen has its own comment box
        assertEquals(View.GONE, open.findViewById(R.id.bottomButtons).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.comments_button_bottom).getVisibility());

        // another fan's comment shows at once: the backend bumps the count the screen listens to
        comment(server.addAccount(newEmail(), "password", "other"), status, "comment 6");
        await(() -> texts(comments).contains("comment 6"));
        open.findViewById(R.id.comments_button_bottom).performClick();
        // The bottom comment button leads on to the full comments screen.
        next(open, CommentsActivity.class);
    }

    /** On a device the intent that opens a status is parcelled; its owner must come back whole. */
    @Test
    public void statusOwnerSurvivesTheParcelledIntent() throws Exception {
        String me = signIn(newEmail(), "parcelled", "roma");
        post(me, "carried status");
        HomeActivity home = startHome();

        row(wall(home), "carried status").performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        // Writing the intent to a Parcel and reading it back from position 0 copies it the way a
        // start across processes would. The Parceler wrapper in the extras must then rebuild every
        // field.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras need a class loader that knows the app's classes before the Parcelable extra
        // can be read.
        received.setExtrasClassLoader(getClass().getClassLoader());
        Status_User status = Parcels.unwrap(received.getParcelableExtra("Status"));
        // The owner comes back typed as GUser and still holds the poster's screen name.
        assertEquals("parcelled", ((GUser) status.getOwner()).getScreen_name());
        assertEquals("carried status", status.getSource().getText());
    }

    @Test
    public void deepLinkOpensAStatusAndAMissingOneClosesTheScreen() throws Exception {
        String me = signIn(newEmail(), "linker", "roma");
        String status = post(me, "linked status");
        HomeActivity home = startHome();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/status/" + status + "?from=web"));
        // The query part of the link does not stop it from resolving to the status screen through
        // the manifest.
        assertEquals(StatusElemActivity.class.getName(), home.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        StatusElemActivity open = Robolectric.buildActivity(StatusElemActivity.class, link).setup().get();
        await(() -> texts(open.findViewById(R.id.status_stub)).contains("linked status"));
        // When the screen is opened from a link, the bottom comment button is hidden.
        assertEquals(View.GONE, open.findViewById(R.id.comments_button_bottom).getVisibility());

        // No stored status has this id, so the lookup fails. The screen only closes once that
        // reply arrives, which is why the test uses await.
        Intent gone = new Intent().putExtra("status_id", "5a000000000000000000dead");
        StatusElemActivity missing = Robolectric.buildActivity(StatusElemActivity.class, gone).setup().get();
        await(missing::isFinishing);

        StatusElemActivity empty = Robolectric.buildActivity(StatusElemActivity.class, new Intent()).setup().get();
        // With neither a status nor an id, the screen finishes during setup, before any request is
        // made, and shows the status_deleted toast.
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.status_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentWithMentionShowsInTheOpenListAndOthersFollowLive() throws Exception {
        String me = signIn(newEmail(), "talker", "roma");
        String anna = server.addAccount(newEmail(), "password", "anna");
        call("POST", "/me/follow/" + id(anna) + "/follow?token=" + me);
        String status = post(me, "what a match");
        HomeActivity home = startHome();

        row(wall(home), "what a match").findViewById(R.id.comment_button).performClick();
        CommentsActivity comments = next(home, CommentsActivity.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.commentsListView);
        // A status without comments shows the empty view.
        await(() -> comments.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        EditText box = (EditText) comments.findViewById(R.id.writeComment);
        // Sending with an empty box posts nothing; the store holds just one comment below.
        comments.findViewById(R.id.textSendButton).performClick();

        box.append("well done @an");
        RecyclerView mentions = (RecyclerView) comments.findViewById(R.id.mentions_grid);
        row(mentions, "anna").performClick();
        box.append("!");
        comments.findViewById(R.id.textSendButton).performClick();
        assertEquals("", box.getText().toString());
        row(list, "well done anna");
        Store.Comment sent = server.store.statuses.get(status).comments.get(0);
        assertEquals(1, server.store.statuses.get(status).comments.size());
        assertEquals(id(anna), sent.mentions.get(0));
        // The stored text keeps the mention as ~NAME=anna,ID=<anna's id>~, while the list row
        // shows only the name, as in "well done anna".
        assertTrue(sent.text.contains("~NAME=anna,ID=" + id(anna) + "~"));

        comment(anna, status, "thanks");
        row(list, "thanks");
        // anna's comment arrives while the screen is open and is placed above the user's own
        // comment, so the newest comes first.
        assertTrue(texts(list).indexOf("thanks") < texts(list).indexOf("well done"));
    }

    @Test
    public void commentsComeFifteenAPageThenTheOlderOnes() throws Exception {
        String me = signIn(newEmail(), "pager", "roma");
        String status = post(me, "many comments");
        for (int i = 1; i <= 17; i++) comment(me, status, "c" + i);
        HomeActivity home = startHome();

        row(wall(home), "many comments").findViewById(R.id.comment_button).performClick();
        CommentsActivity comments = next(home, CommentsActivity.class);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.commentsListView);
        // The first page holds 15 of the 17 comments, including the newest, c17. That leaves c2
        // and c1 for the next page.
        await(() -> list.getAdapter().getItemCount() == 15);
        row(list, "c17");
        String myId = id(me);
        server.store.users.get(myId).verified = false; // the server now refuses the session
        // Scrolling to the last row and nudging the list asks for the next page while the session
        // is being refused.
        list.scrollToPosition(14);
        await(() -> true);
        list.smoothScrollBy(0, 10);
        for (int i = 0; i < 10; i++) { // the refused page comes back
            Thread.sleep(50);
            await(() -> true);
        }
        // Once the user is verified again, another nudge must load the page, so a refused page
        // does not stop paging.
        server.store.users.get(myId).verified = true;
        list.smoothScrollBy(0, 10);
        await(() -> list.getAdapter().getItemCount() == 17);
        // Position 16, the last of the 17 items, holds the oldest comment, c1.
        list.scrollToPosition(16);
        row(list, "c1|");
    }
}
