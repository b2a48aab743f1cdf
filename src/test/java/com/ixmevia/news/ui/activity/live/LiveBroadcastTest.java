/*
 * Covers the anchor's side of live broadcasting, plus one viewer flow: the reminder shown after
 * login while a live is open, the anchor's list of lives, publishing line-ups, entering match
 * events, and rating an ended live. Each test logs in as a fixed user, either by id with logIn or
 * by phone and password, and opens the activity with the extras it needs, such as match_id and
 * live_id. Results are checked through toasts, started intents and queries to the test server with
 * server, which confirm that taps reached stored data.
 */
package com.ixmevia.news.ui.activity.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.b_common.domain.LiveEndBean;
import com.example.live_library.ui.activity.PushLiveActivity;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.ui.activity.LiveFinishActivity;
import com.ixmevia.news.ui.activity.LivePerfectDataActivity;
import com.ixmevia.news.ui.activity.LivePerfectStartingActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.MyLiveActivity;
import com.ixmevia.news.ui.activity.ReminderUserToLiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.dialog;
import static com.example.sodasoccer.host.TestHost.find;
import static com.example.sodasoccer.host.TestHost.logIn;
import static com.example.sodasoccer.host.TestHost.open;
import static com.example.sodasoccer.host.TestHost.row;
import static com.example.sodasoccer.host.TestHost.server;
import static com.example.sodasoccer.host.TestHost.settle;
import static com.example.sodasoccer.host.TestHost.shown;
import static com.example.sodasoccer.host.TestHost.started;
import static com.example.sodasoccer.host.TestHost.tap;
import static com.example.sodasoccer.host.TestHost.tapText;
import static com.example.sodasoccer.host.TestHost.toast;
import static com.example.sodasoccer.host.TestHost.type;
import static com.example.sodasoccer.host.TestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's side: the reminder of an open live, my lives, line-ups, match data entry; and the viewer's rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveBroadcastTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void openLiveIsRemindedOnLoginAndResumed() throws Exception {
        // Camera, microphone and storage permissions are granted first, so no permission request
        // stands between choosing a quality and starting PushLiveActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        LoginActivity login = open(LoginActivity.class);
        type(login, "cev_phone_view", "13900000001");
        type(login, "cev_psw_view", "654321");
        tap(login, "tv_login");
        // Logging in with this account starts ReminderUserToLiveActivity. started(Class) picks out
        // that intent, which is then opened to run the screen.
        ReminderUserToLiveActivity a = open(ReminderUserToLiveActivity.class, started(ReminderUserToLiveActivity.class));
        shown(a, "绿茵老王", "老王带你看利物浦vs热刺");
        tap(a, "cd_continuelive");
        // Continuing opens a quality picker, and tv_high_definition sets the live_dif extra
        // checked below.
        tap(view(dialog(), "tv_high_definition"));
        Intent push = started(PushLiveActivity.class);
        // getIntExtra's default of 0 makes a missing anchor extra fail this assertion.
        assertEquals(1, push.getIntExtra("anchor", 0));
        assertEquals("高清", push.getStringExtra("live_dif"));
    }

    @Test
    public void myLivesListTheAnchorsLivesAndOpenTheLineups() throws Exception {
        logIn(102);
        MyLiveActivity a = open(MyLiveActivity.class);
        shown(a, "老王夜话", "东城竞技");
        // row finds the list row holding the text, and that row's iv_sf opens the line-ups for its
        // match, 8107.
        tap(view(row(a, "东城竞技"), "iv_sf"));
        assertEquals("8107", started(LivePerfectStartingActivity.class).getStringExtra("match_id"));
    }

    @Test
    public void lineupsArePublishedAndTheLiveMarked() throws Exception {
        logIn(102);
        LivePerfectStartingActivity a = open(LivePerfectStartingActivity.class, new Intent()
                .putExtra("match_id", "8107").putExtra("live_id", "505"));
        shown(a, "东城竞技", "第4轮", "周射手", "李铁卫");
        tap(a, "tv_submit");
        // Submitting before any player is picked is refused with this toast.
        assertEquals("请同时选择两队阵容，缺一不可", toast());

        // One player is picked per side, 周射手 with ib_sf and 李铁卫 with ib_tb. The stored line-up
        // then holds a 前锋 with l_status 1 and a 后卫 with l_status 2.
        tap(view(row(a, "周射手"), "ib_sf"));
        tap(view(row(a, "李铁卫"), "ib_tb"));
        tap(a, "tv_submit");
        assertEquals("阵容发布成功", toast());
        // Live 505 is marked once the line-up is published, and isFirstTeamComplete Y is read
        // straight from the server.
        assertTrue(server("/video/vedio/mobLive_qryDetailById.htm?id=505", null).contains("\"isFirstTeamComplete\":\"Y\""));
        String lineup = server("/sodasocceramateur/lineup/appinit.action?match_id=8107", null);
        assertTrue(lineup, lineup.contains("\"part_name\":\"前锋\",\"l_status\":1,\"club_id\":3013")
                && lineup.contains("\"part_name\":\"后卫\",\"l_status\":2"));
    }

    @Test
    public void matchEventsAreAddedEditedAndDeletedWithTheScore() throws Exception {
        logIn(102);
        LivePerfectDataActivity a = open(LivePerfectDataActivity.class, new Intent()
                .putExtra("match_id", "8105").putExtra("live_id", "501"));
        shown(a, "3 : 2", "海淀联", "张中场");
        ((EditText) view(a, "et_time")).setText("40");
        tap(view(row(a, "海淀联"), "ll"));
        tap(view(row(a, "孙前锋"), "ll"));
        tap(a, "tv_add_data");
        shown(a, "3 : 3");
        RecyclerView events = view(a, "rv_list");
        // The new event may sit below the visible rows. The loop scrolls to the last item and
        // settles, up to 20 times, stopping as soon as the (上半场)40:0 label is shown.
        for (int i = 0; i < 20 && !shown(a).contains("(上半场)40:0"); i++) {
            events.scrollToPosition(events.getAdapter().getItemCount() - 1);
            settle(200);
        }
        shown(a, "(上半场)40:0", "孙前锋");

        tap(view(row(a, "(上半场)40:0"), "rl_user_name"));   // 球员改成客队的第一名
        tapText(dialog(), "确定");
        assertEquals("修改成功", toast());
        assertNotNull(find(row(a, "(上半场)40:0"), "赵守门"));
        // The server's event record for match 8105 now holds 赵守门 as play_name_chn2 for event_id 1.
        assertTrue(server("/sodasocceramateur/produce/eventRecord.action?matchId=8105", null)
                .contains("\"play_name_chn2\":\"赵守门\",\"event_id\":\"1\""));

        tap(view(row(a, "(上半场)40:0"), "iv_del"));
        tapText(dialog(), "确定");
        // Deleting the event takes the score back to 3 : 2.
        shown(a, "3 : 2");
        assertFalse(shown(a).contains("(上半场)40:0"));
    }

    @Test
    public void viewerRatesAnEndedLive() throws Exception {
        logIn(101);
        // The bean carries live 502 and TYPE_CLIENT, and with it LiveFinishActivity shows the 提交评价
        // form.
        LiveEndBean end = new LiveEndBean();
        end.params_live_id = "502";
        end.params_live_type = LiveFinishActivity.TYPE_CLIENT;
        LiveFinishActivity a = open(LiveFinishActivity.class, new Intent().putExtra("liveEndBean", end));
        shown(a, "提交评价", "画面清晰");
        // The child at index 3 is the fourth star, and four stars show as 8分, two points each.
        tap(((ViewGroup) view(a, "star_view")).getChildAt(3));
        shown(a, "8分");
        tapText(a.getWindow().getDecorView(), "解说专业");
        ((EditText) view(a, "editText")).setText("老王讲得好");
        tap(a, "tv_click");
        assertTrue(a.isFinishing());
        // The server stores currScoreId 14 for user 101's rating of live 502.
        assertTrue(server("/video/vedio/mobLive_qryMySocre.htm?userId=101&liveId=502", null).contains("\"currScoreId\":14"));
    }
}
