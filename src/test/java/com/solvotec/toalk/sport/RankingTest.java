/*
 * Opens the rankings screen as a fan of Roma and reads its tables through the ViewPager. pager()
 * waits until the expected number of pages exists, and page() turns a page's fragment into the
 * text of its rows, six values per club. The first test checks the default competition and its
 * three tables; the second picks a group competition from the menu and expects one page per group.
 */
package com.solvotec.toalk.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.ClassificaActivity;

import org.junit.Test;

/** Rankings: my club's competition as home / overall / away tables, or one tab per group. */
public class RankingTest extends SportTest {

    @Test
    public void myClubsCompetitionInHomeOverallAndAwayTables() throws Exception {
        ClassificaActivity ranking = openRanking("rankingfan");
        ViewPager pager = pager(ranking, 3);
        assertEquals("Serie A|", texts(ranking.findViewById(R.id.titleToolbar)));
        assertEquals("Casa|Generale|Trasferta|", texts(ranking.findViewById(R.id.sliding_tabs)));
        // The overall table, in the middle, is the page shown first.
        assertEquals(1, pager.getCurrentItem());
        // position, points, goal difference, for:against, played, club
        assertEquals("1|4|1|2:1|2|Inter|2|3|1|2:1|1|Roma|3|1|-1|1:2|2|Milan|4|0|-1|1:2|1|Juventus|", page(pager, 1));
        // Home table: Roma leads on 3 points from 1 played, scoring 2 and conceding 1, so a
        // difference of 1.
        assertTrue(page(pager, 0).startsWith("1|3|1|2:1|1|Roma|2|3|1|1:0|1|Inter|"));
        assertTrue(page(pager, 2).startsWith("1|1|0|1:1|1|Inter|"));
    }

    @Test
    public void aGroupCompetitionPickedFromTheMenuHasOneTabPerGroup() throws Exception {
        ClassificaActivity ranking = openRanking("groupsfan");
        ViewPager pager = pager(ranking, 3);
        shadowOf(ranking).clickMenuItem(R.id.select_comp);
        waitUntil(() -> true);
        RecyclerView comps = (RecyclerView) ranking.findViewById(R.id.campionati);
        assertEquals("Serie A|Serie B|Premier League|Liga|Bundesliga|Ligue 1|Champions League|Europa League|", texts(comps));
        for (int i = 0; i < comps.getChildCount(); i++) {
            // The row tagged 5 is the Champions League, whose groups replace the three tables.
            if ("5".equals(comps.getChildAt(i).getTag())) {
                comps.getChildAt(i).performClick();
            }
        }
        // Both the adapter count and the laid-out pages must drop to two before the tabs are read.
        waitUntil(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2);
        assertEquals("Champions League|", texts(ranking.findViewById(R.id.titleToolbar)));
        assertEquals("Group A|Group B|", texts(ranking.findViewById(R.id.sliding_tabs)));
        // Group A: Milan has 3 points after beating Juventus 1:0, Juventus has 0 points and a
        // difference of -1.
        assertEquals("1|3|1|1:0|1|Milan|2|0|-1|0:1|1|Juventus|", page(pager, 0));
        assertEquals("1|1|0|0:0|1|Inter|2|1|0|0:0|1|Roma|", page(pager, 1));
    }

    private static ClassificaActivity openRanking(String screenName) throws Exception {
        HomeActivity home = openMenu(screenName, "roma");
        home.findViewById(R.id.classifica).performClick();
        return next(home, ClassificaActivity.class);
    }

    /** The ranking's pager once it holds its tables. */
    private static ViewPager pager(ClassificaActivity ranking, int tables) throws Exception {
        // news_holder may not exist yet, so it is checked for null before its pages are counted.
        waitUntil(() -> ranking.findViewById(R.id.news_holder) != null
                && ((ViewPager) ranking.findViewById(R.id.news_holder)).getChildCount() == tables);
        return (ViewPager) ranking.findViewById(R.id.news_holder);
    }

    /** What the table on the pager's page shows. */
    private static String page(ViewPager pager, int position) {
        return texts(((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView());
    }
}
