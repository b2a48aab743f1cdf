/*
 * Robolectric tests that open the live screens the way the live tab does, through
 * LiveUtils.liveItemClick, and then check what each room shows. tapLive hosts the click on a bare
 * FragmentActivity, lets time pass so the click's work can answer, and returns the intent that was
 * started; each test opens that intent itself. say sends a chat line through the dialog that the
 * room's input box opens. The anchor tests grant camera, audio and storage permissions first and
 * choose a quality in the dialog that the click shows. One test changes a live's status on the
 * server and resets it in a finally block.
 */
package com.example.live_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.b_common.domain.LiveEndBean;
import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.live_library.ui.activity.PushLiveActivity;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.common.utils.LiveUtils;
import com.ixmevia.news.ui.activity.LiveFinishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.example.sodasoccer.host.TestHost.build;
import static com.example.sodasoccer.host.TestHost.dialog;
import static com.example.sodasoccer.host.TestHost.logIn;
import static com.example.sodasoccer.host.TestHost.open;
import static com.example.sodasoccer.host.TestHost.server;
import static com.example.sodasoccer.host.TestHost.settle;
import static com.example.sodasoccer.host.TestHost.shown;
import static com.example.sodasoccer.host.TestHost.shows;
import static com.example.sodasoccer.host.TestHost.started;
import static com.example.sodasoccer.host.TestHost.step;
import static com.example.sodasoccer.host.TestHost.tap;
import static com.example.sodasoccer.host.TestHost.tapText;
import static com.example.sodasoccer.host.TestHost.texts;
import static com.example.sodasoccer.host.TestHost.toast;
import static com.example.sodasoccer.host.TestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live rooms of live.json: a running live, a replay, an amateur match room; the anchor's push screen and its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LiveRoomsTest {

    @Rule
    public final TestHost host = new TestHost();

    /** Taps a live as the live tab does; returns the screen that LiveUtils starts. */
    private static Intent tapLive(String liveId, Class<?> screen) {
        // A bare FragmentActivity is enough to give liveItemClick the activity and fragment
        // manager it takes.
        FragmentActivity list = open(FragmentActivity.class);
        LiveUtils.liveItemClick(list, liveId, list.getSupportFragmentManager());
        // Lets 1.5 s of app time pass, so that what the click started can answer before the
        // started screen is looked for.
        settle(1500);
        return started(screen);
    }

    /** Writes in the room's chat (its input box) and presses the keyboard's action key (its imeOptions': Send). */
    private static void say(Activity room, String text) {
        tap(room, "tv_input");
        // The text goes into the edit field of the dialog that the tap opened, not into tv_input
        // itself.
        EditText input = view(dialog(), "et_message");
        input.setText(text);
        // Masking imeOptions with IME_MASK_ACTION leaves only the action id, for example
        // actionSend (4). That id is what the keyboard's action key would send.
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    @Test
    public void amateurRoomShowsTheScoreAndListsAMessageSent() throws Exception {
        logIn(101);
        // Live 504 opens the amateur match screen, so tapLive is asked for that class.
        AmateurMatchActivity a = open(AmateurMatchActivity.class, tapLive("504", AmateurMatchActivity.class));
        shown(a, "1 : 0", "进行中", "北大这脚射门漂亮！");
        say(a, "北大稳住！");
        shown(a, "北大稳住！");
        // 讨论: the dynamics posted about this match
        ((ViewPager) view(a, "vp")).setCurrentItem(2);
        shown(a, "北大这场压着清华打，半决赛稳了");
    }

    @Test
    public void runningLiveOpensThePlayerWithTheAnchorAndChat() throws Exception {
        logIn(101);
        PullLiveActivity a = open(PullLiveActivity.class, tapLive("503", PullLiveActivity.class));
        shown(a, "绿茵老王", "老王带你看利物浦vs热刺", "利物浦  1:0  热刺", "老王今天状态不错");
        say(a, "老王讲得好");
        shown(a, "老王讲得好");
    }

    @Test
    public void endedLivePlaysItsPartsInTurnThenShowsTheEnd() throws Exception {
        logIn(101);
        PlayActivity a = open(PlayActivity.class, tapLive("502", PlayActivity.class));
        // The header gives the number of replay parts (three here), and the wait below is sized
        // for that count.
        shown(a, "| 共3部分", "绿茵老王");
        // The end panel stays hidden while parts are still to play.
        assertEquals(View.GONE, view(a, "rl_end").getVisibility());
        // A second of margin is added to each part: 3 × 61 000 ms = 183 000 ms, enough for the
        // last part to finish.
        settle(3 * 61 * 1000);   // 每段一分钟
        shown(a, "回放结束");
    }

    @Test
    public void replayOnWifiWithMobileDataAlsoOnTellsNoLossOfNetwork() throws Exception {
        logIn(101);
        // The screen is set up and then paused before the network changes, so it is not in front
        // when the broadcast arrives.
        PlayActivity a = build(PlayActivity.class, tapLive("502", PlayActivity.class)).setup().pause().get();
        ConnectivityManager connectivity = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and mobile data are both reported as connected, which is the case this test
        // covers.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    type, 0, true, NetworkInfo.State.CONNECTED));
        }
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // One step runs what the broadcast posted before the latest toast is read.
        step();
        // Only this no-network warning is ruled out. Any other toast, or no toast at all, passes.
        assertNotEquals("没有监测到网络,请检查网络连接", toast());
    }

    @Test
    public void anchorStartsAndEndsALiveThenSeesTheFinishScreen() throws Exception {
        logIn(102);
        // The permissions are granted up front, so no permission request comes between the click
        // and the push screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        FragmentActivity list = open(FragmentActivity.class);
        LiveUtils.liveItemClick(list, "507", list.getSupportFragmentManager());
        settle(1500);
        // Picks high definition in the quality dialog. Its label comes back as the live_dif extra
        // of the push intent.
        tap(view(dialog(), "tv_high_definition"));
        Intent push = started(PushLiveActivity.class);
        assertEquals("高清", push.getStringExtra("live_dif"));
        // The try makes sure the live's status is reset even when an assertion or the screen
        // fails.
        try {
            // The server shows status 1 once the quality is chosen and 3 after the live ends. The
            // finally block sets it to 2, so later runs find live 507 as before.
            assertTrue(server("/video/vedio/mobLive_qryDetailById.htm?id=507", null).contains("\"liveStatus\":1"));
            PushLiveActivity a = open(PushLiveActivity.class, push);
            shown(a, "老王的赛前直播");

            tap(a, "iv_close");
            // Closing asks for confirmation, and the button text picks the end.
            tapText(dialog(), "结束直播");
            Intent finish = started(LiveFinishActivity.class);
            assertTrue(server("/video/vedio/mobLive_qryDetailById.htm?id=507", null).contains("\"liveStatus\":3"));
            // The finish screen receives a LiveEndBean marked with the anchor's type, and then
            // shows the anchor's view of the results.
            assertEquals(LiveFinishActivity.TYPE_ANCHOR, ((LiveEndBean) finish.getSerializableExtra("liveEndBean")).params_live_type);
            shown(open(LiveFinishActivity.class, finish), "完善数据", "Max:260人", "绿茵老王");
        } finally {
            server("/video/vedio/mobLive_updateLiveStatus.htm?id=507&live.liveStatus=2", null);
        }
    }

    @Test
    public void ownerBackingOutOfOneMuteIsAskedAboutTheNextUserTapped() throws Exception {
        logIn(102);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        FragmentActivity list = open(FragmentActivity.class);
        // Same entry as the anchor test, but for the amateur match room. Choosing the quality
        // leads to that screen.
        LiveUtils.liveItemClick(list, "504", list.getSupportFragmentManager());
        settle(1500);
        tap(view(dialog(), "tv_high_definition"));
        AmateurMatchActivity a = open(AmateurMatchActivity.class, started(AmateurMatchActivity.class));
        shown(a, "北大这脚射门漂亮！", "清华加油，还有时间");
        // Tapping a message in the list asks the owner whether to mute its sender.
        tapText(view(a, "rv_message"), "北大这脚射门漂亮！");
        assertTrue(shows(dialog(), "是否将足球小妹禁言？"));
        // Backs out of the first question with the back key, leaving that sender unmuted.
        ShadowDialog.getLatestDialog().onBackPressed();
        tapText(view(a, "rv_message"), "清华加油，还有时间");
        // The second tap must bring up a question about the second sender, not the first.
        // texts(dialog()) becomes the failure message, so a failing run shows what the dialog
        // actually held.
        assertTrue(texts(dialog()), shows(dialog(), "是否将球迷小明禁言？"));
    }
}
