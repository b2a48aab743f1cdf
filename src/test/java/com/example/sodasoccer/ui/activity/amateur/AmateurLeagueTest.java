/*
 * Walks the amateur competition screens: the list of all competitions, then ALeagueActivity's
 * pager of news, intro, rules, data and team tabs, opened with a competition id, season 2018 and a
 * stage passed as intent extras. Competition 301 has full data and 304 has none, while pointing
 * API.URL_AMATEUR at a refused address makes the request fail. The helpers open a league and
 * switch pager pages, settling after each switch so that page's content can load before its views
 * are read.
 */
package com.example.sodasoccer.ui.activity.amateur;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.ALeagueActivity;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.activity.AllAmateurMatchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The amateur league page: all competitions, then the league's tabs (news, intro, rules, data, teams). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AmateurLeagueTest {

    @Rule
    public final TestHost host = new TestHost();

    /**
     * TestHost.open takes the extras as alternating name and value strings.
     */
    static ALeagueActivity league(String compId, String stage) throws Exception {
        return TestHost.open(ALeagueActivity.class, "comp_id", compId, "comp_season", "2018", "comp_name", "北京城市业余足球联赛",
                "compStage", stage);
    }

    static void page(ALeagueActivity a, int tab) {
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(tab);
        // Settling 1.5 s lets the new page's request and layout finish before any assertion reads
        // it.
        TestHost.settle(1500);
    }

    @Test
    public void allCompetitionsOpenTheTappedLeague() throws Exception {
        AllAmateurMatchActivity all = TestHost.open(AllAmateurMatchActivity.class);
        // "共66场" is shown in the list next to the competitions.
        TestHost.shown(all, "城市联赛", "高校杯", "共66场");
        TestHost.tapText(all.getWindow().getDecorView(), "高校杯");
        Intent next = TestHost.started();
        assertEquals(ALeagueActivity.class.getName(), next.getComponent().getClassName());
        // Tapping 高校杯 passes its id, 302, and its stage, 2.
        assertEquals("302", next.getStringExtra("comp_id"));
        assertEquals("2", next.getStringExtra("compStage"));
    }

    @Test
    public void dataTabOpensOnTheCurrentRoundAndStepsRounds() throws Exception {
        ALeagueActivity a = league("301", "1");
        // The data tab opens on round 4, the current one.
        TestHost.shown(a, "北京城市业余足球联赛", "第4轮", "东城竞技");
        TestHost.tap(a, "tv_above_round");
        // One round back is round 3, with its scores.
        TestHost.shown(a, "第3轮", "3 : 2", "0 : 1");
        TestHost.tap(a, "tv_next_round");
        TestHost.tap(a, "tv_next_round");
        // Two steps forward from round 3 reach round 4 and then hit the end, so round 4 is the
        // last round.
        assertEquals("已经是最后一轮", TestHost.toast());
        TestHost.tap(a, "saicheng_rl_chooseround");
        // The chooser's first entry is round 1: one more step back after picking it reports the
        // first round.
        TestHost.pick(a, 0);
        TestHost.shown(a, "2 : 0");
        TestHost.tap(a, "tv_above_round");
        assertEquals("已经是第一轮", TestHost.toast());
    }

    @Test
    public void standingsScorersAndAssistsFollowTheResults() throws Exception {
        ALeagueActivity a = league("301", "1");
        TestHost.tap(a, "ll_jifen");
        RecyclerView rv = TestHost.view(a, "aledata_rv");
        // Four teams in the standings.
        assertEquals(4, rv.getAdapter().getItemCount());
        String first = TestHost.texts(rv.getChildAt(0));
        // The 3, 2, 1 and 0 fit played, wins, draws and losses, and the closing 7 fits 2 × 3 + 1
        // points.
        assertTrue(first, first.startsWith("1\n朝阳FC\n3\n2\n1\n0\n6\n3\n7"));
        TestHost.tap(rv.getChildAt(0));
        // Tapping the team row opens that team by its id.
        assertEquals("3011", TestHost.started().getStringExtra("teamid"));
        TestHost.tap(a, "ll_shoker");
        // Scorers reuse the same RecyclerView, so the earlier rv reference stays valid after the
        // switch.
        assertTrue(TestHost.texts(rv.getChildAt(0)).startsWith("1\n周射手\n东城竞技\n4"));
        TestHost.tap(a, "ll_help");
        TestHost.tapText(a.getWindow().getDecorView(), "张中场");
        Intent player = TestHost.started();
        assertEquals(AmateurPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Tapping an assist provider opens AmateurPlayerActivity with that player's id.
        assertEquals("30113", player.getStringExtra("playid"));
    }

    @Test
    public void teamsTabListsTheClubsAndOpensOne() throws Exception {
        ALeagueActivity a = league("301", "1");
        page(a, 4);
        assertEquals(4, TestHost.<RecyclerView>view(a, "rv_team").getAdapter().getItemCount());
        // The team's id and the league's season are both passed on.
        TestHost.tapText(TestHost.view(a, "rv_team"), "海淀联");
        Intent team = TestHost.started();
        assertEquals(AmateurTeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("3012", team.getStringExtra("teamid"));
        assertEquals("2018", team.getStringExtra("compseason"));
    }

    @Test
    public void newsIntroAndRulesTabsShowTheLeaguesPages() throws Exception {
        ALeagueActivity a = league("301", "1");
        page(a, 0);
        TestHost.shown(a, "城市联赛：朝阳FC 3比2 海淀联，补时绝杀");
        page(a, 2);
        ViewGroup pager = TestHost.view(a, "viewpager");
        String urls = "";
        // The pager may not keep every page as a child, so each child that holds a WebView adds
        // its last url, and a child without one adds nothing.
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView web = pager.getChildAt(i).findViewById(com.example.sodasoccer.R.id.webView);
            // Each url ends with a newline, so the checks below only match complete urls and
            // compId=301 cannot match a longer id.
            urls += web == null ? "" : shadowOf(web).getLastLoadedUrl() + "\n";
        }
        String pages = API.URL_H5 + "/amateur/newhtml/";
        assertTrue(urls, urls.contains(pages + "profile.html?compId=301\n") && urls.contains(pages + "constitution.html?compId=301\n"));
    }

    @Test
    public void aCompetitionWithoutDataShowsNoDataAndNoTeams() throws Exception {
        ALeagueActivity a = league("304", "1");
        // For 304 the no-data container is visible straight away.
        assertEquals(View.VISIBLE, TestHost.view(a, "nsv_root_view").getVisibility());
        page(a, 4);
        assertEquals(View.VISIBLE, TestHost.view(a, "rl_nocat").getVisibility());
    }

    @Test
    public void aFailedRequestShowsNoData() throws Exception {
        String url = API.URL_AMATEUR;
        // The request fails against this address, so the screen must show its no-data view; the
        // static field is put back in finally.
        API.URL_AMATEUR = "http://127.0.0.1:1";
        try {
            ALeagueActivity a = league("301", "1");
            assertEquals(View.VISIBLE, TestHost.view(a, "nsv_root_view").getVisibility());
        } finally {
            API.URL_AMATEUR = url;
        }
    }
}
