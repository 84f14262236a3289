/*
 * Robolectric tests of the home wall. Each test signs in and seeds accounts and statuses, some
 * through post and others straight into server.store. It then starts HomeActivity and checks one
 * of three things: the wall's RecyclerView rows, the intent the activity starts, or the statuses
 * the server stored.
 */
package com.solvotec.toalk.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Popup.ImageViewActivity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.annotation.Config;

/** The wall, its tutorial cards, like, a status photo full screen. */
public class WallTest extends WallBase {

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void wallShowsMineFollowedAndClubStatusesNewestFirstThenPages() throws Exception {
        String me = signIn(newEmail(), "wallfan", "milan");
        String friend = server.addAccount(newEmail(), "password", "friend");
        String stranger = server.addAccount(newEmail(), "password", "stranger");
        // Following friend is what lets friend's status onto the wall; stranger is never followed,
        // so its status must stay off it.
        call("POST", "/me/follow/" + id(friend) + "/follow?token=" + me);
        // These nineteen are posted before all the others, so "old 0" is the oldest of the 23
        // statuses and the first page is expected to leave it out.
        for (int i = 0; i < 19; i++) post(me, "old " + i);
        post(friend, "from a friend");
        post(stranger, "from a stranger");
        // This is written straight into the store as a club status for milan, the same value as
        // the third signIn argument, with null for the other three fields.
        server.store.addStatus("Club", "milan", "from the club", null, null, null);
        post(me, "mine");

        RecyclerView list = wall(startHome());
        row(list, "mine");
        String shown = texts(list);
        // Newest first: mine was added last, the club status before it, and the friend's before
        // that.
        assertTrue(shown.indexOf("mine") < shown.indexOf("from the club"));
        assertTrue(shown.indexOf("from the club") < shown.indexOf("from a friend"));
        assertFalse(shown.contains("from a stranger"));
        assertFalse(shown.contains("old 0|"));

        // at the end of the list come the statuses older than the last one
        list.scrollToPosition(21);
        await(() -> true);
        list.smoothScrollBy(0, -10);
        // The last position is re-read on every check, because each page that loads adds rows and
        // moves the end of the list.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("old 0|");
        });
    }

    @Test
    public void tutorialCardsOpenMyProfileAndGoWhenClosed() throws Exception {
        String me = signIn(newEmail(), "newbie", "roma");
        post(me, "hello");
        HomeActivity home = startHome();
        RecyclerView list = wall(home);
        String invite = Html.fromHtml(home.getString(R.string.tutorial_search_friends)).toString();
        String complete = Html.fromHtml(home.getString(R.string.tutorial_complete_profile)).toString();

        // The invite card is closed first; the complete-profile card must stay, since its button
        // is used next.
        row(list, invite).findViewById(R.id.close).performClick();
        await(() -> !texts(list).contains(invite));
        row(list, complete).findViewById(R.id.account_profile_button).performClick();
        // Robolectric records the started intent instead of launching UserActivity, so the test
        // reads its target and extras from the shadow.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        // The User extra is a Parceler wrapper and must be unwrapped before its id can be compared
        // with the signed-in account.
        User user = Parcels.unwrap(profile.getParcelableExtra("User"));
        assertEquals(id(me), user.get_id());

        row(list, complete).findViewById(R.id.close).performClick();
        await(() -> !texts(list).contains(complete));
        row(list, "hello");
    }

    @Test
    public void likeCountsOncePerAccount() throws Exception {
        String me = signIn(newEmail(), "liker", "roma");
        String status = post(me, "like me");
        RecyclerView list = wall(startHome());

        row(list, "like me").findViewById(R.id.like_button).performClick();
        // The like is checked in the server's store first, so the screen check on the next line
        // runs only after the request has landed.
        await(() -> server.store.statuses.get(status).likes.size() == 1);
        row(list, "(1)");
        row(list, "like me").findViewById(R.id.like_button).performClick();
        await(() -> true);
        // A second click by the same account must neither show (2) nor add a second entry to the
        // stored likes.
        assertFalse(texts(list).contains("(2)"));
        assertEquals(1, server.store.statuses.get(status).likes.size());
    }

    @Test
    public void statusPhotoOpensFullScreen() throws Exception {
        String me = signIn(newEmail(), "photographer", "roma");
        server.store.addStatus("User", id(me), "a photo", "/media/imgs/club/big/121.png", null, null);
        HomeActivity home = startHome();

        row(wall(home), "a photo").findViewById(R.id.img).performClick();
        ImageViewActivity viewer = next(home, ImageViewActivity.class);
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) viewer.findViewById(R.id.imageView);
        // getSWidth stays 0 until the viewer has decoded the source image, so a positive width
        // shows the photo was loaded.
        await(() -> image.getSWidth() > 0);
    }
}
