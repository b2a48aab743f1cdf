package com.ixmevia.news.ui.activity.live;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.ui.activity.AmeateurMatchActivity;
import com.ixmevia.news.ui.fragment.main.MainLiveFragment;
import com.ixmevia.news.ui.fragment.news.TopLiveFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.dialog;
import static com.example.sodasoccer.host.TestHost.host;
import static com.example.sodasoccer.host.TestHost.logIn;
import static com.example.sodasoccer.host.TestHost.open;
import static com.example.sodasoccer.host.TestHost.row;
import static com.example.sodasoccer.host.TestHost.server;
import static com.example.sodasoccer.host.TestHost.shown;
import static com.example.sodasoccer.host.TestHost.started;
import static com.example.sodasoccer.host.TestHost.tap;
import static com.example.sodasoccer.host.TestHost.tapText;
import static com.example.sodasoccer.host.TestHost.toast;
import static com.example.sodasoccer.host.TestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live tab (lives by day, subscribe, private code), the news tab's live list, and the old amateur match page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveTabTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void liveTabListsLivesByDayAndOpensTheTappedMatchRoom() throws Exception {
        logIn(101);
        // 昨天到明天按天列出（列表短时接着加载以后的），更早的不列
        FragmentActivity a = host(new MainLiveFragment());
        assertFalse(shown(a, "老王侃球：曼联vs切尔西", "高校杯半决赛", "城市联赛第4轮", "老王夜话").contains("城市联赛第3轮"));
        tap(row(a, "北大"));
        assertEquals("504", started(AmateurMatchActivity.class).getStringExtra("live_id"));
    }

    @Test
    public void subscribingALiveIsKeptForTheUser() throws Exception {
        logIn(101);
        FragmentActivity a = host(new MainLiveFragment());
        shown(a, "赛前直播");
        CheckBox gz = view(row(a, "赛前直播"), "cb_gz");
        assertFalse(gz.isChecked());
        try {
            tap(gz);
            assertTrue(server("/video/vedio/mobLive_qryMobLiveList3.htm?userId=101", null).contains("\"datas3\":[505,507]"));
            assertTrue(gz.isChecked());
        } finally {
            server("/video/vedio/mobLive_subscribeLive.htm?id=507&userId=101&stype=N", null);
        }
    }

    @Test
    public void privateLiveIsEnteredWithItsSixDigitCode() throws Exception {
        logIn(101);
        FragmentActivity a = host(new MainLiveFragment());
        shown(a, "高校杯半决赛");
        tap(a, "iv_secretlive");
        ((EditText) view(dialog(), "code_et")).setText("24681");
        tap(view(dialog(), "rl_enterlive"));
        assertEquals("请输入正确口令", toast());

        tap(a, "iv_secretlive");
        ((EditText) view(dialog(), "code_et")).setText("246810");
        tap(view(dialog(), "rl_enterlive"));
        Intent next = started(PullLiveActivity.class);
        assertEquals("601", ((LiveDetailBean) next.getSerializableExtra("datas")).getId());
    }

    @Test
    public void newsLiveListShowsRunningLivesThenReplays() throws Exception {
        FragmentActivity a = host(new TopLiveFragment());
        assertFalse(shown(a, "老王带你看利物浦vs热刺").contains("老王侃球：曼联vs切尔西"));
        tap(a, "home_live_hande_right");
        assertFalse(shown(a, "老王侃球：曼联vs切尔西").contains("老王带你看利物浦vs热刺"));
    }

    @Test
    public void anchorCancelsAWaitingLiveInTheNewsLiveList() throws Exception {
        logIn(102);
        FragmentActivity a = host(new TopLiveFragment());
        shown(a, "老王带你看利物浦vs热刺");
        ((RecyclerView) view(a, "rv")).scrollToPosition(4);
        shown(a, "老王夜话");
        try {
            tapText(row(a, "老王夜话"), "取消直播");
            tapText(dialog(), "确定");
            assertTrue(server("/video/vedio/mobLive_qryDetailById.htm?id=508", null).contains("\"liveStatus\":4"));
            assertFalse(shown(a).contains("老王夜话"));
        } finally {
            server("/video/vedio/mobLive_updateLiveStatus.htm?id=508&live.liveStatus=2", null);
        }
    }

    @Test
    public void oldAmateurMatchPageShowsTheMatch() throws Exception {
        shown(open(AmeateurMatchActivity.class, new Intent().putExtra("matchid", "8105").putExtra("compid", "301")
                .putExtra("compSeason", "2018").putExtra("compStage", "1")), "朝阳FCvs海淀联", "朝阳体育场");
    }
}
