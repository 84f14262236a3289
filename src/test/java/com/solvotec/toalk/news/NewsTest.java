/*
 * Drives the news section of the home screen: its tabs for highlights, market and the user's own
 * club, refresh and its error toast, paging of a club feed, opening cards, likes and the choice of
 * favourite clubs. The static helpers are shared with the news detail tests. openNews() starts the
 * home screen and waits for the own club's tab, page() finds a tab's fragment by its news_type
 * argument, and row() scrolls a card into view before returning it. page() and clubRow() return
 * null while their fragments or rows are not built, so callers wait on them.
 */
package com.solvotec.toalk.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Popup.VideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.YouTubePlayerActivity;
import com.solvotec.toalk.ui.fragments.NewsPageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** News tabs (refresh and its error, paging), opening a card, like, configuring the feeds. */
public class NewsTest extends AppTest {

    @Test
    public void newsTabsShowHighlightsMarketAndOwnClubAndRefresh() throws Exception {
        String token = signIn(newEmail(), "newsfan", "roma");
        HomeActivity home = openNews();
        ViewPager pager = (ViewPager) home.findViewById(R.id.news_holder);
        // Three tabs: 0 the highlights, 1 the market, 2 the own club, which is the one selected on
        // opening.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(home.getString(R.string.highlights_news_string), pager.getAdapter().getPageTitle(0));
        assertEquals(home.getString(R.string.market_news_string), pager.getAdapter().getPageTitle(1));
        assertEquals("Roma", pager.getAdapter().getPageTitle(2));
        assertEquals(2, pager.getCurrentItem());

        assertEquals("Watch the goals of Roma - Juventus", text(row(home, 2, 0), R.id.text));
        assertEquals("Full time at the Olimpico: Roma 2-1 Juventus!", text(row(home, 2, 1), R.id.text));
        assertEquals("Milan close in on a new striker", text(row(home, 1, 0), R.id.title));
        waitUntil(() -> list(home, 0).getAdapter() != null);
        assertEquals(1, list(home, 0).getAdapter().getItemCount());

        // The count is read before a second account comments, so after refresh the card must show
        // it plus one, e.g. 3 becomes "(4)".
        int comments = Integer.parseInt(call("GET", "/feeds/f2?token=" + token).getJSONArray("data").getJSONObject(0).getString("comments_count"));
        call("POST", "/feeds/f2/comment?text=Forza&token=" + server.addAccount(newEmail(), "password", "other"));
        page(home, 2).onRefresh();
        waitUntil(() -> ("(" + (comments + 1) + ")").equals(text(row(home, 2, 1), R.id.comments_count)));

        // An expired token written straight into preferences makes the next refresh fail, with the
        // server's message shown as a toast.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("AccessToken", "expired").commit();
        page(home, 2).onRefresh();
        waitUntil(() -> "Invalid or expired token".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingToTheEndLoadsPagesOf20UntilAShorterOne() throws Exception {
        // 25 feeds of one club; feed_time is day 26 - i, so i = 1 gets day 25 and i = 25 gets day
        // 01, and the list runs from "Inter news 1" to "Inter news 25".
        for (int i = 1; i <= 25; i++) {
            server.store.ref.feeds.put("inter" + i, JsonParser.parseString("{_id: inter" + i + ", kind: CLUB, type: rss, club: inter,"
                    + String.format(" feed_time: '2015-07-%02dT10:00:00.000Z',", 26 - i)
                    + " original_feed: {rss: true, title: 'Inter news " + i + "', description: 'text', link: 'http://inter.example/" + i + "'}}").getAsJsonObject());
        }
        signIn(newEmail(), "interfan", "inter");
        HomeActivity home = openNews();
        RecyclerView list = list(home, 2);
        // The first page holds 20; a scroll to the end loads the 5 left, and a further scroll
        // loads nothing because that page was shorter than 20, leaving the bottom progress bar
        // hidden.
        assertEquals(20, list.getAdapter().getItemCount());

        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("Inter news 21", text(row(home, 2, 20), R.id.title));
        assertEquals("Inter news 25", text(row(home, 2, 24), R.id.title));

        scrollToEnd(list);
        waitUntil(() -> true);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page(home, 2).getView().findViewById(R.id.progressBottom).getVisibility());
    }

    @Test
    public void tappingACardOpensTheScreenOfItsSource() throws Exception {
        signIn(newEmail(), "tapfan", "roma");
        HomeActivity home = openNews();

        row(home, 2, 0).performClick();
        // The own club's first card is a video, started with its path and video id; the second
        // opens the news page with a tweet.
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://localhost:8765/media/videos/333.mp4", video.getStringExtra("path"));
        assertEquals("333", video.getStringExtra("fb_objectid"));

        row(home, 2, 1).performClick();
        Intent tweet = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsElemActivity.class.getName(), tweet.getComponent().getClassName());
        assertTrue(tweet.hasExtra("TwitterFeed"));

        row(home, 0, 0).performClick();
        Intent youTube = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), youTube.getComponent().getClassName());
        assertTrue(youTube.hasExtra("YouTubeFeed"));
        // The highlights' first card starts the YouTube player with no-history as its only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, youTube.getFlags());
    }

    @Test
    public void likingACardCountsOnceAndTellsTheServer() throws Exception {
        String token = signIn(newEmail(), "likefan", "roma");
        HomeActivity home = openNews();
        int likes = Integer.parseInt(call("GET", "/feeds/f2?token=" + token).getJSONArray("data").getJSONObject(0).getString("likes_count"));

        row(home, 2, 1).findViewById(R.id.like_button).performClick();
        // The card's count rises by one and the backend's likes_count follows.
        waitUntil(() -> ("(" + (likes + 1) + ")").equals(text(row(home, 2, 1), R.id.likes_count)));
        waitUntil(() -> call("GET", "/feeds/f2?token=" + token).getJSONArray("data").getJSONObject(0).getInt("likes_count") == likes + 1);

        // A second click on the same card leaves the count one above the start.
        row(home, 2, 1).findViewById(R.id.like_button).performClick();
        waitUntil(() -> true);
        assertEquals("(" + (likes + 1) + ")", text(row(home, 2, 1), R.id.likes_count));
    }

    @Test
    public void favouriteClubsBecomeNewsTabsAndTheOwnClubStays() throws Exception {
        signIn(newEmail(), "configfan", "roma");
        HomeActivity home = openNews();
        shadowOf(home).clickMenuItem(R.id.config_news);
        waitUntil(() -> clubRow(home, "Juventus") != null);

        // Clicking the own club and another club marks both rows as selected.
        clubRow(home, "Roma").performClick();
        assertTrue(clubRow(home, "Roma").findViewById(R.id.selected).isSelected());
        clubRow(home, "Juventus").performClick();
        assertTrue(clubRow(home, "Juventus").findViewById(R.id.selected).isSelected());

        shadowOf(home).clickMenuItem(R.id.close);
        ViewPager pager = (ViewPager) home.findViewById(R.id.news_holder);
        // Closing the configuration adds one tab for the new club, making 4, and selects it; the
        // own club's tab stays.
        waitUntil(() -> pager.getAdapter().getCount() == 4 && pager.getCurrentItem() == 3);
        assertEquals("Juventus", pager.getAdapter().getPageTitle(3));
        waitUntil(() -> page(home, 3) != null && list(home, 3).getAdapter() != null);
        assertEquals("juventus", page(home, 3).getArguments().getString("club_id"));
        assertEquals(1, list(home, 3).getAdapter().getItemCount());
    }

    /** Starts the app, opens its news section and waits for the own club's tab to show its feed. */
    static HomeActivity openNews() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_news).performClick();
        // Waits for both the tab's fragment view and its adapter, since the tabs are built after
        // the click.
        waitUntil(() -> page(home, 2) != null && list(home, 2).getAdapter() != null);
        return home;
    }

    static NewsPageFragment page(HomeActivity home, int type) {
        Fragment news = home.getSupportFragmentManager().findFragmentByTag("NEWS");
        if (news == null) return null;
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // A fragment without a view is passed over, so page() returns null until the tab's
            // view exists.
            if (f instanceof NewsPageFragment && f.getArguments().getInt("news_type") == type && f.getView() != null) {
                return (NewsPageFragment) f;
            }
        }
        return null;
    }

    static RecyclerView list(HomeActivity home, int type) {
        // Fails with a NullPointerException when page() gives null, so callers wait for the page
        // first.
        return (RecyclerView) page(home, type).getView().findViewById(R.id.feedList);
    }

    /** The card at this position of the tab's list, scrolled into view. */
    static View row(HomeActivity home, int type, int position) throws Exception {
        RecyclerView list = list(home, type);
        // Waits until the adapter holds the position, then scrolls and waits for its view holder,
        // since a card off screen has none.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Shows the last card and starts a scroll, as a user's fling does. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        // Jumping to the last card and then scrolling by one pixel gives the list a scroll at its
        // end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
        list.smoothScrollBy(0, 1);
    }

    static View clubRow(HomeActivity home, String name) {
        Fragment config = home.getSupportFragmentManager().findFragmentByTag("NEWS_CONFIG");
        // Null when the configuration screen is not shown; the loop then stops at once and the
        // method returns null.
        RecyclerView clubs = config == null ? null : (RecyclerView) config.getView().findViewById(R.id.clubs);
        for (int i = 0; clubs != null && i < clubs.getChildCount(); i++) {
            if (name.equals(text(clubs.getChildAt(i), R.id.text))) {
                return clubs.getChildAt(i);
            }
        }
        return null;
    }
}
