/*
 * Checks the results screens against the server's stored matches: the latest-results list and its
 * paging, the competition picker with a match-day spinner, and the match screen opened from a row
 * or a link. Most tests open the results section through openResults, then read a fragment's list
 * with list(), which waits until the tagged fragment is visible and holds rows. Screen content is
 * compared as the string that texts() yields, each text followed by a bar. Tests that add matches
 * or events to server.store restore it in a finally block so later tests see the original data.
 */
package com.solvotec.toalk.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Matches.MatchesAdapter;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.MatchesActivity;
import com.solvotec.toalk.utils.ToalkUtils;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Latest results, a competition's matches by match day, a match's detail. */
public class MatchesTest extends SportTest {

    @Test
    public void latestResultsAreGroupedByCompetitionNewestFirst() throws Exception {
        MatchesActivity matches = openResults("resultsfan");
        RecyclerView list = list(matches, "LATEST_MATCHES", R.id.matchList);
        // The hour is left as two wildcards because kick-off is printed in the device's time zone;
        // only the minutes are fixed.
        assertTrue(texts(list.getChildAt(0)).matches("Serie A\\|30/08/2015 \\| ..:45\\|Juventus\\|0\\|-\\|1\\|Roma\\|"));
        assertTrue(texts(list.getChildAt(1)).matches("Serie A\\|29/08/2015 \\| ..:45\\|Inter\\|1\\|-\\|0\\|Milan\\|"));
    }

    @Test
    public void latestResultsPageBySkipUntilAShortPage() throws Exception {
        Map<String, JsonObject> stored = server.store.ref.matches;
        // Adds twenty full-time matches of competition 105, ids 910510 to 910529 dated 10 to 29
        // May 2014, so the list has more than one page.
        for (int i = 10; i < 30; i++) {
            stored.put("9105" + i, JsonParser.parseString("{'id': '9105" + i + "', 'comp_id': '105', 'date': '2014-05-" + i
                    + "T18:00:00.000Z', 'period': 'FullTime', 'home': 'inter', 'away': 'milan'}").getAsJsonObject());
        }
        try {
            MatchesActivity matches = openResults("pagingfan");
            MatchesAdapter adapter = (MatchesAdapter) list(matches, "LATEST_MATCHES", R.id.matchList).getAdapter();
            assertEquals(20, adapter.getItemCount());
            // A one-slot array, because the callback lambda can only change captured state through
            // an effectively final reference.
            int[] answered = new int[1];
            String session = ToalkUtils.ACCESS_TOKEN;
            // An invalid token makes this page request fail; the callback must still run once and
            // the list must keep its 20 rows.
            ToalkUtils.ACCESS_TOKEN = "expired";
            adapter.loadNextData(() -> answered[0]++);
            waitUntil(() -> answered[0] == 1);
            ToalkUtils.ACCESS_TOKEN = session;
            assertEquals(20, adapter.getItemCount());
            adapter.loadNextData(() -> answered[0]++);
            waitUntil(() -> answered[0] == 2);
            int all = adapter.getItemCount();
            // A real next page adds some rows but fewer than 20, which marks the end of the data.
            assertTrue(all > 20 && all < 40);
            // After the short page no request is made: the callback has already run when
            // loadNextData returns, and the count is unchanged.
            adapter.loadNextData(() -> answered[0]++);
            assertEquals(3, answered[0]);
            assertEquals(all, adapter.getItemCount());
        } finally {
            // Drops every match added above, by their shared id prefix.
            stored.keySet().removeIf(id -> id.startsWith("9105"));
        }
    }

