package com.ixmevia.news.ui.activity.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.b_common.domain.LiveEndBean;
import com.example.live_library.ui.activity.PushLiveActivity;
import com.ixmevia.news.ui.activity.LiveFinishActivity;
import com.ixmevia.news.ui.activity.LivePerfectDataActivity;
import com.ixmevia.news.ui.activity.LivePerfectStartingActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.MyLiveActivity;
import com.ixmevia.news.ui.activity.ReminderUserToLiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.example.sodasoccer.host.TestHost.settle;
import static com.example.sodasoccer.host.TestHost.view;
import static com.ixmevia.news.ui.activity.live.Lives.find;
import static com.ixmevia.news.ui.activity.live.Lives.inDialog;
import static com.ixmevia.news.ui.activity.live.Lives.inRow;
import static com.ixmevia.news.ui.activity.live.Lives.next;
import static com.ixmevia.news.ui.activity.live.Lives.server;
import static com.ixmevia.news.ui.activity.live.Lives.shown;
import static com.ixmevia.news.ui.activity.live.Lives.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The anchor's side: the reminder of an open live, my lives, line-ups, match data entry; and the viewer's rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveBroadcastTest {

    @After
    public void tearDown() throws Exception {
        Lives.signIn(1, "");
    }

    @Test
    public void openLiveIsRemindedOnLoginAndResumed() throws Exception {
        Lives.signIn(1, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) view(login, "cev_phone_view").findViewById(Lives.id("et_view"))).setText("13900000001");
        ((EditText) view(login, "cev_psw_view").findViewById(Lives.id("et_view"))).setText("654321");
        view(login, "tv_login").performClick();
        ReminderUserToLiveActivity a = Robolectric.buildActivity(ReminderUserToLiveActivity.class,
                next(ReminderUserToLiveActivity.class)).setup().get();
        shown(a, "绿茵老王", "老王带你看利物浦vs热刺");
        view(a, "cd_continuelive").performClick();
        settle(300);
        inDialog("tv_high_definition").performClick();
        assertEquals(1, next(PushLiveActivity.class).getIntExtra("anchor", 0));
    }

    @Test
    public void myLivesListTheAnchorsLivesAndOpenTheLineups() throws Exception {
        Lives.signIn(102, "绿茵老王");
        MyLiveActivity a = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        shown(a, "老王夜话", "东城竞技");
        inRow(a, "东城竞技", "iv_sf").performClick();
        assertEquals("8107", next(LivePerfectStartingActivity.class).getStringExtra("match_id"));
    }

    @Test
    public void lineupsArePublishedAndTheLiveMarked() throws Exception {
        Lives.signIn(102, "绿茵老王");
        LivePerfectStartingActivity a = Robolectric.buildActivity(LivePerfectStartingActivity.class, new Intent()
                .putExtra("match_id", "8107").putExtra("live_id", "505")).setup().get();
        shown(a, "东城竞技", "第4轮", "周射手", "李铁卫");
        view(a, "tv_submit").performClick();
        toast("请同时选择两队阵容，缺一不可");

        inRow(a, "周射手", "ib_sf").performClick();
        inRow(a, "李铁卫", "ib_tb").performClick();
        view(a, "tv_submit").performClick();
        toast("阵容发布成功");
        server("/video/vedio/mobLive_qryDetailById.htm?id=505", "\"isFirstTeamComplete\":\"Y\"");
        server("/sodasocceramateur/lineup/appinit.action?match_id=8107", "\"part_name\":\"前锋\",\"l_status\":1,\"club_id\":3013");
        server("/sodasocceramateur/lineup/appinit.action?match_id=8107", "\"part_name\":\"后卫\",\"l_status\":2");
    }

    @Test
    public void matchEventsAreAddedEditedAndDeletedWithTheScore() throws Exception {
        Lives.signIn(102, "绿茵老王");
        LivePerfectDataActivity a = Robolectric.buildActivity(LivePerfectDataActivity.class, new Intent()
                .putExtra("match_id", "8105").putExtra("live_id", "501")).setup().get();
        shown(a, "3 : 2");
        shown(a, "海淀联", "张中场");
        ((EditText) view(a, "et_time")).setText("40");
        inRow(a, "海淀联", "ll").performClick();
        settle(100);
        inRow(a, "孙前锋", "ll").performClick();
        view(a, "tv_add_data").performClick();
        shown(a, "3 : 3");
        RecyclerView events = view(a, "rv_list");
        for (int i = 0; i < 20 && !Lives.texts(a).contains("(上半场)40:0"); i++) {
            events.scrollToPosition(events.getAdapter().getItemCount() - 1);
            settle(200);
        }
        shown(a, "(上半场)40:0", "孙前锋");

        inRow(a, "(上半场)40:0", "rl_user_name").performClick();   // 球员改成客队的第一名
        settle(300);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        toast("修改成功");
        assertTrue(find(inRow(a, "(上半场)40:0", null), "赵守门") != null);
        server("/sodasocceramateur/produce/eventRecord.action?matchId=8105", "\"play_name_chn2\":\"赵守门\",\"event_id\":\"1\"");

        inRow(a, "(上半场)40:0", "iv_del").performClick();
        Lives.positive();
        shown(a, "3 : 2");
        assertFalse(Lives.texts(a).contains("(上半场)40:0"));
    }

    @Test
    public void viewerRatesAnEndedLive() throws Exception {
        Lives.signIn(101, "球迷小明");
        LiveEndBean end = new LiveEndBean();
        end.params_live_id = "502";
        end.params_live_type = LiveFinishActivity.TYPE_CLIENT;
        final LiveFinishActivity a = Robolectric.buildActivity(LiveFinishActivity.class, new Intent()
                .putExtra("liveEndBean", end)).setup().get();
        shown(a, "提交评价", "画面清晰");
        ((ViewGroup) view(a, "star_view")).getChildAt(3).performClick();
        shown(a, "8分");
        find(a.getWindow().getDecorView(), "解说专业").performClick();
        ((EditText) view(a, "editText")).setText("老王讲得好");
        view(a, "tv_click").performClick();
        assertTrue(Lives.until(new Lives.Condition() {
            public boolean holds() {
                return a.isFinishing();
            }
        }));
        server("/video/vedio/mobLive_qryMySocre.htm?userId=101&liveId=502", "\"currScoreId\":14");
    }
}
