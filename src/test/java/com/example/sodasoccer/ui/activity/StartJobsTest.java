package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.activity.AccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash, then the main screen with its five tabs, from the back-end stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartJobsTest {

    @Rule
    public final TestHost host = new TestHost();

    private static Main2Activity main() {
        return TestHost.open(Main2Activity.class);
    }

    private static void tab(Main2Activity main, int index) {
        TestHost.tap(TestHost.<ViewGroup>view(main, "ll_container").getChildAt(index));
    }

    @Test
    public void splashShowsTheAdCountdownThenTheMainScreen() throws Exception {
        WelComeActivity welcome = TestHost.build(WelComeActivity.class, null).setup().get();
        TestHost.settle(1000);
        assertTrue(TestHost.texts(TestHost.view(welcome, "wel_ll")).matches("(?s)\\ds.*"));
        TestHost.settle(5000);
        assertNotNull(TestHost.started(Main2Activity.class));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashGoesStraightOnWhenTheServerCannotBeReached() throws Exception {
        String url = API.URL;
        API.URL = "http://127.0.0.1:1";
        try {
            WelComeActivity welcome = TestHost.build(WelComeActivity.class, null).setup().get();
            TestHost.settle(1000);
            assertNotNull(TestHost.started(Main2Activity.class));
        } finally {
            API.URL = url;
        }
    }

    @Test
    public void newsTabShowsTheServerColumnsAndTheFirstList() throws Exception {
        Main2Activity main = main();
        String shown = TestHost.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("球迷天地"));
        assertTrue(shown, shown.contains("热门") && shown.contains("快讯") && shown.contains("达人"));
        assertTrue(shown, shown.contains("曼联主场2比1逆转切尔西，拉什福德梅开二度"));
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
        TestHost.tap(main, "iv_worldcup_icon");
        WebView page = TestHost.view(main, "webView");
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
        assertNotNull(TestHost.started(AccountActivity.class));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        Main2Activity main = main();
        back(main);
        assertEquals("再按一次退出球迷天地", TestHost.toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
