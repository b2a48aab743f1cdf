/*
 * Robolectric tests drive the app's web screens through their WebView shadows. They cover a tool
 * page with a share button, the WebViewClient routing of page links, a reload triggered by an
 * event-bus post, and the geolocation prompt. They also cover links read from server-rendered team
 * and member pages, and the image pager. Links can lead to native player, coach and team screens,
 * the dialer, or an outside browser. Each test opens its screen with the static TestHost helpers,
 * then asserts on started intents, the WebView's last loaded URL, toasts and shown text. The
 * page() helper supplies the intent extras every web screen here is launched with.
 */
package com.example.sodasoccer.ui.activity.tools;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.sodasoccer.utils.FileUtils;
import com.ixmevia.news.common.API;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages: a tool page with share, the links a page opens in the app, the image pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WebTest {

    @Rule
    public final TestHost host = new TestHost();

    /**
     * The launch extras are keyed by string literals, so each key must match the one the web
     * activities read. The one URL serves both as the page to load and as the link to share.
     */
    private static Intent page(String url) {
        return new Intent().putExtra("key_webview_url", url).putExtra("key_webview_title", "规则查询")
                .putExtra("key_webview_share", url).putExtra("key_webview_share_title", "足球规则查询")
                .putExtra("key_webview_share_desc", "越位、点球规则一查便知");
    }

    @Test
    public void toolPageLoadsAndItsShareReportsTheAppIsNotInstalled() throws Exception {
        String url = Constants.CDN_SERVER + "apphtml/tools/rules.html";
        // Only create() runs here, so the assertion below proves the URL reached the WebView
        // during onCreate, before start or resume.
        ActivityController<ToolsShareActivity> c = build(ToolsShareActivity.class, page(url)).create();
        ToolsShareActivity a = c.get();
        WebView web = view(a, "web_wv");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The title text is checked only after the controller has taken the activity through
        // start, resume and visible.
        c.start().resume().visible();
        assertTrue(shows(a.getWindow().getDecorView(), "规则查询"));
        // Simulating the page-finished callbacks is what hides the loading overlay; without this
        // step rl_loading would still be visible.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertEquals(View.GONE, view(a, "rl_loading").getVisibility());

        // The right title button opens the share dialog. No share target app is installed under
        // Robolectric, so the share fails and shows the failure toast.
        tap(a, "ib_right_1");
        tap(view(dialog(a, "XDialog"), "share_qq"));
        assertEquals("QQ 分享失败", toast());
        // After a failed share the page's success callback must not have been loaded as a
        // javascript: URL.
        assertNotEquals("javascript:shareSucceed()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageLinksToPlayersCoachesAndTeamsOpenTheirPages() throws Exception {
        String h5 = Constants.CDN_SERVER + "apphtml/applehtml/";
        BaseWebActivity a = open(BaseWebActivity.class, page(h5 + "member.html"));
        WebView web = view(a, "web_wv");
        // The client is called directly, as the WebView would call it on a link tap; a true result
        // means the app handled the URL itself.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The percent-encoded playName decodes to the name checked below, and playerType=1 picks
        // the player screen with tab 1 selected.
        assertTrue(client.shouldOverrideUrlLoading(web, h5 + "member.html?playId=51033&playName=%E8%90%A8%E6%8B%89%E8%B5%AB&playerType=1"));
        Intent player = started();
        assertEquals(NewPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("51033", player.getStringExtra("playid"));
        assertEquals("萨拉赫", player.getStringExtra("playname"));
        assertEquals(1, player.getIntExtra("tabPosition", 0));
        // playerType=2 picks the coach screen instead.
        client.shouldOverrideUrlLoading(web, h5 + "member.html?playId=51030&playerType=2");
        assertEquals(NewCoachActivity.class.getName(), started().getComponent().getClassName());
        // only the type parameter picks the page, and without one the player page opens
        client.shouldOverrideUrlLoading(web, h5 + "member.html?playId=51030&playerType=2&compStage=1");
        assertEquals(NewCoachActivity.class.getName(), started().getComponent().getClassName());
        // With no playerType at all, the player screen opens.
        client.shouldOverrideUrlLoading(web, h5 + "member.html?playId=51012");
        assertEquals(NewPlayerActivity.class.getName(), started().getComponent().getClassName());
        // A team_player.html link opens the team screen with teamid and compid from the query. The
        // tab extra key is spelled tabPostion, as the screen reads it.
        client.shouldOverrideUrlLoading(web, h5 + "team_player.html?teamId=103&compId=133&compSeason=2018");
        Intent team = started();
        assertEquals(NewTeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("103", team.getStringExtra("teamid"));
        assertEquals("133", team.getStringExtra("compid"));
        assertEquals(1, team.getIntExtra("tabPostion", 0));
        // An empty compSeason value arrives as an empty string, not as a missing extra.
        client.shouldOverrideUrlLoading(web, h5 + "team_player.html?teamId=103&compId=133&compSeason=");
        assertEquals("", started().getStringExtra("compseason"));

        // A tel: link is handed off as an intent whose data is the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals(Uri.parse("tel:4000000000"), started().getData());
        // A page on the H5 host that maps to no native screen loads in this same WebView, which
        // getUrl confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, h5 + "team.html?teamId=103"));
        assertEquals(h5 + "team.html?teamId=103", web.getUrl());
        // another site opens in the browser, not beside the page's bridges
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertEquals(Uri.parse("https://elsewhere.example/"), started().getData());
        // The outside link left the WebView on the page it showed before.
        assertEquals(h5 + "team.html?teamId=103", web.getUrl());
        // The hotspot page under newhtml opens the share picker dialog rather than a new screen.
        client.shouldOverrideUrlLoading(web, Constants.CDN_SERVER + "apphtml/newhtml/hotspot_area.html?playId=51033"
                + "&playName=%E8%90%A8%E6%8B%89%E8%B5%AB&teamName=%E5%88%A9%E7%89%A9%E6%B5%A6&teamName1=%E5%88%87%E5%B0%94%E8%A5%BF&matchId=9&compId=133&compSeason=2018");
        assertNotNull("hot-zone links open the share picker", dialog(a, "XDialog"));
    }

    @Test
    public void aNewPostReloadsThePageWithLabel3() throws Exception {
        String h5 = Constants.CDN_SERVER + "apphtml/applehtml/";
        WebView web = view(open(BaseWebActivity.class, page(h5 + "member.html")), "web_wv");
        // Posting a DynamicNotification makes the open page reload with label=3. When the URL has
        // no label, it is added: member.html becomes member.html?label=3.
        EventBus.getDefault().post(new DynamicNotification());
        assertEquals(h5 + "member.html?label=3", shadowOf(web).getLastLoadedUrl());
        // When a label is already present, its value is replaced and the other parameters stay:
        // label=1&playId=51012 becomes label=3&playId=51012.
        web = view(open(BaseWebActivity.class, page(h5 + "member.html?label=1&playId=51012")), "web_wv");
        EventBus.getDefault().post(new DynamicNotification());
        assertEquals(h5 + "member.html?label=3&playId=51012", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() throws Exception {
        BaseWebActivity a = open(BaseWebActivity.class, page(Constants.CDN_SERVER + "apphtml/applehtml/member.html"));
        WebView web = view(a, "web_wv");
        final List<Boolean> answers = new ArrayList<>();
        // The callback records only the allow flag, so the list shows whether the page was
        // answered and with what.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example/",
                new GeolocationPermissions.Callback() {
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answers.add(allow);
                    }
                });
        // No answer is given until the user acts; the prompt waits on the dialog.
        assertTrue(answers.isEmpty());
        // Tapping the allow button answers exactly once, with true.
        tapText(dialog(), "允许");
        assertEquals(Arrays.asList(true), answers);
    }

    /** The page's link with this text, tapped in the page: the screen it opens. */
    private static Intent tapLink(BaseWebActivity a, String page, String text) {
        // The link text is put into the pattern unescaped, so it must hold no regex
        // metacharacters. Group 1 captures the href value just before that text.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + text + "<").matcher(page);
        // On failure the page HTML is the assertion message, which shows what the link search ran
        // against.
        assertTrue(page, link.find());
        WebView web = view(a, "web_wv");
        // The link must be handled in the app (true), so started() then returns the screen it
        // opened.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        return started();
    }

    @Test
    public void teamAndMemberPagesShowTheirRecordAndLinkToEachOther() throws Exception {
        // The path is relative: API.URL is the prefix for the loaded page, while server() fetches
        // the same path to get the HTML the links are read from.
        String h5 = "/apphtml/applehtml/";
        BaseWebActivity team = open(BaseWebActivity.class, page(API.URL + h5 + "team_player.html?teamId=101&compId=10"));
        String squad = server(h5 + "team_player.html?teamId=101&compId=10", null);
        // 曼联's 欧冠 squad: 林德洛夫 is entered for the league only
        assertTrue(squad.contains("曼联") && !squad.contains("林德洛夫"));
        // The goalkeeper's link in the squad page leads to player id 51011.
        assertEquals("51011", tapLink(team, squad, "门将 德赫亚").getStringExtra("playid"));

        BaseWebActivity member = open(BaseWebActivity.class, page(API.URL + h5 + "member.html?playId=51012"));
        String player = server(h5 + "member.html?playId=51012", null);
        assertTrue(player.contains("林德洛夫") && player.contains("瑞典"));
        // The member page's club link opens team 101, the team of the squad page, so the two pages
        // link to each other.
        Intent club = tapLink(member, player, "曼联");
        assertEquals(NewTeamActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("101", club.getStringExtra("teamid"));
    }

    @Test
    public void imagePagerSwipesAndSavesTheShownImage() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(Constants.CDN_SERVER + "img/a.png",
                Constants.CDN_SERVER + "img/b.png", Constants.CDN_SERVER + "img/c.png"));
        // image_index is zero-based: index 1 is the second of the three URLs.
        Intent intent = new Intent().putExtra("image_index", 1).putStringArrayListExtra("image_urls", urls);
        ImagePagerActivity a = open(ImagePagerActivity.class, intent);
        // The counter is one-based, so index 1 shows "2" next to a total of "3".
        assertEquals("2", text(view(a, "scaleimage_tv_curr")));
        assertEquals("3", text(view(a, "scaleimage_tv_totle")));
        ((ViewPager) view(a, "scaleimage_vp")).setCurrentItem(2);
        assertEquals("3", text(view(a, "scaleimage_tv_curr")));

        tap(a, "scaleimage_ib_save");
        // The toast is also the failure message. The expected prefix is built from the same
        // directory FileUtils creates, so it holds wherever that directory lives.
        assertTrue(toast(), toast().startsWith("图片保存至:" + FileUtils.creatSodaFileDirs().getPath()));
    }
}
