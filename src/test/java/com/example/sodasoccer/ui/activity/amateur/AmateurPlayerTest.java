/*
 * Opens AmateurPlayerActivity for player 30114 in competition 301, season 2018, and checks the
 * header and tab texts it fills from the server's answer. Each assertion compares the trimmed
 * texts of one named view. The second test picks another competition in the chooser and expects
 * the tabs to reload with that competition's figures.
 */
package com.example.sodasoccer.ui.activity.amateur;

import android.view.View;

import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The amateur player page: header, tabs 信息/数据/比赛, choosing another competition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AmateurPlayerTest {

    @Rule
    public final TestHost host = new TestHost();

    static AmateurPlayerActivity player(String id) throws Exception {
        return TestHost.open(AmateurPlayerActivity.class, "compid", "301", "playid", id, "playname", "球迷小明", "compseason", "2018",
                "compstage", "1");
    }

    /**
     * Collects all texts under the named view and trims them, so leading or trailing whitespace
     * does not matter.
     */
    static String text(AmateurPlayerActivity a, String id) {
        return TestHost.texts(TestHost.<View>view(a, id)).trim();
    }

    @Test
    public void headerAndTabsShowThePlayersSeason() throws Exception {
        AmateurPlayerActivity a = player("30114");
        assertEquals("朝阳FC", text(a, "team_name"));
        assertEquals("前锋", text(a, "tv_weizhi"));
        assertEquals("9", text(a, "tv_shirtNumber"));
        assertEquals("2017城市联赛冠军", text(a, "tv_honor"));
        assertEquals("178cm", text(a, "tv_height"));
        assertEquals("右脚", text(a, "tv_foot"));
        assertEquals("3", text(a, "tv_goal"));
        assertEquals("1", text(a, "tv_assist"));
        assertEquals("3", text(a, "tv_stadium"));
        String matches = text(a, "rv_match");
        // Match rows begin with the competition and the round, for example "城市联赛第1轮-".
        assertTrue(matches, matches.startsWith("城市联赛第1轮-") && matches.contains("西城联队"));
    }

    @Test
    public void choosingAnotherCompetitionReloadsTheTabs() throws Exception {
        AmateurPlayerActivity a = player("30114");
        // ll_match opens the competition chooser, where entry 1 is 2018五人制.
        TestHost.tap(a, "ll_match");
        TestHost.pick(a, 1);
        assertEquals("2018五人制", text(a, "tv_choose_match"));
        // That competition shows no goals, and its tab shows the no-data view rl_nocat.
        assertEquals("0", text(a, "tv_goal"));
        assertEquals(View.VISIBLE, TestHost.view(a, "rl_nocat").getVisibility());
    }
}
