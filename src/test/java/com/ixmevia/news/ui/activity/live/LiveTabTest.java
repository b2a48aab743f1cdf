package com.ixmevia.news.ui.activity.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.ui.activity.AmeateurMatchActivity;
import com.ixmevia.news.ui.fragment.main.MainLiveFragment;
import com.ixmevia.news.ui.fragment.news.TopLiveFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.settle;
import static com.ixmevia.news.ui.activity.live.Lives.inDialog;
import static com.ixmevia.news.ui.activity.live.Lives.inRow;
import static com.ixmevia.news.ui.activity.live.Lives.next;
import static com.ixmevia.news.ui.activity.live.Lives.shown;
import static com.ixmevia.news.ui.activity.live.Lives.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live tab (lives by day, subscribe, private code), the news tab's live list, and the old amateur match page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveTabTest {

    @After
    public void tearDown() throws Exception {
        Lives.signIn(1, "");
    }

    private FragmentActivity show(Fragment fragment, String... wanted) throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shown(a, wanted);
        return a;
    }

    @Test
    public void liveTabListsLivesByDayAndOpensTheTappedMatchRoom() throws Exception {
        Lives.signIn(101, "球迷小明");
        // 昨天到明天按天列出（列表短时接着加载以后的），更早的不列
        FragmentActivity a = show(new MainLiveFragment(), "老王侃球：曼联vs切尔西", "高校杯半决赛", "城市联赛第4轮", "老王夜话");
        assertFalse(texts(a).contains("城市联赛第3轮"));
        inRow(a, "北大", null).performClick();
        assertEquals("504", next(AmateurMatchActivity.class).getStringExtra("live_id"));
    }

    @Test
    public void subscribingALiveIsKeptForTheUser() throws Exception {
        Lives.signIn(101, "球迷小明");
        FragmentActivity a = show(new MainLiveFragment(), "赛前直播");
        CheckBox gz = (CheckBox) inRow(a, "赛前直播", "cb_gz");
        assertFalse(gz.isChecked());
        try {
            gz.performClick();
            Lives.server("/video/vedio/mobLive_qryMobLiveList3.htm?userId=101", "\"datas3\":[505,507]");
            Lives.quiet();
            assertTrue(gz.isChecked());
        } finally {
            Lives.call("/video/vedio/mobLive_subscribeLive.htm?id=507&userId=101&stype=N");
        }
    }

    @Test
    public void privateLiveIsEnteredWithItsSixDigitCode() throws Exception {
        Lives.signIn(101, "球迷小明");
        FragmentActivity a = show(new MainLiveFragment(), "高校杯半决赛");
        a.findViewById(Lives.id("iv_secretlive")).performClick();
        settle(300);
        ((EditText) inDialog("code_et")).setText("24681");
        inDialog("rl_enterlive").performClick();
        Lives.toast("请输入正确口令");

        a.findViewById(Lives.id("iv_secretlive")).performClick();
        settle(300);
        ((EditText) inDialog("code_et")).setText("246810");
        inDialog("rl_enterlive").performClick();
        Intent next = next(PullLiveActivity.class);
        assertEquals("601", ((LiveDetailBean) next.getSerializableExtra("datas")).getId());
    }

    @Test
    public void newsLiveListShowsRunningLivesThenReplays() throws Exception {
        FragmentActivity a = show(new TopLiveFragment(), "老王带你看利物浦vs热刺");
        assertFalse(texts(a).contains("老王侃球：曼联vs切尔西"));
        a.findViewById(Lives.id("home_live_hande_right")).performClick();
        shown(a, "老王侃球：曼联vs切尔西");
        assertFalse(texts(a).contains("老王带你看利物浦vs热刺"));
    }

    @Test
    public void anchorCancelsAWaitingLiveInTheNewsLiveList() throws Exception {
        Lives.signIn(102, "绿茵老王");
        FragmentActivity a = show(new TopLiveFragment(), "老王带你看利物浦vs热刺");
        ((RecyclerView) a.findViewById(Lives.id("rv"))).scrollToPosition(4);
        shown(a, "老王夜话");
        try {
            Lives.find(inRow(a, "老王夜话", null), "取消直播").performClick();
            Lives.positive();
            Lives.server("/video/vedio/mobLive_qryDetailById.htm?id=508", "\"liveStatus\":4");
            Lives.quiet();
            assertFalse(texts(a).contains("老王夜话"));
        } finally {
            Lives.call("/video/vedio/mobLive_updateLiveStatus.htm?id=508&live.liveStatus=2");
        }
    }

    @Test
    public void oldAmateurMatchPageShowsTheMatch() throws Exception {
        shown(Robolectric.buildActivity(AmeateurMatchActivity.class, new Intent().putExtra("matchid", "8105")
                .putExtra("compid", "301").putExtra("compSeason", "2018").putExtra("compStage", "1")).setup().get(),
                "朝阳FCvs海淀联", "朝阳体育场");
    }
}
