/*
 * Checks the news page, the comments screens, the video players and the web viewer against the
 * in-process backend. Tests sign in and either open the news section through the helpers of the
 * news tests or build an activity directly from an intent carrying a link, a news id, a wrapped
 * news item or a video id. Comments reach the backend either from a second account by direct call
 * or through the app's send buttons. Every check waits on views, toasts or backend data rather
 * than a fixed delay.
 */
package com.solvotec.toalk.news;

import static com.solvotec.toalk.news.NewsTest.openNews;
import static com.solvotec.toalk.news.NewsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.News.RSSNews;
import com.solvotec.toalk.ui.activities.Elements.NewsElemActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Popup.CommentsActivity;
import com.solvotec.toalk.ui.activities.Popup.NativeVideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.VideoViewActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The news page, its comments and their pages, the video players and the web viewer. */
public class NewsDetailTest extends AppTest {

    @Test
    public void aNewsPageShowsItsFirstFiveCommentsAndLeadsToAllOfThemPagedBy15() throws Exception {
        signIn(newEmail(), "readfan", "roma");
        // A second account posts the comments, so they come from someone other than the signed-in
        // reader.
        String other = server.addAccount(newEmail(), "password", "other");
        // 16 comments on feed f2: the news page shows 5 of them, newest first, and the full list
        // loads 15 and then the rest after a scroll.
        for (int i = 1; i <= 16; i++) {
            call("POST", "/feeds/f2/comment?text=Comment" + i + "&token=" + other);
        }
        HomeActivity home = openNews();
        row(home, 2, 1).performClick();
        NewsElemActivity page = next(home, NewsElemActivity.class);
        ViewGroup comments = (ViewGroup) page.findViewById(R.id.comments_list);
        waitUntil(() -> comments.getChildCount() == 5);
        // Comment16 is first because it was posted last.
        assertEquals("Comment16", text(comments.getChildAt(0), R.id.messageText));
        assertEquals("Roma", text(page.findViewById(android.R.id.content), R.id.source_name));

        View all = page.findViewById(R.id.comments_button_bottom);
        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        CommentsActivity list = next(page, CommentsActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.commentsListView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 15);
        // The expected total is the backend's comments_count, so comments the feed already held
        // count as well as the 16 posted here.
        int total = call("GET", "/feeds/f2?token=" + other).getJSONArray("data").getJSONObject(0).getInt("comments_count");
        NewsTest.scrollToEnd(rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == total);
    }

    @Test
    public void aLinkOpensTheNewsByIdAndAMissingOneOpensItsWebLink() throws Exception {
        signIn(newEmail(), "linkfan", "roma");
        NewsElemActivity page = Robolectric.buildActivity(NewsElemActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8765/feed/f6"))).setup().get();
        waitUntil(() -> "Match day 2".equals(text(page.findViewById(android.R.id.content), R.id.title)));

        // An id the server does not hold, with a web link: the page toasts, finishes and opens
        // that link in the web viewer.
        Intent gone = new Intent().putExtra("news_id", "gone").putExtra("news_link", "http://news.example/gone");
        NewsElemActivity missing = Robolectric.buildActivity(NewsElemActivity.class, gone).setup().get();
        WebViewActivity web = next(missing, WebViewActivity.class);
        assertTrue(missing.isFinishing());
        assertEquals("News not found", ShadowToast.getTextOfLatestToast());
        assertEquals("http://news.example/gone", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void commentsArePostedFromTheListAndFromTheNewsPage() throws Exception {
        signIn(newEmail(), "commentfan", "roma");
        HomeActivity home = openNews();
        row(home, 2, 0).findViewById(R.id.comments_button).performClick();
        CommentsActivity list = next(home, CommentsActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.commentsListView);
        EditText box = (EditText) list.findViewById(R.id.writeComment);
        box.setText("Great goal");
        list.findViewById(R.id.textSendButton).performClick();
        // The box empties right after the send click, before the server answers.
        assertEquals("", box.getText().toString());
        // The new comment is expected at the top of the list.
        waitUntil(() -> rows.getChildCount() > 0 && "Great goal".equals(text(rows.getChildAt(0), R.id.messageText)));

        row(home, 2, 1).performClick();
        NewsElemActivity page = next(home, NewsElemActivity.class);
        ViewGroup comments = (ViewGroup) page.findViewById(R.id.comments_list);
        ((EditText) page.findViewById(R.id.comment_text)).setText("What a match");
        page.findViewById(R.id.send_comment).performClick();
        waitUntil(() -> comments.getChildCount() > 0 && "What a match".equals(text(comments.getChildAt(0), R.id.messageText)));
    }

    @Test
    public void aCommentOnANewsTheServerNoLongerHoldsShowsItsError() throws Exception {
        signIn(newEmail(), "errorfan", "roma");
        // A news item whose id the server does not hold, wrapped with Parcels as the Feed extra
        // the comments screen reads.
        RSSNews news = new RSSNews();
        news.setInternalId("gone");
        CommentsActivity list = Robolectric.buildActivity(CommentsActivity.class,
                new Intent().putExtra("Feed", Parcels.wrap(news))).setup().get();
        ((EditText) list.findViewById(R.id.writeComment)).setText("Hello");
        list.findViewById(R.id.textSendButton).performClick();
        // The server's error for the missing news is shown as a toast.
        waitUntil(() -> "News not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videosPlayTheSourceThatTheGraphGivesAndLinksOpenInTheWebViewer() throws Exception {
        signIn(newEmail(), "videofan", "roma");
        HomeActivity home = openNews();
        row(home, 2, 0).performClick();
        VideoViewActivity player = next(home, VideoViewActivity.class);
        VideoView video = (VideoView) player.findViewById(R.id.surface_view);
        // The player's path is filled in after start from the card's video id 333, so the test
        // waits for that URL.
        waitUntil(() -> "http://localhost:8765/media/videos/333.mp4".equals(shadowOf(video).getVideoPath()));

        NativeVideoViewActivity nativePlayer = Robolectric.buildActivity(NativeVideoViewActivity.class,
                new Intent().putExtra("path", "").putExtra("fb_objectid", "333")).setup().get();
        VideoView nativeVideo = (VideoView) nativePlayer.findViewById(R.id.myVideo);
        waitUntil(() -> "http://localhost:8765/media/videos/333.mp4".equals(shadowOf(nativeVideo).getVideoURIString()));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "news.example/page")).setup().get();
        assertEquals("http://news.example/page", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
