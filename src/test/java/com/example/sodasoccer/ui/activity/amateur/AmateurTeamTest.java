package com.example.sodasoccer.ui.activity.amateur;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The amateur team page: header, tabs 动态/赛程/阵容/数据, choosing another competition, posting for members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AmateurTeamTest {

    @After
    public void logout() {
        Amateur.logout();
    }

    static AmateurTeamActivity team(String teamId) throws Exception {
        return Amateur.open(AmateurTeamActivity.class, "compid", "301", "teamid", teamId, "compseason", "2018", "compstage", "1",
                "teamname", "");
    }

    static String text(AmateurTeamActivity a, String id) {
        return TestHost.texts(TestHost.<View>view(a, id)).trim();
    }

    @Test
    public void headerAndScheduleShowTheTeamsSeason() throws Exception {
        AmateurTeamActivity a = team("3011");
        assertEquals("朝阳FC", text(a, "tv_team_name"));
        assertEquals("4名队员", text(a, "tv_score"));
        assertEquals("2017城市联赛冠军", text(a, "tv_honor"));
        assertEquals("2018城市联赛", text(a, "tv_choose_match"));
        assertTrue(text(a, "ll_data").endsWith("朝阳FC\n3\n:\n2\n海淀联"));
        String coming = text(a, "lv_match_no");
        assertTrue(coming, coming.contains("东城竞技") && !coming.contains("西城联队"));
    }

    @Test
    public void lineupAndDataTabs() throws Exception {
        AmateurTeamActivity a = team("3011");
        assertEquals("6", text(a, "tv_goal_number"));
        assertEquals("3", text(a, "tv_lose_number"));
        assertEquals("14", text(a, "tv_jiao_number"));
        Amateur.tapText(TestHost.view(a, "lv_qianfeng"), "球迷小明");
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(AmateurPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("30114", player.getStringExtra("playid"));
        assertEquals("301", player.getStringExtra("compid"));
    }

    @Test
    public void choosingAnotherCompetitionReloadsTheTabs() throws Exception {
        AmateurTeamActivity a = team("3011");
        Amateur.tap(a, "ll_match");
        Amateur.pick(a, 1);
        assertEquals("2018五人制", text(a, "tv_choose_match"));
        assertEquals("0", text(a, "tv_goal_number"));
        assertEquals("", text(a, "tv_honor"));
    }

    @Test
    public void trendsTabShowsTheTeamsPostsAndOnlyMembersMayPost() throws Exception {
        Amateur.login(101);
        AmateurTeamActivity a = team("3011");
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(0);
        TestHost.settle(500);
        String posts = text(a, "rv_trends");
        assertTrue(posts, posts.contains("朝阳FC周六上午训练，欢迎新队员加入！") && posts.contains("3比2拿下海淀联，兄弟们辛苦了"));
        Amateur.tap(a, "iv_pen");
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoSelectionActivity.class.getName(), post.getComponent().getClassName());
        ReleaseDynamics rd = (ReleaseDynamics) post.getSerializableExtra("rd");
        assertEquals("3011", rd.getTag());
        assertEquals("02", rd.getStype());
        assertEquals(101, rd.getUserId());
        a = team("3012");
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(0);
        TestHost.settle(500);
        assertEquals(View.GONE, TestHost.view(a, "iv_pen").getVisibility());
        assertEquals("", text(a, "rv_trends"));
    }
}
