/*
 * Exercises the clan section against the backend replacement: accounts, topics, comments and votes
 * are created through HTTP calls as other clients would make them, and the app's lists are then
 * read from their rows. The helpers tie both sides together: topic posts a topic and reads its id
 * back from the server's store, openClan and list reach the two lists of the clan pager (page 0 by
 * time, page 1 by points), and row and text scroll a position into view before reading a view in
 * it. Most steps wait on the main looper, since the app's replies are delivered there.
 */
package com.solvotec.toalk.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Create.CreateClanActivity;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;
import com.solvotec.toalk.ui.activities.Elements.ClubActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.utils.ToalkUtils;

import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** D. Clans: my club's topics, their comments and votes, and the club wall from the clan. */
public class ClanTest extends AppTest {

    /** My club's topics, newest and best voted first, 20 a page; a page under 20 ends paging. */
    @Test
    public void browsesMyClubTopicsByTimeAndPoints() throws Exception {
        // The voter is a fan of the same club as the reader, so its vote counts in the reader's
        // lists; the juventus topic belongs to another club, and the counts below hold only if it
        // stays out of them.
        String voter = signIn(newEmail(), "voter", "arsenal");
        topic(signIn(newEmail(), "juvefan", "juventus"), "juve");
        String token = signIn(newEmail(), "reader", "arsenal");
        String first = topic(token, "topic1");
        // Twenty-one topics in the reader's club: the first page shows 20, newest first, so
        // topic21 leads it and one topic is left for the next page.
        for (int i = 2; i <= 21; i++) topic(token, "topic" + i);
        // One up vote puts topic1, the oldest, first on the most-voted page while it is last by
        // time.
        call("POST", "/chat/" + first + "/up?token=" + voter);
        View clan = openClan(startHome());
        RecyclerView recent = list(clan, 0), voted = list(clan, 1);
        waitUntil(() -> recent.getAdapter() != null && voted.getAdapter() != null);
        assertEquals(20, recent.getAdapter().getItemCount());
        assertEquals("topic21", text(recent, 0, R.id.chat_text));
        assertEquals("topic1", text(voted, 0, R.id.chat_text));
        scrollToEnd(recent);
        // The second page holds one topic; being under 20, it ends paging.
        waitUntil(() -> recent.getAdapter().getItemCount() == 21);
        // topic22 is posted after paging ended, so a further scroll to the end must not fetch it
        // and the count stays 21.
        topic(token, "topic22");
        scrollToEnd(recent);
        assertEquals(21, recent.getAdapter().getItemCount());
    }

    /** The FAB opens the topic editor, which publishes and hands Home the refresh. */
    @Test
    public void createsTopic() throws Exception {
        signIn(newEmail(), "author", "roma");
        HomeActivity home = startHome();
        View clan = openClan(home);
        // The FAB lives in the clan fragment but Home starts the editor, so the started activity
        // is read from Home.
        clan.findViewById(R.id.fab).performClick();
        CreateClanActivity create = next(home, CreateClanActivity.class);
        ((EditText) create.findViewById(R.id.editor)).setText("New signing?");
        create.findViewById(R.id.fab).performClick();
        // Publishing goes through the network, so the test waits until the editor finishes.
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        Intent result = shadowOf(create).getResultIntent();
        assertEquals("true", result.getStringExtra("refresh"));
        // Robolectric delivers no result by itself: the editor's result intent is handed to Home
        // for the request Home started, and Home's refresh must then put the new topic first by
        // time.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        RecyclerView recent = list(openClan(home), 0);
        waitUntil(() -> recent.getAdapter() != null && "New signing?".equals(text(recent, 0, R.id.chat_text)));
    }