    @Test
    public void calendarByMatchDayOpensAMatchWithItsScore() throws Exception {
        MatchesActivity matches = openResults("calendarfan");
        shadowOf(matches).clickMenuItem(R.id.select_comp);
        RecyclerView comps = list(matches, "SELECT_COMP", R.id.campionati);
        assertTrue(texts(comps).startsWith("Ultime partite|Serie A|Serie B|Coppa Italia|"));
        // The row is chosen by its view tag, compared as the string 21.
        row(comps, "21").performClick();

        RecyclerView days = list(matches, "COMP_MATCHES", R.id.matchList);
        Spinner spinner = (Spinner) matches.findViewById(R.id.spinner);
        assertEquals(3, spinner.getCount());
        // The spinner has three match days and starts on the second, which holds the 29 August
        // 2015 matches checked next.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertTrue(texts(days).contains("|Inter|1|-|0|Milan|") && texts(days).contains("|Juventus|0|-|1|Roma|"));
        // The expected kick-off is formatted in the default locale and time zone, the way the list
        // is expected to show it.
        SimpleDateFormat kickOff = new SimpleDateFormat("dd/MM/yyyy | HH:mm", Locale.getDefault());
        assertTrue(texts(days).contains(kickOff.format(Date.from(Instant.parse("2015-08-29T18:45:00Z")))));
        spinner.setSelection(0);
        waitUntil(() -> texts(days).contains("|Roma|2|-|1|Juventus|") && texts(days).contains("|Milan|1|-|1|Inter|"));

        ((ViewGroup) days.getChildAt(0).findViewById(R.id.matches_holder)).getChildAt(0).performClick();
        // Tapping a match starts MatchActivity; its result_1 extra is the home side's score, 2 in
        // Roma 2-1 Juventus.
        Intent open = shadowOf(matches).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("result_1"));
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, open).setup().get();
        assertEquals("Roma|2|-|1|Juventus|", header(match));
    }

    @Test
    public void matchLinkShowsEventsChronicleAndLineUpsAndRefreshes() throws Exception {
        signIn(newEmail(), "matchfan", "roma");
        MatchActivity match = deepLink(MatchActivity.class, "http://localhost/match/900202?src=share");
        waitUntil(() -> texts(match.findViewById(R.id.lista_tabellino)).length() > 0);
        assertEquals("Juventus|0|-|1|Roma|", header(match));
        assertEquals("40'|Edin Dzeko|49'|Claudio Marchisio|", texts(match.findViewById(R.id.lista_tabellino)));
        waitUntil(() -> texts(match.findViewById(R.id.lista_cronaca)).contains("40'|Goal! Edin Dzeko (Roma)|"));
        // Twenty-two texts on the pitch view; split drops the empty piece after the last bar.
        waitUntil(() -> texts(match.findViewById(R.id.campo_calcio)).split("\\|").length == 22);

        // A second-half home goal at minute 70; the refresh must turn 0-1 into 1-1 and append the
        // scorer.
        JsonObject goal = JsonParser.parseString("{'type': 'goal', 'side': 'Home', 'period': 2, 'minute': 70, 'player': 'p2010'}").getAsJsonObject();
        server.store.ref.matches.get("900202").getAsJsonArray("events").add(goal);
        try {
            match.findViewById(R.id.icon).performClick();
            waitUntil(() -> header(match).equals("Juventus|1|-|1|Roma|"));
            waitUntil(() -> texts(match.findViewById(R.id.lista_tabellino)).endsWith("70'|Gonzalo Higuain|"));
        } finally {
            // Removes the same object again so the stored match keeps its original events.
            server.store.ref.matches.get("900202").getAsJsonArray("events").remove(goal);
        }
    }

    @Test
    public void matchWithoutDataShowsNoDataAndUnknownOrIncompleteMatchCloses() throws Exception {
        signIn(newEmail(), "prematchfan", "roma");
        MatchActivity match = deepLink(MatchActivity.class, "http://localhost/match/900301");
        ViewPager pager = (ViewPager) match.findViewById(R.id.news_holder);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View tab = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            waitUntil(() -> tab.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        }

        MatchActivity unknown = deepLink(MatchActivity.class, "http://localhost/match/123");
        waitUntil(unknown::isFinishing);
        // An intent with only match_id and result_1 is not enough: the activity finishes already
        // during setup, so no wait is needed.
        Intent incomplete = new Intent().putExtra("match_id", "900101").putExtra("result_1", "2");
        assertTrue(Robolectric.buildActivity(MatchActivity.class, incomplete).setup().get().isFinishing());
    }

    /** The match screen's header: home club, score, away club. */
    private static String header(MatchActivity match) {
        // Home name, score and away name share a grandparent view, read here as one string.
        return texts((View) match.findViewById(R.id.home_name).getParent().getParent());
    }

    private static MatchesActivity openResults(String screenName) throws Exception {
        HomeActivity home = openMenu(screenName, "roma");
        home.findViewById(R.id.risultati).performClick();
        return next(home, MatchesActivity.class);
    }

    /** The fragment's list once its first reply has filled it. */
    private static RecyclerView list(MatchesActivity activity, String tag, int id) throws Exception {
        waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible() && ((RecyclerView) f.getView().findViewById(id)).getChildCount() > 0;
        });
        // Looked up again after the wait, because the fragment found inside the lambda is not
        // kept.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private static View row(RecyclerView list, Object tag) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tag.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test, naming the tag, when no row on screen carries it.
        throw new AssertionError("no row " + tag);
    }
}
