package com.example.live_library;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.b_common.domain.LiveEndBean;
import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.live_library.ui.activity.PushLiveActivity;
import com.ixmevia.news.common.utils.LiveUtils;
import com.ixmevia.news.ui.activity.LiveFinishActivity;
import com.ixmevia.news.ui.activity.live.Lives;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.example.sodasoccer.host.TestHost.settle;
import static com.example.sodasoccer.host.TestHost.view;
import static com.ixmevia.news.ui.activity.live.Lives.inDialog;
import static com.ixmevia.news.ui.activity.live.Lives.next;
import static com.ixmevia.news.ui.activity.live.Lives.shown;
import static org.junit.Assert.assertEquals;

/** The live rooms of live.json: a running live, a replay, an amateur match room; the anchor's push screen and its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveRoomsTest {

    @After
    public void tearDown() throws Exception {
        Lives.signIn(1, "");
    }

    /** Taps a live as the live tab does; returns the screen that LiveUtils starts. */
    private Intent tap(String liveId, Class<?> screen) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUtils.liveItemClick(host, liveId, host.getSupportFragmentManager());
        return next(screen);
    }

    @Test
    public void amateurRoomShowsTheScoreAndListsAMessageSent() throws Exception {
        Lives.signIn(101, "球迷小明");
        AmateurMatchActivity a = Robolectric.buildActivity(AmateurMatchActivity.class,
                tap("504", AmateurMatchActivity.class)).setup().get();
        shown(a, "1 : 0", "进行中", "北大这脚射门漂亮！");
        Lives.quiet();   // 进入聊天室

        view(a, "tv_input").performClick();
        settle(300);
        EditText input = (EditText) inDialog("et_message");
        input.setText("北大稳住！");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shown(a, "北大稳住！");
    }

    @Test
    public void runningLiveOpensThePlayerWithTheAnchorAndChat() throws Exception {
        Lives.signIn(101, "球迷小明");
        PullLiveActivity a = Robolectric.buildActivity(PullLiveActivity.class, tap("503", PullLiveActivity.class)).setup().get();
        shown(a, "绿茵老王", "老王带你看利物浦vs热刺", "利物浦  1:0  热刺", "老王今天状态不错");

        Lives.quiet();   // 进入聊天室

        view(a, "tv_input").performClick();
        settle(300);
        EditText input = (EditText) inDialog("et_message");
        input.setText("老王讲得好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shown(a, "老王讲得好");
    }

    @Test
    public void endedLivePlaysItsPartsInTurnThenShowsTheEnd() throws Exception {
        Lives.signIn(101, "球迷小明");
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class, tap("502", PlayActivity.class)).setup().get();
        shown(a, "| 共3部分", "绿茵老王");
        assertEquals(View.GONE, view(a, "rl_end").getVisibility());
        settle(3 * 61 * 1000);   // 每段一分钟
        shown(a, "回放结束");
    }

    @Test
    public void anchorStartsAndEndsALiveThenSeesTheFinishScreen() throws Exception {
        Lives.signIn(102, "绿茵老王");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUtils.liveItemClick(host, "507", host.getSupportFragmentManager());
        Lives.until(new Lives.Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        inDialog("tv_high_definition").performClick();
        Intent push = next(PushLiveActivity.class);
        assertEquals("高清", push.getStringExtra("live_dif"));
        try {
            Lives.server("/video/vedio/mobLive_qryDetailById.htm?id=507", "\"liveStatus\":1");
            PushLiveActivity a = Robolectric.buildActivity(PushLiveActivity.class, push).setup().get();
            shown(a, "老王的赛前直播");

            view(a, "iv_close").performClick();
            Lives.positive();
            Intent finish = next(LiveFinishActivity.class);
            Lives.server("/video/vedio/mobLive_qryDetailById.htm?id=507", "\"liveStatus\":3");
            assertEquals(LiveFinishActivity.TYPE_ANCHOR, ((LiveEndBean) finish.getSerializableExtra("liveEndBean")).params_live_type);
            shown(Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get(), "完善数据", "Max:260人", "绿茵老王");
        } finally {
            Lives.call("/video/vedio/mobLive_updateLiveStatus.htm?id=507&live.liveStatus=2");
        }
    }
}
