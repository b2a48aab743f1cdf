/*
 * Robolectric tests for the pro match centre and the H5 match pages. The match centre is opened
 * the way the lists open it, with the period passed as a tabPosition string, and the period
 * decides which ViewPager page shows first: 8 gives page 3, 2 gives page 2 and 1 gives page 0.
 * Header checks look for text inside the appbar, and report() finds the web fragment that loaded
 * the 赛况 page and returns the page as served. The H5 pages are only created, then checked for the
 * URL their WebView loaded.
 */
package com.example.sodasoccer.ui.activity.data;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.NewMatchActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseWebFragment;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The match centre: header by match state, the H5 tab chosen by the period, tapping a team; the H5 match page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MatchCentreTest {

    /**
     * One TestHost rule per test; the static imports let view, tap, shows and the like be called
     * bare.
     */
    @Rule
    public final TestHost host = new TestHost();

    /** As the schedule and score lists open it (matchId, compId, compSeason, and the period as tabPosition). */
    private static ProfessionMatchActivity open(String matchId, String compId, String period) throws Exception {
        // Every extra is a string, tabPosition included, and the season is fixed at 2018.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfessionMatchActivity.class)
                .putExtra("matchId", matchId).putExtra("compId", compId).putExtra("compSeason", "2018")
                .putExtra("tabPosition", period);
        return TestHost.open(ProfessionMatchActivity.class, intent);
    }

    /** The 赛况 page of the match the match centre loaded, as served. */
    private static String report(ProfessionMatchActivity a, String matchId) throws Exception {
        // Only BaseWebFragment instances have a WebView; among those, the one that last loaded
        // saikuang.html for this match is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            WebView web = f instanceof BaseWebFragment ? ((BaseWebFragment) f).getmWebView() : null;
            if (web != null && shadowOf(web).getLastLoadedUrl().contains("saikuang.html?matchId=" + matchId)) {
                return pageLoaded(web);
            }
        }
        // An empty result lets the caller's assertion fail with the report as its message instead
        // of a null pointer.
        return "";
    }

    @Test
    public void finishedMatchShowsHalfAndFullTimeAndOpensOnTheReport() throws Exception {
        // Period "8" is a finished match: full time, half time and the highlights button show, and
        // page 3 is selected.
        ProfessionMatchActivity a = open("9001", "133", "8");
        View header = view(a, "appbar");
        assertTrue(shows(header, "曼联") && shows(header, "切尔西") && shows(header, "老特拉福德"));
        assertTrue(shows(header, "英超第5轮") && shows(header, "2:1") && shows(header, "半场 0:1"));
        assertEquals(View.VISIBLE, view(a, "iv_jijin").getVisibility());
        assertEquals(3, ((ViewPager) view(a, "vp")).getCurrentItem());
        // the 赛况 page is built from this match's record
        String report = report(a, "9001");
        assertTrue(report, report.contains("全场 2:1") && report.contains("半场 0:1"));
        // so are the highlights
        tap(a, "iv_jijin");
        // Opens the highlights dialog and taps its first row.
        tap(row((RecyclerView) view(dialog(a, "XDialog"), "recyclerView"), 0));
        // The started web page's URL minus API.URL is requested as a server path, so the
        // highlights page can be checked for this match's score.
        String video = server(started(BaseWebActivity.class).getStringExtra("key_webview_url").replace(API.URL, ""), null);
        assertTrue(video, video.contains("全场集锦") && video.contains("全场 2:1"));

        // Tapping the home crest opens the team page for home team 101 in the same competition
        // 133.
        tap(a, "iv_home");
        Intent team = started(NewTeamActivity.class);
        assertEquals("101", team.getStringExtra("teamid"));
        assertEquals("133", team.getStringExtra("compid"));
    }

    @Test
    public void upcomingMatchCountsDownToKickoff() throws Exception {
        // Period "1" is an upcoming match, which opens on page 0.
        ProfessionMatchActivity a = open("9005", "45", "1");
        assertTrue(shows(view(a, "appbar"), "距比赛开始") && shows(view(a, "appbar"), "22:15"));
        // kickoff is tomorrow at 22:15: a day or more ahead, or less late in the evening
        assertTrue(texts(view(a, "tv_daotime")).matches("(\\d+天 \\d+时 \\d+分|\\d+时 \\d+分 \\d+秒)\\n"));
        assertEquals(0, ((ViewPager) view(a, "vp")).getCurrentItem());
    }

    @Test
    public void liveMatchShowsTheScoreAndMinuteAndHalfTimeTheBreak() throws Exception {
        // Period "2" is a live match: score and minute show, and page 2 is selected.
        ProfessionMatchActivity a = open("9003", "133", "2");
        assertTrue(shows(view(a, "appbar"), "1 : 0") && shows(view(a, "appbar"), "35'"));
        assertEquals(2, ((ViewPager) view(a, "vp")).getCurrentItem());
        String report = report(a, "9003");
        // The live report shows the first-half line and no full-time line.
        assertTrue(report, report.contains("上半场 35' 1:0") && !report.contains("全场"));
        // Period "3" at half time shows 中场 in the header.
        ProfessionMatchActivity b = open("9004", "10", "3");
        assertTrue(shows(view(b, "appbar"), "欧冠小组赛第2轮") && shows(view(b, "appbar"), "中场"));
    }

    @Test
    public void unknownMatchLeavesTheHeaderEmpty() throws Exception {
        // For unknown match 1 the header stays empty and tapping the crest starts nothing.
        ProfessionMatchActivity a = open("1", "133", "1");
        assertEquals("", texts(view(a, "tv_home")));
        tap(a, "iv_home");
        assertEquals(null, started());
    }

    @Test
    public void h5MatchPagesLoadTheirAddress() throws Exception {
        // The URL is built from the cdn_server string resource, so the check follows whatever
        // server the resources name.
        String url = RuntimeEnvironment.getApplication().getString(com.example.sodasoccer.R.string.cdn_server)
                + "apphtml/applehtml/match.html?matchId=9001&compId=133&compSeason=2018";
        for (Class<? extends BaseWebActivity> page : Arrays.asList(MatchActivity.class, NewMatchActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("key_webview_url", url)
                    .putExtra("key_webview_title", "曼联vs切尔西").putExtra("homeName", "曼联").putExtra("awayName", "切尔西");
            // Only create() is run, so the URL has to be loaded by the end of onCreate.
            BaseWebActivity a = build(page, intent).create().get();
            assertEquals(url, shadowOf((WebView) view(a, "web_wv")).getLastLoadedUrl());
        }
    }
}
