/*
 * Checks the profile screen reached through a user deep link. One test seeds the shown account
 * through the backend with a motto, two statuses and a follower, then reads the header and the
 * rows. The other seeds 21 statuses and scrolls the wall to load the older ones. Each test signs
 * in and starts Home before openLink builds the profile activity from the link.
 */
package com.solvotec.toalk.users;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user's profile, header and statuses, from a deep link; its wall pages until an empty page. */
public class ProfileTest extends UsersBase {

    /**
     * Builds a view intent for the user's link and returns a UserActivity that is created, started
     * and resumed with it. resolveActivity gives null when no manifest filter matches the link, so
     * a broken filter fails at this step.
     */
    static UserActivity openLink(String userId) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/user/" + userId));
        link.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        return Robolectric.buildActivity(UserActivity.class, link).setup().get();
    }

    @Test
    public void deepLinkShowsHeaderAndStatuses() throws Exception {
        String other = account("Prof Shown", "roma");
        call("POST", "/me/set/motto?token=" + other + "&motto=Daje");
        call("POST", "/me/status?token=" + other + "&text=first");
        call("POST", "/me/status?token=" + other + "&text=second");
        // This is the only follow made. The header below therefore counts one follower, and zero
        // followings because the shown account follows nobody.
        call("POST", "/me/follow/" + id(other) + "/follow?token=" + account("Prof Follower", null));
        signIn(newEmail(), "Prof Me", "inter");
        startHome();

        UserActivity profile = openLink(id(other));
        RecyclerView wall = (RecyclerView) profile.findViewById(R.id.statusList);
        // The three children are the header at position 0 plus the two statuses. The name check
        // makes sure the header is bound and not just laid out.
        waitUntil(() -> wall.getChildCount() == 3 && shows(wall.getChildAt(0), "Prof Shown"));
        View header = wall.getChildAt(0);
        waitUntil(() -> ((TextView) header.findViewById(R.id.motto)).getText().toString().equals("Daje"));
        assertEquals("1", ((TextView) header.findViewById(R.id.follower_count)).getText().toString());
        assertEquals("0", ((TextView) header.findViewById(R.id.following_count)).getText().toString());
        assertEquals(Color.parseColor("#8E1F2F"), ((ColorDrawable) header.findViewById(R.id.color1).getBackground()).getColor());
        assertEquals(Color.parseColor("#F0BC42"), ((ColorDrawable) header.findViewById(R.id.color2).getBackground()).getColor());
        // Statuses come newest first, so "second", posted last, sits right under the header.
        assertEquals("second", ((TextView) wall.getChildAt(1).findViewById(R.id.text)).getText().toString());
        assertEquals("first", ((TextView) wall.getChildAt(2).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void wallPagesOlderStatusesUntilAnEmptyPage() throws Exception {
        String other = account("Prof Paged", null);
        for (int i = 1; i <= 21; i++) call("POST", "/me/status?token=" + other + "&text=paged" + i);
        signIn(newEmail(), "Prof Reader", "inter");
        startHome();

        UserActivity profile = openLink(id(other));
        RecyclerView wall = (RecyclerView) profile.findViewById(R.id.statusList);
        // Item 0 is the header, so 21 items are the header and 20 of the 21 statuses. The oldest
        // status, paged1, is still on the server.
        waitUntil(() -> wall.getAdapter().getItemCount() == 21);
        scrollToEnd(wall);
        // The first scroll to the end fetches the older page, which holds only paged1.
        waitUntil(() -> wall.getAdapter().getItemCount() == 22);
        // Two more scrolls reach the end again. Any page fetched now is empty, so the count must
        // stay at 22.
        scrollToEnd(wall);
        settle();
        scrollToEnd(wall);
        settle();
        assertEquals(22, wall.getAdapter().getItemCount());
        assertEquals("paged1", ((TextView) wall.getChildAt(wall.getChildCount() - 1).findViewById(R.id.text)).getText().toString());
    }
}
