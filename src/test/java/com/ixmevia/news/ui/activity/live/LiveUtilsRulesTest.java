/*
 * Checks which screen or toast LiveUtils produces when a live entry is tapped, depending on the
 * live's id and on which user is logged in. Each test logs in first. tapLive then clears the toast
 * shadow, calls liveItemClick on a bare FragmentActivity and waits. After that, the opens and
 * toasts helpers check the outcome of that tap. The state, type and owner of each live come from
 * the server data for that id: user 101 plays the viewer and 102 the owner.
 */
package com.ixmevia.news.ui.activity.live;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.google.gson.Gson;
import com.ixmevia.news.common.utils.LiveUtils;
import com.ixmevia.news.domain.LiveDetailBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.sodasoccer.host.TestHost.dialog;
import static com.example.sodasoccer.host.TestHost.logIn;
import static com.example.sodasoccer.host.TestHost.open;
import static com.example.sodasoccer.host.TestHost.server;
import static com.example.sodasoccer.host.TestHost.settle;
import static com.example.sodasoccer.host.TestHost.started;
import static com.example.sodasoccer.host.TestHost.tap;
import static com.example.sodasoccer.host.TestHost.toast;
import static com.example.sodasoccer.host.TestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Which screen LiveUtils (with LivePreImpl behind it) opens for each live state and role, with live.json's lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveUtilsRulesTest {

    @Rule
    public final TestHost host = new TestHost();
    /**
     * Bare host activity, created again in setUp before each test; it supplies both the context
     * and the fragment manager that liveItemClick takes.
     */
    private FragmentActivity list;

    @Before
    public void setUp() {
        list = open(FragmentActivity.class);
    }

    private void tapLive(String liveId) {
        // Reset so that toast() sees only the toast raised by this tap, not one left over from an
        // earlier tap in the same test.
        ShadowToast.reset();
        LiveUtils.liveItemClick(list, liveId, list.getSupportFragmentManager());
        // Waits 1500 ms so that the work the click starts has run before the checks read its
        // outcome.
        settle(1500);
    }

    /**
     * Asserts that tapping liveId starts screen with extra equal to value. A LiveDetailBean extra
     * is compared by its id and any other extra directly, so 504 with live_id "504" and 503 with a
     * bean whose id is 503 both pass.
     */
    private void opens(String liveId, Class<?> screen, String extra, String value) {
        tapLive(liveId);
        Object got = started(screen).getExtras().get(extra);
        assertEquals(liveId, value, got instanceof LiveDetailBean ? ((LiveDetailBean) got).getId() : got);
    }

    /**
     * Asserts that the tap shows exactly text as a toast and starts no screen; liveId is the
     * assertion message, so a failure names the live.
     */
    private void toasts(String liveId, String text) {
        tapLive(liveId);
        assertEquals(liveId, text, toast());
        assertNull(liveId, started());
    }

    @Test
    public void viewerIsSentByStateAndType() throws Exception {
        logIn(101);
        toasts("509", "等待回放文件生成");                             // 已结束，回放未生成
        toasts("506", "主播还没有开播！");                             // 未开播，没有关联文章
        opens("504", AmateurMatchActivity.class, "live_id", "504"); // 业余赛：直播中、未开始、已结束
        opens("505", AmateurMatchActivity.class, "live_id", "505");
        opens("501", AmateurMatchActivity.class, "live_id", "501");
        opens("503", PullLiveActivity.class, "datas", "503");
        opens("502", PlayActivity.class, "datas", "502");
        // 507 is not started yet, like 506, but it has a linked article, so the viewer lands on
        // the article with newsId 1001 instead of getting a toast.
        opens("507", ColumnNewsActivity.class, "newsId", "1001");   // 未开播，有关联文章
    }

    @Test
    public void viewerOfAnArticleOpenedBeforeTheStartIsLetInOnceTheRoomIsLive() throws Exception {
        logIn(101);
        // 504 is live now; the article was opened while it still stood at 未开始
        LiveDetailBean before = new Gson().fromJson(server("/video/vedio/mobLive_qryDetailById.htm?id=504", null),
                RoomListResponse.class).getDatas().get(0);
        // Status 2 is forced onto the freshly fetched 504 bean to copy the not-started snapshot
        // that the article was opened with, while the server now reports 504 as live.
        before.setLiveStatus("2");
        // The stale bean travels in the datas extra beside the article id, which is how the
        // article screen gets its live.
        ColumnNewsActivity article = open(ColumnNewsActivity.class, new Intent().putExtra("newsId", "1015").putExtra("datas", before));
        settle(1500);
        tap(article, "iv_column_detail_item_start2");
        settle(1500);
        // Passes only if the start button refreshes the live instead of trusting the extra: the
        // bean handed to PullLiveActivity must carry status 1, not the 2 set above.
        assertEquals("1", ((LiveDetailBean) started(PullLiveActivity.class).getSerializableExtra("datas")).getLiveStatus());
    }

    @Test
    public void ownerGoesLiveOnlyWithin30MinutesAfterChoosingADefinition() throws Exception {
        logIn(102);
        // Granted up front so that the owner's path to streaming is not stopped at a runtime
        // permission check for camera, microphone or storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        // 508 belongs to the owner but starts later, so even the owner only gets the not-yet-time
        // toast.
        toasts("508", "直播时间未到,请稍后!");                           // 后天才开播

        tapLive("504");                                                // 自己的业余赛直播：选清晰度后推流
        // Choosing the top definition in the dialog is what starts AmateurMatchActivity, and the
        // chosen label travels as live_dif.
        tap(view(dialog(), "tv_max_definition"));
        assertEquals("超清", started(AmateurMatchActivity.class).getStringExtra("live_dif"));

        tapLive("503");                                                // 不选清晰度：不开播
        // Cancelling the definition dialog must leave no screen started, so streaming only begins
        // after a choice.
        tap(view(dialog(), "tv_cancle"));
        assertNull(started());
    }

    @Test
    public void wrongPrivateCodeShowsTheMismatchToast() throws Exception {
        logIn(101);
        // The private code 135790 matches no live, so the lookup ends in the mismatch toast and no
        // start.
        LiveUtils.liveItemClickByPsw(list, "135790", list.getSupportFragmentManager());
        settle(1500);
        // Compared with the passwordnotmatch string resource, so the check follows the resource
        // text rather than a copy of it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.passwordnotmatch), toast());
        assertNull(started());
    }
}
