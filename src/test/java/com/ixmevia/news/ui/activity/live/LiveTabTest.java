/*
 * Tests the live tab's MainLiveFragment and the news tab's TopLiveFragment, each hosted in a
 * FragmentActivity, plus the older AmeateurMatchActivity. The tests cover which days' lives are
 * listed, opening a match room, subscribing, the hot-competitions dialog with drag ordering,
 * reloading after login, how the day headers are drawn, entering a private live by code, switching
 * between running lives and replays, and an anchor cancelling a live. Where a test changes server
 * data, a finally block sends the reverse request so later tests see the original state. Results
 * that arrive asynchronously are awaited with until.
 */
package com.ixmevia.news.ui.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.ui.activity.AmeateurMatchActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.fragment.main.MainLiveFragment;
import com.ixmevia.news.ui.fragment.news.TopLiveFragment;
import com.ixmevia.news.ui.widget.drag.ItemDragCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.example.sodasoccer.host.TestHost.*;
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
        // shown returns the screen's texts after the given ones appear, so the result can be
        // searched for the earlier day's live, which must be absent.
        assertFalse(shown(a, "老王侃球：曼联vs切尔西", "高校杯半决赛", "城市联赛第4轮", "老王夜话").contains("城市联赛第3轮"));
        tap(row(a, "北大"));
        // Tapping the 北大 row starts AmateurMatchActivity with that live's id, 504.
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
            // datas3 holds the user's subscribed live ids. 505 is subscribed already, so
            // subscribing to 507 gives [505,507] and the second tap goes back to [505].
            assertTrue(server("/video/vedio/mobLive_qryMobLiveList3.htm?userId=101", null).contains("\"datas3\":[505,507]"));
            assertTrue(gz.isChecked());
            // 再点一下取消预约
            tap(gz);
            assertTrue(server("/video/vedio/mobLive_qryMobLiveList3.htm?userId=101", null).contains("\"datas3\":[505]"));
            assertFalse(gz.isChecked());
        } finally {
            server("/video/vedio/mobLive_subscribeLive.htm?id=507&userId=101&stype=N", null);
        }
    }

    /** Taps + and waits for the hot-competitions dialog to list the competitions (五人制 is always offered). */
    private static View hotDialog(FragmentActivity a) throws Exception {
        tap(a, "iv_add");
        assertTrue(until(new Condition() {
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Checking isShowing together with a loaded entry keeps the wait from ending on an
                // older dialog or one whose list is still empty.
                return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "五人制") != null;
            }
        }));
        return dialog();
    }

    @Test
    public void competitionAddedAndMovedInTheHotDialogIsKeptForTheUser() throws Exception {
        logIn(101);
        FragmentActivity a = host(new MainLiveFragment());
        shown(a, "高校杯半决赛");
        // 城市联赛 is followed already; the offered 高校杯 moves up when tapped, is dragged before 城市联赛, and
        // closing saves the list
        View dialog = hotDialog(a);
        tap(find(dialog, "高校杯"));
        RecyclerView grid = view(dialog, "rv_list");
        // The tapped 高校杯 lands at adapter position 2, after 城市联赛 at 1, and onMove from 2 to 1 puts
        // it ahead.
        RecyclerView.ViewHolder moved = grid.findViewHolderForAdapterPosition(2);
        ItemDragCallback drag = (ItemDragCallback) grid.getAdapter();
        // The move is wrapped in a drag start and an idle release, as ItemTouchHelper would do
        // around it.
        drag.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(moved, 2, 1);
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        // Closing saves the order, and the wait for the dialog to stop showing keeps the reopen
        // from finding the old one.
        tap(view(dialog, "ib_close"));
        assertTrue(until(new Condition() {
            public boolean holds() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        // opened again, the server lists it among the followed ones (a tile of the grid, no longer an offered chip),
        // first
        View again = hotDialog(a);
        // Being a tv_name view shows 高校杯 is now a followed tile in the grid rather than an offered
        // chip.
        assertEquals(id("tv_name"), find(again, "高校杯").getId());
        // texts follows the layout order, so the smaller index is the one shown first.
        assertTrue(texts(again).indexOf("高校杯") < texts(again).indexOf("城市联赛"));
    }

    @Test
    public void loggingInReloadsTheLiveTabAsTheUser() throws Exception {
        final FragmentActivity a = host(new MainLiveFragment());
        shown(a, "东城竞技");
        // The row starts unchecked and must turn checked after logging in as 101 without the
        // fragment being reopened, which shows the tab reloads itself.
        assertFalse(((CheckBox) view(row(a, "东城竞技"), "cb_gz")).isChecked());
        LoginActivity login = open(LoginActivity.class);
        type(login, "cev_phone_view", "13800000000");
        type(login, "cev_psw_view", "123456");
        tap(login, "tv_login");
        // 101 预约过 505（东城竞技 vs 朝阳FC）
        assertTrue(until(new Condition() {
            public boolean holds() {
                return ((CheckBox) view(row(a, "东城竞技"), "cb_gz")).isChecked();
            }
        }));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dayHeadersShowTheirDateWhole() throws Exception {
        FragmentActivity a = host(new MainLiveFragment());
        shown(a, "北大");
        RecyclerView list = view(a, "rv_list_live");
        Bitmap shot = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(shot));
        // 第一天的头部是列表顶上的 30dp：日期的字占满其中二十多行像素，而不是被截掉只剩几道
        int inked = 0;
        // At xhdpi the 30dp header is 60 px tall, hence y < 60. A row counts as inked if any pixel
        // in the left half has red below 160, and more than 20 inked rows means the date is drawn
        // whole.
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
        // The list first shows running lives without the replay, and home_live_hande_right
        // switches to replays, which leaves out the running one.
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
            // After the cancel the server reports liveStatus 4 for live 508, and the finally block
            // sets it back to 2 so later tests find the live as before.
            assertTrue(server("/video/vedio/mobLive_qryDetailById.htm?id=508", null).contains("\"liveStatus\":4"));
            assertFalse(shown(a).contains("老王夜话"));
        } finally {
            server("/video/vedio/mobLive_updateLiveStatus.htm?id=508&live.liveStatus=2", null);
        }
    }

    @Test
    public void oldAmateurMatchPageShowsTheMatch() throws Exception {
        // The old page is given matchid, compid, compSeason and compStage, and for match 8105 it
        // shows both teams and 朝阳体育场.
        shown(open(AmeateurMatchActivity.class, new Intent().putExtra("matchid", "8105").putExtra("compid", "301")
                .putExtra("compSeason", "2018").putExtra("compStage", "1")), "朝阳FCvs海淀联", "朝阳体育场");
    }
}
