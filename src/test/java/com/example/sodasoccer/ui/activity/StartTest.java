/*
 * Runs the app's start path through TestHost: the welcome activity with its ad countdown, then
 * Main2Activity and each of its tabs, filled from the server's answers. Time is advanced with
 * TestHost.settle and until instead of real waiting, and started activities are read back as
 * Intents through TestHost.started. Tests that change the static API.URL or OkGo's client put them
 * back in finally blocks, so the changes cannot reach later tests. Views are found by
 * resource-name strings, and a screen's texts are gathered into one string for contains checks.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.activity.AccountActivity;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash, then the main screen with its five tabs, from the back-end stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartTest {

    @Rule
    public final TestHost host = new TestHost();

    private static Main2Activity main() {
        // Opens the main screen directly, without the splash.
        return TestHost.open(Main2Activity.class);
    }

    private static void tab(Main2Activity main, int index) {
        // Taps the index-th child of ll_container; the tests below use 1 for live, 3 for data and
        // 4 for tools.
        TestHost.tap(TestHost.<ViewGroup>view(main, "ll_container").getChildAt(index));
    }

    @Test
    public void splashShowsTheAdCountdownThenTheMainScreen() throws Exception {
        final WelComeActivity welcome = TestHost.build(WelComeActivity.class, null).setup().get();
        // The ad row wel_ll becomes visible only once the server's answer has arrived; until polls
        // for that.
        assertTrue(TestHost.until(new TestHost.Condition() {
            public boolean holds() {
                return TestHost.view(welcome, "wel_ll").getVisibility() == View.VISIBLE;
            }
        }));
        // one second a step: 5s, 4s, 3s, 2s, then the main screen some four seconds after the countdown started
        TestHost.settle(2500);
        // At 2.5 s the label has stepped from 5s down to 3s, and the main screen has not been
        // started yet.
        assertEquals("3s", TestHost.text(TestHost.view(welcome, "wel_text_second")));
        assertNull(TestHost.started(Main2Activity.class));
        // Another 2 s brings the total to 4.5 s, past the four-second mark, so Main2Activity has
        // started and the splash is finishing.
        TestHost.settle(2000);
        assertNotNull(TestHost.started(Main2Activity.class));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tappingTheSplashAdOpensItsPageOverTheMainScreen() throws Exception {
        final WelComeActivity welcome = TestHost.build(WelComeActivity.class, null).setup().get();
        // the ad is shown (with its countdown) once the server's answer is in
        assertTrue(TestHost.until(new TestHost.Condition() {
            public boolean holds() {
                return TestHost.view(welcome, "wel_ll").getVisibility() == View.VISIBLE;
            }
        }));
        TestHost.tap(welcome, "wel_start_image");
        // the main screen first, the ad's page over it (the latest start is read first)
        Intent page = TestHost.started(BaseWebActivity.class);
        // Both starts are recorded, and the web page's Intent carries its url and title as extras.
        assertNotNull(TestHost.started(Main2Activity.class));
        // The ad page's url is built on API.URL.
        assertEquals(API.URL + "/apphtml/activity/index.html", page.getStringExtra("key_webview_url"));
        assertEquals("新赛季活动", page.getStringExtra("key_webview_title"));
    }

    @Test
    public void splashGoesStraightOnWhenTheServerCannotBeReached() throws Exception {
        String url = API.URL;
        // A loopback address on port 1 makes the request fail quickly, so the splash has to move
        // on without the ad.
        API.URL = "http://127.0.0.1:1";
        try {
            WelComeActivity welcome = TestHost.build(WelComeActivity.class, null).setup().get();
            // One second is enough, far less than the countdown takes.
            TestHost.settle(1000);
            assertNotNull(TestHost.started(Main2Activity.class));
        } finally {
            // API.URL is a static field, so it is put back even when an assertion fails.
            API.URL = url;
        }
    }

    @Test
    public void newsTabShowsTheServerColumnsAndTheFirstList() throws Exception {
        Main2Activity main = main();
        // Collects every text under the decor view, so the assertions check what the screen shows
        // regardless of which view holds it.
        String shown = TestHost.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("球迷天地"));
        assertTrue(shown, shown.contains("热门") && shown.contains("快讯") && shown.contains("达人"));
        assertTrue(shown, shown.contains("曼联主场2比1逆转切尔西，拉什福德梅开二度"));
    }

    @Test
    public void startRegistersForPushAndSendsTheDeviceToken() throws Exception {
        final List<String> sent = new ArrayList<>();
        // Replaces OkGo's private client by reflection with one whose interceptor logs each
        // request's path and body, then passes the request on unchanged.
        Field client = OkGo.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        client.set(OkGo.getInstance(), new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                Buffer body = new Buffer();
                // A request without a body leaves the buffer empty, and only the path is logged.
                if (chain.request().body() != null) {
                    chain.request().body().writeTo(body);
                }
                // An entry reads like "/api/user/appuser/updateUserToken type=1&token=...": the
                // path and the encoded form body, separated by a space.
                sent.add(chain.request().url().encodedPath() + " " + body.readUtf8());
                return chain.proceed(chain.request());
            }
        }).build());
        try {
            // the splash's seconds: the push agent's answer has come
            TestHost.settle(500);
            // The push token saved under user_push_token has to be 32 characters long before the
            // main screen opens.
            String token = PrefUtils.getString("user_push_token", "");
            assertEquals(32, token.length());
            // Opening the main screen sends the token; the check matches the path, type=1 and the
            // very same token.
            main();
            assertTrue(sent.toString(), sent.toString().contains("/api/user/appuser/updateUserToken type=1&token=" + token));
        } finally {
            // Reset in finally so the recording client does not carry over to later tests.
            client.set(OkGo.getInstance(), null);
        }
    }

    @Test
    public void liveTabShowsTheLivesAndHotCompetitions() throws Exception {
        Main2Activity main = main();
        tab(main, 1);
        String shown = TestHost.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("热门赛事"));
        assertTrue(shown, shown.contains("北大") && shown.contains("清华"));
    }

    @Test
    public void worldCupTabLoadsItsPageFromTheServer() throws Exception {
        Main2Activity main = main();
        // The tab's icon already has its drawable before it is tapped.
        assertNotNull(TestHost.<ImageView>view(main, "iv_worldcup_icon").getDrawable());
        TestHost.tap(main, "iv_worldcup_icon");
        WebView page = TestHost.view(main, "webView");
        // Robolectric's WebView shadow records the last url passed to it, so the check needs no
        // page to be fetched.
        assertEquals(API.URL_H5 + "/WorldCup_Channel/index.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void dataTabShowsTheCompetitions() throws Exception {
        Main2Activity main = main();
        tab(main, 3);
        String shown = TestHost.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("数据") && shown.contains("英超"));
    }

    @Test
    public void toolsTabShowsTheToolsGrid() throws Exception {
        Main2Activity main = main();
        tab(main, 4);
        String shown = TestHost.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("工具"));
        assertTrue(shown, shown.contains("DK视频") && shown.contains("壁纸"));
    }

    @Test
    public void menuButtonOpensTheAccount() throws Exception {
        Main2Activity main = main();
        TestHost.tap(main, "btn_menu");
        // The menu button starts AccountActivity.
        assertNotNull(TestHost.started(AccountActivity.class));
    }

    @Test
    public void backClosesTheUpdateOfferThenTwiceLeaves() throws Exception {
        Main2Activity main = main();
        // the server's 3.0.0 is newer than this 2.9.15 (which HttpLoader sends as 2915): the update is offered
        assertTrue(TestHost.until(new TestHost.Condition() {
            public boolean holds() {
                PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return offer != null && offer.isShowing();
            }
        }));
        // The first back only dismisses the offer, and the activity stays.
        back(main);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The second back shows the exit hint and does not finish.
        back(main);
        assertEquals("再按一次退出球迷天地", TestHost.toast());
        assertFalse(main.isFinishing());
        // The third back, the second press after the hint, finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(Activity activity) {
        // Both the down and the up event are sent, as a real key press would produce them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
