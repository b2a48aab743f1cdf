package com.example.sodasoccer.ui.activity.amateur;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.ALeagueActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.ui.fragment.AleagueFragments.AleagueMatchFragment;
import com.example.sodasoccer.ui.fragment.AleagueInFragments.IntroFragment;
import com.example.sodasoccer.ui.fragment.AleagueInFragments.RuleFragment;
import com.example.sodasoccer.ui.fragment.AleagueInFragments.TrendsFragment;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The amateur fragments that no screen hosts: old competitions list, a competition's dynamics, intro and rules pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AmateurFragmentsTest {

    @After
    public void logout() {
        Amateur.logout();
    }

    @Test
    public void competitionsListShowsMyLeagueTheOthersAndTheirNews() throws Exception {
        Amateur.login(101);
        AleagueMatchFragment list = new AleagueMatchFragment();
        FragmentActivity a = Amateur.host(list);
        list.requestData();
        TestHost.settle(2000);
        String shown = Amateur.shown(a);
        assertTrue(shown, shown.contains("朝阳FC") && shown.contains("其他线下赛事") && !shown.contains("高校杯"));
        assertTrue(shown, shown.contains("城市联赛：朝阳FC 3比2 海淀联，补时绝杀"));
        Amateur.tap(a, "aleaguehead_iv_packup");
        assertTrue(Amateur.shown(a).contains("2支球队"));
        Amateur.tapText(a, "高校杯");
        Intent league = shadowOf(a).getNextStartedActivity();
        assertEquals(ALeagueActivity.class.getName(), league.getComponent().getClassName());
        assertEquals("302", league.getStringExtra("comp_id"));
    }

    @Test
    public void competitionDynamicsOpenAPostAndPostingNeedsALogin() throws Exception {
        FragmentActivity a = Amateur.host(TrendsFragment.newInstance("301"));
        Amateur.tapText(a, "城市联赛第一轮观赛记录：东城竞技客场2比0");
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(StateDetailActicity.class.getName(), post.getComponent().getClassName());
        assertEquals(7003, post.getIntExtra("dynamicId", 0));
        Amateur.tap(a, "iv_pen");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introAndRulesLoadTheLeaguesPages() throws Exception {
        FragmentActivity a = Amateur.host(IntroFragment.newInstance("301", "2018", "1"));
        assertEquals(API.URL_H5 + "/amateur/newhtml/profile.html?compId=301", shadowOf(TestHost.<WebView>view(a, "web_introduction")).getLastLoadedUrl());
        a = Amateur.host(RuleFragment.newInstance("302", "2018", "2"));
        assertEquals(API.URL_H5 + "/amateur/newhtml/constitution.html?compId=302", shadowOf(TestHost.<WebView>view(a, "web_rule")).getLastLoadedUrl());
    }
}