    /** Up then down: the points move at once by one, then by two; the account keeps one vote. */
    @Test
    public void votesTopic() throws Exception {
        String token = signIn(newEmail(), "topicvoter", "roma");
        String id = topic(token, "vote me");
        RecyclerView recent = list(openClan(startHome()), 0);
        waitUntil(() -> recent.getAdapter() != null && "vote me".equals(text(recent, 0, R.id.chat_text)));
        row(recent, 0).findViewById(R.id.up_button).performClick();
        // The points are read without waiting, so the row must change before the server replies.
        assertEquals("1", text(recent, 0, R.id.points));
        // Waiting for the server to store the up vote means the down taps start from a stored
        // vote.
        waitUntil(() -> topicJson(token, id).getInt("points") == 1);
        // The first down tap moves 1 to -1, by two since it replaces the up vote; the second tap
        // on the selected button must leave -1 and the button selected, so a repeated vote does
        // not count twice.
        row(recent, 0).findViewById(R.id.down_button).performClick();
        row(recent, 0).findViewById(R.id.down_button).performClick();
        assertEquals("-1", text(recent, 0, R.id.points));
        assertTrue(row(recent, 0).findViewById(R.id.down_button).isSelected());
        waitUntil(() -> topicJson(token, id).getInt("points") == -1);
    }

    /** A tapped topic shows its newest comments, the next page on scrolling, new ones live. */
    @Test
    public void opensTopicWithCommentsLive() throws Exception {
        String friend = signIn(newEmail(), "friend", "roma");
        String token = signIn(newEmail(), "opener", "roma");
        String id = topic(token, "match tonight");
        // Twenty-one comments, one more than a page, so one is left for scrolling.
        for (int i = 1; i <= 21; i++) call("POST", "/chat/" + id + "/comment?token=" + friend + "&text=c" + i);
        HomeActivity home = startHome();
        RecyclerView recent = list(openClan(home), 0);
        waitUntil(() -> recent.getAdapter() != null && "match tonight".equals(text(recent, 0, R.id.chat_text)));
        row(recent, 0).performClick();
        ClanElemActivity elem = next(home, ClanElemActivity.class);
        RecyclerView comments = (RecyclerView) elem.findViewById(R.id.feedList);
        // Twenty-one items are the topic as row 0 plus the 20 newest comments.
        waitUntil(() -> comments.getAdapter().getItemCount() == 21);
        assertEquals("match tonight", text(comments, 0, R.id.chat_text));
        // The header shows the total number of comments in parentheses, not the number loaded.
        assertEquals("(21)", text(comments, 0, R.id.comments_count));
        // Comments are newest first, right under the topic.
        assertEquals("c21", text(comments, 1, R.id.chat_text));
        String session = ToalkUtils.ACCESS_TOKEN;
        // A token the server refuses makes the next page's load fail; the wait below requires a
        // failed load to hide the bottom progress bar all the same.
        ToalkUtils.ACCESS_TOKEN = "expired";
        scrollToEnd(comments);
        waitUntil(() -> elem.findViewById(R.id.progressBottom).getVisibility() == View.GONE);
        ToalkUtils.ACCESS_TOKEN = session;
        // With the real token restored, a second scroll must retry and load c1, giving 22 rows.
        scrollToEnd(comments);
        waitUntil(() -> comments.getAdapter().getItemCount() == 22);
        assertEquals(View.GONE, elem.findViewById(R.id.progressBottom).getVisibility());
        // A comment posted by another client must appear without any scroll, as row 1, newest
        // first under the topic.
        call("POST", "/chat/" + id + "/comment?token=" + friend + "&text=c22");
        waitUntil(() -> comments.getAdapter().getItemCount() == 23);
        assertEquals("c22", text(comments, 1, R.id.chat_text));
    }

