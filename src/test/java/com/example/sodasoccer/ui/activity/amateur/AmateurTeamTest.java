/*
 * Robolectric tests that open the amateur team screen through TestHost with a fixed competition
 * 301, season 2018 and stage 1, then compare the trimmed, newline-joined text of views looked up
 * by id name. Tests that need a member store a UserBean membership in PrefUtils before logging in.
 * Tabs load asynchronously, so each test pages the ViewPager and then calls settle before reading
 * a list. The comment test goes from the team list to the detail screen built from the started
 * intent, and then back, to check that the row counts refresh.
 */
package com.example.sodasoccer.ui.activity.amateur;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The amateur team page: header, tabs 动态/赛程/阵容/数据, choosing another competition, posting for members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AmateurTeamTest {

    /**
     * Each test gets its own TestHost rule; DynamicsTest also reuses this class's static
     * logInAsPlayer.
     */
    @Rule
    public final TestHost host = new TestHost();

    /**
     * Extras go in as key/value pairs; teamname is empty, so the 朝阳FC asserted in the header has
     * to come from the loaded team data rather than from this extra.
     */
    static AmateurTeamActivity team(String teamId) throws Exception {
        return TestHost.open(AmateurTeamActivity.class, "compid", "301", "teamid", teamId, "compseason", "2018", "compstage", "1",
                "teamname", "");
    }

    /** 球迷小明 (101), a player (30114) of 朝阳FC (3011) in 城市联赛: a login itself saves no team. */
    static void logInAsPlayer() throws Exception {
        // Gson reads the unquoted, single-quoted JSON into a UserBean with one infos entry linking
        // player 30114 to club 3011 in competition 301; the trends test sees the post button on
        // team 3011 and not on 3012 with this entry saved.
        PrefUtils.setUserInfo(new Gson().fromJson("{infos:[{clubId:'3011',playerId:'30114',compId:'301',season:'2018',stage:'1'}]}",
                UserBean.class));
        // User 101 is also the userId the post payload is expected to carry.
        TestHost.logIn(101);
    }

    /**
     * The view's text, children included, is joined with newlines and trimmed, so a whole
     * container can be compared as one string, as the ll_data check does.
     */
    static String text(AmateurTeamActivity a, String id) {
        return TestHost.texts(TestHost.<View>view(a, id)).trim();
    }

    /**
     * Looks the id up inside a single list row, so one post's comment count isn't read from
     * another post.
     */
    static String text(View row, String id) {
        return TestHost.texts(TestHost.<View>view(row, id)).trim();
    }

    @Test
    public void headerAndScheduleShowTheTeamsSeason() throws Exception {
        AmateurTeamActivity a = team("3011");
        assertEquals("朝阳FC", text(a, "tv_team_name"));
        assertEquals("4名队员", text(a, "tv_score"));
        assertEquals("2017城市联赛冠军", text(a, "tv_honor"));
        assertEquals("2018城市联赛", text(a, "tv_choose_match"));
        // The latest result's cells come out one per line: home team, goals, colon, goals, away
        // team.
        assertTrue(text(a, "ll_data").endsWith("朝阳FC\n3\n:\n2\n海淀联"));
        String coming = text(a, "lv_match_no");
        // The whole upcoming list is the failure message; it must hold 东城竞技 and must not hold
        // 西城联队.
        assertTrue(coming, coming.contains("东城竞技") && !coming.contains("西城联队"));
    }

    @Test
    public void lineupAndDataTabs() throws Exception {
        AmateurTeamActivity a = team("3011");
        assertEquals("6", text(a, "tv_goal_number"));
        assertEquals("3", text(a, "tv_lose_number"));
        assertEquals("14", text(a, "tv_jiao_number"));
        // Tapping the name in the forwards list starts the player screen; its extras carry the
        // player id and the team's competition, not the team id.
        TestHost.tapText(TestHost.view(a, "lv_qianfeng"), "球迷小明");
        Intent player = TestHost.started();
        assertEquals(AmateurPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("30114", player.getStringExtra("playid"));
        assertEquals("301", player.getStringExtra("compid"));
    }

    @Test
    public void choosingAnotherCompetitionReloadsTheTabs() throws Exception {
        AmateurTeamActivity a = team("3011");
        // Opening the competition chooser and picking index 1 switches to 2018五人制, which has no
        // goals and no honour, so both checks show that the tabs reloaded for the new competition.
        TestHost.tap(a, "ll_match");
        TestHost.pick(a, 1);
        assertEquals("2018五人制", text(a, "tv_choose_match"));
        assertEquals("0", text(a, "tv_goal_number"));
        assertEquals("", text(a, "tv_honor"));
    }

    @Test
    public void trendsTabShowsTheTeamsPostsAndOnlyMembersMayPost() throws Exception {
        logInAsPlayer();
        AmateurTeamActivity a = team("3011");
        // Page 0 is the trends tab; settle(500) lets its list load before the text is read.
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(0);
        TestHost.settle(500);
        String posts = text(a, "rv_trends");
        assertTrue(posts, posts.contains("朝阳FC周六上午训练，欢迎新队员加入！") && posts.contains("3比2拿下海淀联，兄弟们辛苦了"));
        TestHost.tap(a, "iv_pen");
        Intent post = TestHost.started();
        assertEquals(PhotoSelectionActivity.class.getName(), post.getComponent().getClassName());
        // The payload ties the post to the team: tag is the team id, stype "02", and userId comes
        // from the login.
        ReleaseDynamics rd = (ReleaseDynamics) post.getSerializableExtra("rd");
        assertEquals("3011", rd.getTag());
        assertEquals("02", rd.getStype());
        assertEquals(101, rd.getUserId());
        // On team 3012, where the stored membership doesn't apply, the pen is hidden and no posts
        // are listed.
        a = team("3012");
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(0);
        TestHost.settle(500);
        assertEquals(View.GONE, TestHost.view(a, "iv_pen").getVisibility());
        assertEquals("", text(a, "rv_trends"));
    }

    @Test
    public void commentOnTheSecondPostIsCountedOnThatPost() throws Exception {
        TestHost.logIn(107);
        AmateurTeamActivity a = team("3011");
        TestHost.<ViewPager>view(a, "viewpager").setCurrentItem(0);
        TestHost.settle(500);
        String first = "朝阳FC周六上午训练，欢迎新队员加入！", second = "3比2拿下海淀联，兄弟们辛苦了";
        // The first post's count is kept as text and only checked for being unchanged; the second
        // is parsed so that exactly one more can be expected.
        String firstCount = text(TestHost.row(a, first), "tv_comment_num");
        int secondCount = Integer.parseInt(text(TestHost.row(a, second), "tv_comment_num"));
        TestHost.tapText(TestHost.view(a, "rv_trends"), second);
        // Robolectric records the started intent without launching it, so the detail screen is
        // opened by hand from that intent.
        StateDetailActicity d = TestHost.open(StateDetailActicity.class, TestHost.started(StateDetailActicity.class));
        TestHost.tap(d, "news_et_comment");
        TestHost.send(d, "周六见");
        assertEquals("评论成功", TestHost.toast());
        // After going back and settling, only the commented post's count may have moved: 3 before
        // the comment would have to read 4.
        d.onBackPressed();
        TestHost.settle(500);
        assertEquals("" + (secondCount + 1), text(TestHost.row(a, second), "tv_comment_num"));
        assertEquals(firstCount, text(TestHost.row(a, first), "tv_comment_num"));
    }
}
