package com.ixmevia.news.ui.activity.live;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.ixmevia.news.common.utils.LiveUtils;
import com.ixmevia.news.domain.LiveDetailBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ixmevia.news.ui.activity.live.Lives.next;
import static com.ixmevia.news.ui.activity.live.Lives.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Which screen LiveUtils (with LivePreImpl behind it) opens for each live state and role, with live.json's lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveUtilsRulesTest {

    private FragmentActivity host;

    @After
    public void tearDown() throws Exception {
        Lives.signIn(1, "");
    }

    private FragmentActivity host() {
        if (host == null) {
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        return host;
    }

    private void tap(String liveId) throws Exception {
        ShadowToast.reset();
        final Dialog before = ShadowDialog.getLatestDialog();
        LiveUtils.liveItemClick(host(), liveId, host.getSupportFragmentManager());
        Lives.until(new Lives.Condition() {
            public boolean holds() {
                return ShadowToast.shownToastCount() > 0 || ShadowDialog.getLatestDialog() != before;
            }
        });
    }

    private void opens(String liveId, Class<?> screen, String extra, String value) throws Exception {
        LiveUtils.liveItemClick(host(), liveId, host.getSupportFragmentManager());
        Object got = next(screen).getExtras().get(extra);
        assertEquals(liveId, value, got instanceof LiveDetailBean ? ((LiveDetailBean) got).getId() : got);
    }

    private void toasts(String liveId, String text) throws Exception {
        tap(liveId);
        assertEquals(liveId, text, ShadowToast.getTextOfLatestToast());
        assertNull(liveId, started());
    }

    @Test
    public void viewerIsSentByStateAndType() throws Exception {
        Lives.signIn(101, "球迷小明");
        toasts("509", "等待回放文件生成");                             // 已结束，回放未生成
        toasts("506", "主播还没有开播！");                             // 未开播，没有关联文章
        opens("504", AmateurMatchActivity.class, "live_id", "504"); // 业余赛：直播中、未开始、已结束
        opens("505", AmateurMatchActivity.class, "live_id", "505");
        opens("501", AmateurMatchActivity.class, "live_id", "501");
        opens("503", PullLiveActivity.class, "datas", "503");
        opens("502", PlayActivity.class, "datas", "502");
        opens("507", ColumnNewsActivity.class, "newsId", "1001");   // 未开播，有关联文章
    }

    @Test
    public void ownerGoesLiveOnlyWithin30MinutesAfterChoosingADefinition() throws Exception {
        Lives.signIn(102, "绿茵老王");
        toasts("508", "直播时间未到,请稍后!");                           // 后天才开播

        tap("504");                                                    // 自己的业余赛直播：选清晰度后推流
        Lives.inDialog("tv_max_definition").performClick();
        assertEquals("超清", next(AmateurMatchActivity.class).getStringExtra("live_dif"));

        tap("503");                                                    // 不选清晰度：不开播
        Lives.inDialog("tv_cancle").performClick();
        Lives.quiet();
        assertNull(started());
    }

    @Test
    public void wrongPrivateCodeShowsTheMismatchToast() throws Exception {
        Lives.signIn(101, "球迷小明");
        LiveUtils.liveItemClickByPsw(host(), "135790", host.getSupportFragmentManager());
        Lives.toast(RuntimeEnvironment.getApplication().getString(R.string.passwordnotmatch));
        assertNull(started());
    }
}
