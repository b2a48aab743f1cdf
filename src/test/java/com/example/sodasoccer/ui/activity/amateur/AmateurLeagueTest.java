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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The amateur league page: all competitions, then the league's tabs (news, intro, rules, data, teams). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AmateurLeagueTest {

    static ALeagueActivity league(String compId, String stage) throws Exception {
        return Amateur.open(ALeagueActivity.class, "comp_id", compId, "comp_season", "2018", "comp_name", "北京城市业余足球联赛",
                "compStage", stage);
    }

    static void page(ALeagueActivity a, int tab) throws Exception {
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(tab);
        TestHost.settle(1500);
    }

    @Test
    public void allCompetitionsOpenTheTappedLeague() throws Exception {
        AllAmateurMatchActivity all = Amateur.open(AllAmateurMatchActivity.class);
        String shown = Amateur.shown(all);
        assertTrue(shown, shown.contains("城市联赛") && shown.contains("高校杯") && shown.contains("共66场"));
        Amateur.tapText(all, "高校杯");
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(ALeagueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("comp_id"));
        assertEquals("2", next.getStringExtra("compStage"));
    }

    @Test
    public void dataTabOpensOnTheCurrentRoundAndStepsRounds() throws Exception {
        ALeagueActivity a = league("301", "1");
        String shown = Amateur.shown(a);
        assertTrue(shown, shown.contains("北京城市业余足球联赛") && shown.contains("第4轮") && shown.contains("东城竞技"));
        Amateur.tap(a, "tv_above_round");
        shown = Amateur.shown(a);
        assertTrue(shown, shown.contains("第3轮") && shown.contains("3 : 2") && shown.contains("0 : 1"));
        Amateur.tap(a, "tv_next_round");
        Amateur.tap(a, "tv_next_round");
        assertEquals("已经是最后一轮", ShadowToast.getTextOfLatestToast());
        Amateur.tap(a, "saicheng_rl_chooseround");
        Amateur.pick(a, 0);
        assertTrue(Amateur.shown(a).contains("2 : 0"));
        Amateur.tap(a, "tv_above_round");
        assertEquals("已经是第一轮", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void standingsScorersAndAssistsFollowTheResults() throws Exception {
        ALeagueActivity a = league("301", "1");
        Amateur.tap(a, "ll_jifen");
        RecyclerView rv = TestHost.view(a, "aledata_rv");
        assertEquals(4, rv.getAdapter().getItemCount());
        String first = TestHost.texts(rv.getChildAt(0));
        assertTrue(first, first.startsWith("1\n朝阳FC\n3\n2\n1\n0\n6\n3\n7"));
        Amateur.tap(rv.getChildAt(0));
        assertEquals("3011", shadowOf(a).getNextStartedActivity().getStringExtra("teamid"));
        Amateur.tap(a, "ll_shoker");
        assertTrue(TestHost.texts(rv.getChildAt(0)).startsWith("1\n周射手\n东城竞技\n4"));
        Amateur.tap(a, "ll_help");
        Amateur.tapText(a, "张中场");
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(AmateurPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("30113", player.getStringExtra("playid"));
    }

    @Test
    public void teamsTabListsTheClubsAndOpensOne() throws Exception {
        ALeagueActivity a = league("301", "1");
        page(a, 4);
        assertEquals(4, TestHost.<RecyclerView>view(a, "rv_team").getAdapter().getItemCount());
        Amateur.tapText(TestHost.view(a, "rv_team"), "海淀联");
        Intent team = shadowOf(a).getNextStartedActivity();
        assertEquals(AmateurTeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("3012", team.getStringExtra("teamid"));
        assertEquals("2018", team.getStringExtra("compseason"));
    }

    @Test
    public void newsIntroAndRulesTabsShowTheLeaguesPages() throws Exception {
        ALeagueActivity a = league("301", "1");
        page(a, 0);
        assertTrue(Amateur.shown(a).contains("城市联赛：朝阳FC 3比2 海淀联，补时绝杀"));
        page(a, 2);
        ViewGroup pager = TestHost.view(a, "viewpager");
        String urls = "";
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView web = pager.getChildAt(i).findViewById(com.example.sodasoccer.R.id.webView);
            urls += web == null ? "" : shadowOf(web).getLastLoadedUrl() + "\n";
        }
        String pages = API.URL_H5 + "/amateur/newhtml/";
        assertTrue(urls, urls.contains(pages + "profile.html?compId=301\n") && urls.contains(pages + "constitution.html?compId=301\n"));
    }

    @Test
    public void aCompetitionWithoutDataShowsNoDataAndNoTeams() throws Exception {
        ALeagueActivity a = league("304", "1");
        assertEquals(View.VISIBLE, TestHost.view(a, "nsv_root_view").getVisibility());
        page(a, 4);
        assertEquals(View.VISIBLE, TestHost.view(a, "rl_nocat").getVisibility());
    }

    @Test
    public void aFailedRequestShowsNoData() throws Exception {
        String url = API.URL_AMATEUR;
        API.URL_AMATEUR = "http://127.0.0.1:1";
        try {
            ALeagueActivity a = league("301", "1");
            assertEquals(View.VISIBLE, TestHost.view(a, "nsv_root_view").getVisibility());
        } finally {
            API.URL_AMATEUR = url;
        }
    }
}
