/*
 * Robolectric tests of Home's notifications tab, run against the server that AppTest reaches
 * through call and server. Each test first creates notifications for a fresh account, either
 * through the server's endpoints (follow, like, comment, chat) or by adding an entry to
 * server.store directly. It then starts Home, opens the tab through openList and checks the rows,
 * the paging, the badge and the intent each tap starts. tap reads the started intent from the Home
 * activity's shadow, so each tap's intent must be read right after its click, before the next one.
 */
package com.solvotec.toalk.notific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Users.UserHolder;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;

import backend.Store;

import org.junit.Test;
import org.parceler.Parcels;

/** The notifications list, its paging and badge, and what a tap on a row opens. */
public class NotificTest extends AppTest {

    /** The account id of a session's token. */
    static String id(String token) throws Exception {
        // Reads data._id from the /me reply of the given session token.
        return call("GET", "/me?token=" + token).getJSONObject("data").getString("_id");
    }

    /** Home's notifications tab, once its first page has arrived. */
    static RecyclerView openList(HomeActivity home, int rows) throws Exception {
        // Clicking the tab starts the load, and the list's adapter appears only once the first
        // page is in, hence the wait below.
        home.findViewById(R.id.tab_notific).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.notificList);
        // Waits for at least min(rows, 5) laid-out children: a 4-row list waits for all 4, a
        // 19-row list only for 5.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() >= Math.min(rows, 5));
        // An exact item count checks the size of the first page, not just that rows arrived.
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void listShowsKnownKindsNewestFirstPagesOnAndResetsTheBadge() throws Exception {
        signIn(newEmail(), "earlierfan", "roma"); // an earlier session of this process opens its notifications
        // This Home is left running; the startHome further down builds a separate Home for the
        // second account.
        startHome().findViewById(R.id.tab_notific).performClick();
        String me = signIn(newEmail(), "listfan", "roma"), myId = id(me);
        String other = server.addAccount(newEmail(), "password", "listother"), otherId = id(other);
        call("POST", "/me/follow/" + myId + "/follow?token=" + other);
        String status = call("POST", "/me/status?token=" + me + "&text=Forza").getJSONObject("data")
                .getJSONObject("source").getJSONObject("properties").getString("status_id");
        call("POST", "/status/" + status + "/like?token=" + other);
        // One follow, one like and these 22 comments give 24 notifications to this account, oldest
        // first: follow, like, c0 … c21.
        for (int i = 0; i < 22; i++) call("POST", "/status/" + status + "/comment?token=" + other + "&text=c" + i);
        synchronized (server.store) { // a kind the list does not show (a club's news)
            Store.Notific news = new Store.Notific();
            news.type = "CLUB-NEWS";
            news.to = myId;
            news.from = otherId;
            // One second after the others, this entry would be the newest and so the first row if
            // the list showed it.
            news.created = System.currentTimeMillis() + 1000;
            server.store.notifics.add(news);
        }
        // The badge expected here is 24, so the added news entry is not part of that count.
        assertEquals(24, server.store.notificationBadge(myId));

        HomeActivity home = startHome();
        // The first page holds 19 of the 24 shown rows, and row 0 is the newest, comment c21.
        RecyclerView list = openList(home, 19);
        assertEquals("listother|ha commentato|uno stato|adesso|", texts(list.getChildAt(0)));
        // Scrolling to the last row of the first page makes the list fetch the rest, taking the
        // count from 19 to 24.
        list.smoothScrollToPosition(18);
        waitUntil(() -> list.getAdapter().getItemCount() > 19);
        assertEquals(24, list.getAdapter().getItemCount());
        list.scrollToPosition(23);
        waitUntil(() -> list.findViewHolderForAdapterPosition(23) != null);
        // Newest first, row 23 is the follow and row 22 is the like, which is older than every
        // comment.
        assertTrue(texts(list.findViewHolderForAdapterPosition(23).itemView).startsWith("listother|ha iniziato a seguire|"));
        assertTrue(texts(list.findViewHolderForAdapterPosition(22).itemView).contains("ha messo mi piace a||uno stato"));
        // The badge is cleared asynchronously after viewing, so it is polled rather than read
        // once.
        waitUntil(() -> server.store.notificationBadge(myId) == 0);
    }

    @Test
    public void tappingARowOpensWhatItRefersTo() throws Exception {
        String me = signIn(newEmail(), "tapfan", "roma"), myId = id(me);
        String other = server.addAccount(newEmail(), "password", "tapother"), otherId = id(other);
        call("POST", "/me/follow/" + myId + "/follow?token=" + other);
        String status = call("POST", "/me/status?token=" + me + "&text=Forza").getJSONObject("data")
                .getJSONObject("source").getJSONObject("properties").getString("status_id");
        call("POST", "/status/" + status + "/comment?token=" + other + "&text=Daje");
        // A comment on feed f1 that names myId in users gives this account a news notification.
        call("POST", "/feeds/f1/comment?token=" + other + "&text=Vero&users=" + myId);
        String topic = call("POST", "/me/chat?token=" + me + "&text=Formazione").getJSONObject("data").getString("_id");
        call("POST", "/chat/" + topic + "/comment?token=" + other + "&text=Si");

        HomeActivity home = startHome();
        // Newest first, the 4 rows are: chat comment, news comment, status comment, follow.
        RecyclerView list = openList(home, 4);
        Intent clan = tap(home, list.getChildAt(0));
        assertEquals(ClanElemActivity.class.getName(), clan.getComponent().getClassName());
        assertEquals(topic, clan.getStringExtra("chat_room_id"));
        Intent news = tap(home, list.getChildAt(1));
        assertEquals(NewsElemActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("f1", news.getStringExtra("news_id"));
        Intent st = tap(home, list.getChildAt(2));
        assertEquals(StatusElemActivity.class.getName(), st.getComponent().getClassName());
        assertEquals(status, st.getStringExtra("status_id"));
        // A tap on the follow row as a whole opens the follower's profile.
        Intent follower = tap(home, list.getChildAt(3));
        assertEquals(UserActivity.class.getName(), follower.getComponent().getClassName());
        assertEquals(otherId, ((UserHolder) Parcels.unwrap(follower.getParcelableExtra("User_h"))).get_id());
        // A tap on the row's subject view opens the signed-in account's own profile instead.
        Intent profile = tap(home, list.getChildAt(3).findViewById(R.id.subject));
        assertEquals(myId, ((UserHolder) Parcels.unwrap(profile.getParcelableExtra("User_h"))).get_id());
    }

    @Test
    public void emptyListShowsNoDataAndAnErrorReplyShowsNeither() throws Exception {
        String myId = id(signIn(newEmail(), "quietfan", "roma"));
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_notific).performClick();
        View noData = home.findViewById(R.id.no_data);
        // With no notifications, no_data becomes visible and the progress bar must already be
        // hidden.
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());

        server.store.users.get(myId).verified = false; // the server now refuses the session
        // Leaving the tab and coming back makes it load again, this time against a server that
        // refuses the session.
        home.findViewById(R.id.tab_home).performClick();
        home.findViewById(R.id.tab_notific).performClick();
        // After an error reply, no_data is hidden again.
        waitUntil(() -> noData.getVisibility() == View.GONE);
    }

    static Intent tap(HomeActivity home, View view) {
        // performClick returns true only when the view has a click listener. The returned intent
        // is null if the click started no activity.
        assertTrue(view.performClick());
        return shadowOf(home).getNextStartedActivity();
    }
}