    /** A comment with a mention picked from the suggestions reaches the topic and the friend. */
    @Test
    public void commentsWithMention() throws Exception {
        signIn(newEmail(), "mariorossi", "roma");
        // The id is looked up by screen name in the server's store; the last match wins and null
        // means no such user.
        String mario = userId("mariorossi");
        String token = signIn(newEmail(), "writer", "roma");
        // The writer follows mario, and the suggestions for "mar" must then show exactly one
        // entry.
        call("POST", "/me/follow/" + mario + "/follow?token=" + token);
        ClanElemActivity elem = openTopic(topic(token, "who plays?"));
        RecyclerView comments = (RecyclerView) elem.findViewById(R.id.feedList);
        MentionsEditText box = (MentionsEditText) elem.findViewById(R.id.comment_text);
        box.setText("Forza @");
        // The cursor goes to the end before appending, so "mar" follows the @ as typed text would.
        box.setSelection(box.length());
        box.append("mar");
        RecyclerView suggestions = (RecyclerView) elem.findViewById(R.id.mentions_grid);
        waitUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 1);
        suggestions.getChildAt(0).performClick();
        elem.findViewById(R.id.send_comment).performClick();
        // The box empties once the comment is sent.
        waitUntil(() -> box.length() == 0);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        // The picked mention is shown as the plain screen name; trim drops whitespace around it.
        assertEquals("Forza mariorossi", text(comments, 1, R.id.chat_text).trim());
        boolean told = false;
        // Scans every notification in the server's store; told holds if any went to mario with the
        // clan mention type.
        for (Store.Notific n : server.store.notifics) told |= n.to.equals(mario) && n.type.equals("COMMENT-MENTION-CLAN");
        assertTrue(told);
    }

    /** Up then down on a comment: the points move at once, the server keeps one vote. */
    @Test
    public void votesComment() throws Exception {
        String friend = signIn(newEmail(), "commenter", "roma");
        String token = signIn(newEmail(), "commentvoter", "roma");
        String id = topic(token, "rate the comment");
        call("POST", "/chat/" + id + "/comment?token=" + friend + "&text=mine");
        RecyclerView comments = (RecyclerView) openTopic(id).findViewById(R.id.feedList);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        row(comments, 1).findViewById(R.id.up_button).performClick();
        assertEquals("1", text(comments, 1, R.id.points));
        // In the server's reply the comment is index 0 of data, while in the app's list it is row
        // 1, under the topic.
        waitUntil(() -> call("GET", "/chat/" + id + "/comments?token=" + token).getJSONArray("data").getJSONObject(0).getInt("points") == 1);
        row(comments, 1).findViewById(R.id.down_button).performClick();
        assertEquals("-1", text(comments, 1, R.id.points));
        waitUntil(() -> call("GET", "/chat/" + id + "/comments?token=" + token).getJSONArray("data").getJSONObject(0).getInt("points") == -1);
    }

    /** The crest opens the wall of an official club, and nothing for another club. */
    @Test
    public void crestOpensOfficialClubWall() throws Exception {
        signIn(newEmail(), "romanist", "roma");
        HomeActivity home = startHome();
        openClan(home);
        // The crest is read from Home after the clan tab is open; the test expects roma to open
        // its club wall.
        home.findViewById(R.id.icon).performClick();
        next(home, ClubActivity.class);

        signIn(newEmail(), "interist", "inter");
        HomeActivity other = startHome();
        openClan(other);
        other.findViewById(R.id.icon).performClick();
        // One looper pass lets a click's effects run before checking that nothing was started for
        // inter.
        waitUntil(() -> true);
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** An empty topic shows the snackbar and sends nothing; a refused one keeps the editor open. */
    @Test
    public void emptyOrRefusedTopicStaysInEditor() throws Exception {
        // The account is a fan of no club, which this test expects to make the server refuse a
        // topic.
        signIn(newEmail(), "clubless", null);
        // The editor is built on its own, not from Home, since no result is checked.
        CreateClanActivity create = Robolectric.buildActivity(CreateClanActivity.class).setup().get();
        create.findViewById(R.id.fab).performClick();
        // The snackbar's view exists only after the looper has run the click.
        waitUntil(() -> create.findViewById(R.id.snackbar_text) != null);
        TextView bar = (TextView) create.findViewById(R.id.snackbar_text);
        assertEquals(create.getString(R.string.create_status_error), bar.getText().toString());
        ((EditText) create.findViewById(R.id.editor)).setText("no club");
        create.findViewById(R.id.fab).performClick();
        // The latest popup is read right after the tap: it must be showing while the topic is
        // sent, and its closing means the refusal came back.
        PopupWindow overlay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(overlay.isShowing());
        waitUntil(() -> !overlay.isShowing());
        // A refusal must leave the editor open with its text as typed.
        assertFalse(create.isFinishing());
        assertEquals("no club", ((EditText) create.findViewById(R.id.editor)).getText().toString());
    }

    /** A room id opens its topic; an unknown one closes the screen; an empty comment sends nothing. */
    @Test
    public void roomIdOpensTopicOrCloses() throws Exception {
        String token = signIn(newEmail(), "roomfan", "roma");
        String id = topic(token, "from a notification");
        ClanElemActivity elem = openTopic(id);
        RecyclerView comments = (RecyclerView) elem.findViewById(R.id.feedList);
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("from a notification", text(comments, 0, R.id.chat_text));
        ((EditText) elem.findViewById(R.id.comment_text)).setText("   ");
        elem.findViewById(R.id.send_comment).performClick();
        assertEquals("", text(comments, 0, R.id.comments_count));
        // A room id that no topic in the store has must make the screen finish.
        ClanElemActivity missing = openTopic("5a0000000000000000000000");
        waitUntil(missing::isFinishing);
    }

    // ---- helpers ----

    private static String topic(String token, String text) throws Exception {
        // Only spaces and question marks are escaped, so topic texts must hold no other characters
        // that a query treats specially.
        call("POST", "/me/chat?token=" + token + "&text=" + text.replace(" ", "+").replace("?", "%3F"));
        // The id is taken from the last topic the store's map yields, which is the new one only
        // while the map keeps insertion order; an empty store makes last null and the return
        // throws.
        Store.Topic last = null;
        for (Store.Topic t : server.store.topics.values()) last = t;
        return last.id;
    }

    private static JSONObject topicJson(String token, String id) throws Exception {
        return call("GET", "/chat/" + id + "?token=" + token).getJSONObject("data");
    }

    private static String userId(String screenName) {
        String id = null;
        for (Store.User u : server.store.users.values()) if (screenName.equals(u.screenName)) id = u.id;
        return id;
    }

    /**
     * One looper pass runs the tab's fragment transaction before its view is read; without a CLAN
     * fragment the lookup returns null and getView throws.
     */
    private static View openClan(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_clan).performClick();
        waitUntil(() -> true);
        return home.getSupportFragmentManager().findFragmentByTag("CLAN").getView();
    }

    /** Opens a topic by its room id, as a notification does, once Home has stored my account. */
    private static ClanElemActivity openTopic(String roomId) throws Exception {
        // The Home started here is not returned; the topic screen is built on its own with the
        // room id extra.
        startHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanElemActivity.class).putExtra("chat_room_id", roomId);
        return Robolectric.buildActivity(ClanElemActivity.class, intent).setup().get();
    }

    private static RecyclerView list(View clan, int page) {
        ViewPager pager = (ViewPager) clan.findViewById(R.id.chat_holder);
        // getChildAt indexes the pager's attached children, so both pages must be laid out for
        // page 1 to be found.
        return (RecyclerView) pager.getChildAt(page).findViewById(R.id.feedList);
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolls first and then waits for the row to be laid out; a position past the adapter's
        // end ends in the 15-second timeout.
        list.scrollToPosition(position);
        waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(RecyclerView list, int position, int id) throws Exception {
        // One looper pass first binds pending adapter changes, so the text read is current.
        waitUntil(() -> true);
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row and lets the list settle, as a user's scroll to the end does. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // After jumping to the last row, the one-pixel smooth scroll gives scroll listeners a
        // downward movement as a finger would, and ten pauses of 50 ms with looper passes let its
        // frames run and a page request's reply arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
        list.smoothScrollBy(0, 1);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            waitUntil(() -> true);
        }
    }
}
