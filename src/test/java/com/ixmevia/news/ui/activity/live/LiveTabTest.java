package com.ixmevia.news.ui.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.sodasoccer.ui.activity.NewAmateurMatchActivity;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.ui.activity.AmeateurMatchActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.fragment.main.MainLiveFragment;
import com.ixmevia.news.ui.fragment.news.TopLiveFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import static com.example.sodasoccer.host.TestHost.settle;
import static com.ixmevia.news.ui.activity.live.Lives.inDialog;
import static com.ixmevia.news.ui.activity.live.Lives.inRow;
import static com.ixmevia.news.ui.activity.live.Lives.next;
import static com.ixmevia.news.ui.activity.live.Lives.shown;
import static com.ixmevia.news.ui.activity.live.Lives.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live tab (lives by day, subscribe, private code), the news tab's live list, and the old amateur match pages. */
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
            // 再点一下取消预约
            gz.performClick();
            Lives.server("/video/vedio/mobLive_qryMobLiveList3.htm?userId=101", "\"datas3\":[505]");
            Lives.quiet();
            assertFalse(gz.isChecked());
        } finally {
            Lives.call("/video/vedio/mobLive_subscribeLive.htm?id=507&userId=101&stype=N");
        }
    }

    /** Taps + and waits for the hot-competitions dialog to list the competitions (五人制 is always offered). */
    private static View hotDialog(FragmentActivity a) throws Exception {
        ClickMoreFillter.lastTime = 0;
        a.findViewById(Lives.id("iv_add")).performClick();
        assertTrue(Lives.until(new Lives.Condition() {
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && Lives.find(d.getWindow().getDecorView(), "五人制") != null;
            }
        }));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void competitionAddedInTheHotDialogIsKeptForTheUser() throws Exception {
        Lives.signIn(101, "球迷小明");
        FragmentActivity a = show(new MainLiveFragment(), "高校杯半决赛");
        // 城市联赛 is followed already; the offered 高校杯 moves up when tapped, and closing saves the list
        View dialog = hotDialog(a);
        Lives.find(dialog, "高校杯").performClick();
        dialog.findViewById(Lives.id("ib_close")).performClick();
        assertTrue(Lives.until(new Lives.Condition() {
            public boolean holds() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        // opened again, the server lists it among the followed ones (a tile of the grid, no longer an offered chip)
        assertEquals(Lives.id("tv_name"), Lives.find(hotDialog(a), "高校杯").getId());
    }

    @Test
    public void loggingInReloadsTheLiveTabAsTheUser() throws Exception {
        Lives.signIn(1, "");
        final FragmentActivity a = show(new MainLiveFragment(), "东城竞技");
        assertFalse(((CheckBox) inRow(a, "东城竞技", "cb_gz")).isChecked());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(Lives.id("cev_phone_view")).findViewById(Lives.id("et_view"))).setText("13800000000");
        ((EditText) login.findViewById(Lives.id("cev_psw_view")).findViewById(Lives.id("et_view"))).setText("123456");
        login.findViewById(Lives.id("tv_login")).performClick();
        // 101 预约过 505（东城竞技 vs 朝阳FC）
        assertTrue(Lives.until(new Lives.Condition() {
            public boolean holds() {
                return ((CheckBox) inRow(a, "东城竞技", "cb_gz")).isChecked();
            }
        }));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dayHeadersShowTheirDateWhole() throws Exception {
        Lives.signIn(1, "");
        FragmentActivity a = show(new MainLiveFragment(), "北大");
        RecyclerView list = a.findViewById(Lives.id("rv_list_live"));
        Bitmap shot = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(shot));
        // 第一天的头部是列表顶上的 30dp：日期的字占满其中二十多行像素，而不是被截掉只剩几道
        int inked = 0;
        for (int y = 0; y < 60; y++) {
            boolean ink = false;
            for (int x = 0; x < shot.getWidth() / 2; x++) {
                ink |= Color.red(shot.getPixel(x, y)) < 160;
            }
            inked += ink ? 1 : 0;
        }
        assertTrue("rows of the date: " + inked, inked > 20);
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
    public void oldAmateurMatchPagesOpen() throws Exception {
        shown(Robolectric.buildActivity(AmeateurMatchActivity.class, new Intent().putExtra("matchid", "8105")
                .putExtra("compid", "301").putExtra("compSeason", "2018").putExtra("compStage", "1")).setup().get(),
                "朝阳FCvs海淀联", "朝阳体育场");
        Robolectric.buildActivity(NewAmateurMatchActivity.class).setup();
    }
}
