/*
 * Tests the JavaScript bridge BaseWebActivity registers as "amateur_match", the ARouter app
 * service, BaseWebFragment's error and reload handling, and ShareUtil's share-count post. setUp
 * opens a team page and takes the registered JsInterface from the WebView shadow. Each test then
 * calls bridge methods with JSON strings, as a page script would, and checks the started intent
 * through opened(). The share-count test runs a local HttpServer and points API.URL at it,
 * restoring the old value in a finally block.
 */
package com.ixmevia.news.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.c_router.provider.IAppProvider;
import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page bridge (JsInterface as BaseWebActivity registers it), AppService, BaseWebFragment, ShareUtil's share count. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Rule
    public final TestHost host = new TestHost();
    /**
     * page and js are set again by setUp before every test, so no bridge state carries over
     * between tests.
     */
    private BaseWebActivity page;
    private JsInterface js;

    @Before
    public void setUp() throws Exception {
        // Only the URL extra is given; this page has no title or share extras.
        Intent intent = new Intent().putExtra("key_webview_url", Constants.CDN_SERVER + "apphtml/applehtml/team.html");
        page = open(BaseWebActivity.class, intent);
        // The name passed here must match the one used when the bridge is registered, or there is
        // no interface to cast.
        js = (JsInterface) shadowOf(page.mWebView).getJavascriptInterface("amateur_match");
    }

    /** The screen the last bridge call opened, seconds after the one before (the bridge drops quick repeats). */
    private Intent opened(String screen) {
        Intent next = started();
        assertEquals(screen, next.getComponent().getClassName());
        // Zeroing the click filter's last time after each call keeps the next bridge call from
        // being dropped as a quick repeat; without it a second call would open nothing.
        com.example.b_common.utils.ClickMoreFillter.lastTime = 0;
        return next;
    }

    @Test
    public void pageCallsOpenThePagesOfItsPlayersTeamsMatchesAndNews() {
        String team = "{\"teamId\":\"103\",\"teamName\":\"利物浦\",\"compId\":\"133\",\"compSeason\":\"2018\",\"compStage\":\"1\"}";
        // The JS1 variant opens the professional team screen with season and tab 1. The plain
        // variant below opens the amateur team screen with the same JSON.
        js.jumpTeamDetailToJS1(team);
        Intent pro = opened(NewTeamActivity.class.getName());
        assertEquals("103", pro.getStringExtra("teamid"));
        assertEquals("2018", pro.getStringExtra("compseason"));
        assertEquals(1, pro.getIntExtra("tabPostion", 0));
        js.jumpTeamDetailToJS(team);
        assertEquals("133", opened(AmateurTeamActivity.class.getName()).getStringExtra("compid"));

        // Bridge playerType "0" gives the player screen and "1" the coach screen with tab 1. These
        // values differ from the link parameter in WebTest, where 1 is player and 2 is coach.
        js.jumpPlayerDetailToJS1("{\"playId\":\"51033\",\"playName\":\"萨拉赫\",\"playerType\":\"0\"}");
        assertEquals("51033", opened(NewPlayerActivity.class.getName()).getStringExtra("playid"));
        js.jumpPlayerDetailToJS1("{\"playId\":\"51030\",\"playName\":\"克洛普\",\"playerType\":\"1\"}");
        assertEquals(1, opened(NewCoachActivity.class.getName()).getIntExtra("tabPosition", 0));

        // The JSON key is peroidId, as the bridge reads it, and its value becomes the string
        // tabPosition extra "3".
        js.jumpMatchInfo("{\"matchId\":\"9\",\"compId\":\"133\",\"compSeason\":\"2018\",\"peroidId\":\"3\"}");
        Intent match = opened(ProfessionMatchActivity.class.getName());
        assertEquals("9", match.getStringExtra("matchId"));
        assertEquals("3", match.getStringExtra("tabPosition"));
        js.jumpNewsDetailToJS1("{\"newsId\":\"3001\"}");
        assertEquals("3001", opened(ColumnNewsActivity.class.getName()).getStringExtra("newsId"));
        // newsId arrives as the string "77" and leaves as the int dynamicId 77, so the bridge
        // parses it.
        js.remarksClickToJS("{\"newsId\":\"77\"}");
        assertEquals(77, opened(StateDetailActicity.class.getName()).getIntExtra("dynamicId", 0));
    }

    @Test
    public void pageDynamicsShareAndPostUnderTheirMatch() throws Exception {
        js.shareClickToJS("{\"newsId\":\"7001\",\"item_name\":\"好球\",\"item_pname\":\"球迷小明\"}");
        // step() runs queued work before the test looks for the share dialog.
        step();
        assertNotNull(dialog(page, "XDialog"));
        // Publishing needs a signed-in user, so logIn comes before the publish call.
        logIn(101);
        js.jumpPublishNewDynamicToJS("{\"matchId\":\"8201\",\"home_name\":\"北大\"}");
        // The post is passed as a Serializable ReleaseDynamics under "rd", tagged with the match
        // id 8201.
        ReleaseDynamics post = (ReleaseDynamics) opened(PhotoSelectionActivity.class.getName()).getSerializableExtra("rd");
        assertEquals("8201", post.getTag());
    }

    @Test
    public void openNewHtmlPassesShareDataOnlyForShareablePages() {
        String url = Constants.CDN_SERVER + "apphtml/tools/calendar.html";
        // isShare "1" passes the share extras on to the tool page. isShare "0" below opens the
        // same screen without a share title.
        js.openNewHtml("{\"url\":\"" + url + "\",\"name\":\"赛事日历\",\"isShare\":\"1\",\"shareTitle\":\"本周赛事\"}");
        Intent shared = opened(ToolsShareActivity.class.getName());
        assertEquals(url, shared.getStringExtra("key_webview_url"));
        assertEquals("本周赛事", shared.getStringExtra("key_webview_share_title"));
        js.openNewHtml("{\"url\":\"" + url + "\",\"name\":\"赛事日历\",\"isShare\":\"0\",\"shareTitle\":\"本周赛事\"}");
        assertFalse(opened(ToolsShareActivity.class.getName()).hasExtra("key_webview_share_title"));
    }

    @Test
    public void imageTapsOpenThePagerAtTheTappedImage() {
        // currenIndex, spelled as the bridge reads it, selects the image; imgs keeps its order in
        // image_urls.
        String images = "{\"currenIndex\":\"1\",\"imgs\":[{\"imgSrc\":\"" + Constants.CDN_SERVER + "img/a.png\"},{\"imgSrc\":\""
                + Constants.CDN_SERVER + "img/b.png\"}]}";
        js.imageDidClickedToJS(images);
        Intent pager = opened(ImagePagerActivity.class.getName());
        assertEquals(1, pager.getIntExtra("image_index", 0));
        assertEquals(Constants.CDN_SERVER + "img/b.png", pager.getStringArrayListExtra("image_urls").get(1));
        // The app service is looked up by route path and given the same JSON, and it opens the
        // same pager with both URLs.
        IAppProvider app = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
        app.bigImageBrowse(page, images);
        assertEquals(2, opened(ImagePagerActivity.class.getName()).getStringArrayListExtra("image_urls").size());
    }

    @Test
    public void userIdIsGivenOnlyToASignedInUserAndOtherwiseAsksToLogIn() throws Exception {
        // getUserId2 answers null to a signed-out user and opens nothing.
        assertNull(js.getUserId2());
        assertNull(started());
        // getUserId answers null too, but opens login flagged forComment. After logIn(101) it
        // answers the id as the string "101".
        assertNull(js.getUserId());
        assertTrue(opened(LoginActivity.class.getName()).getBooleanExtra("forComment", false));
        logIn(101);
        assertEquals("101", js.getUserId());
    }

    @Test
    public void webFragmentShowsTheErrorAndReloadsOnTap() throws Exception {
        String url = Constants.CDN_SERVER + "apphtml/newapp/qianzhan.html";
        BaseWebFragment f = BaseWebFragment.newInstance(url);
        host(f);
        WebView web = f.getmWebView();
        // Error code -2 for the page's own URL makes the fragment show the retry text.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", url);
        assertTrue(shows(f.getView(), "网络异常，点击重试"));
        // Loading about:blank first changes the last loaded URL, so the assertion below proves the
        // tap reloaded the page URL.
        web.loadUrl("about:blank");
        tapText(f.getView(), "网络异常，点击重试");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A successful load hides the retry text again.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertFalse(shows(f.getView(), "网络异常，点击重试"));
        // another site opens in the browser, not beside the page's bridge
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertEquals(Uri.parse("https://elsewhere.example/"), started().getData());
        // The outside link leaves the page URL as the last one loaded into the WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shareCountIsPostedWhenThePickerOpensForTheSharedItem() throws Exception {
        final BlockingQueue<String> posted = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system choose a free port, which is read back below for API.URL.
        HttpServer counter = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        counter.createContext("/", new HttpHandler() {
            public void handle(HttpExchange e) throws java.io.IOException {
                // Each request is recorded as path plus "?" plus its whole body. The \A delimiter
                // makes Scanner read the body in one token.
                posted.add(e.getRequestURI().getPath() + "?" + new Scanner(e.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                // A length of -1 sends the 200 with no response body.
                e.sendResponseHeaders(200, -1);
                e.close();
            }
        });
        counter.start();
        String url = API.URL;
        // API.URL is global, so it is restored and the server stopped in finally; otherwise later
        // tests would post to a closed port.
        API.URL = "http://127.0.0.1:" + counter.getAddress().getPort();
        try {
            new ShareUtil.Builder().setActivity(page).setTitle("快讯").setStatisticsNewsId("3001")
                    .setStatisticsNewsFlashId("88").builde().shareToAll();
            step();
            String post = posted.poll();
            // poll() does not wait, so the post must already be queued after step(). The id sent
            // is the flash id 88, not the news id 3001, with stype=flash.
            assertTrue(post, post.matches("/api/v4/share_num\\?id=88&stype=flash&nowTime=\\d+&isShareAfter=0"));
            // Without statistics ids, opening the picker posts nothing.
            new ShareUtil.Builder().setActivity(page).setTitle("无统计").builde().shareToAll();
            step();
            assertNull(posted.poll());
        } finally {
            API.URL = url;
            counter.stop(0);
        }
    }
}
