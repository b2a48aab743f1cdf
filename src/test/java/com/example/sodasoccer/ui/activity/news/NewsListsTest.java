/*
 * Robolectric tests for the screens around an article. They cover the paged all-comments list and
 * a columnist's guestbook, and the flash detail with its likes and comments. They also cover the
 * paged tag and team news lists, the special topic page, the quiz web page with its JavaScript
 * bridge, and the columnist page with its follow checkbox. Each test opens its activity with
 * extras through TestHost, then checks texts, adapter contents, toasts and started intents.
 */
package com.example.sodasoccer.ui.activity.news;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.TeamResponse;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AllCommentsActivity;
import com.example.sodasoccer.ui.activity.ColumnAuthor1Activity;
import com.example.sodasoccer.ui.activity.NewsActivity;
import com.example.sodasoccer.ui.activity.QueAndAnsActivity;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.google.gson.Gson;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens around articles: all comments, flash detail, tag list, special topic, quiz, columnist page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NewsListsTest {

    /**
     * The quiz address is built from API.URL. The topic test expects it as the started extra, and
     * the quiz test loads it.
     */
    private static final String QUIZ = API.URL + "/apphtml/wenda/index.html";

    /**
     * A new TestHost for each test method, as JUnit makes a new instance of the class per test.
     */
    @Rule
    public final TestHost host = new TestHost();

    /**
     * Searches the adapter's items rather than the row views, so a comment counts as listed even
     * when its row is off screen. Calling equals on the given text means a null comment from a
     * bean simply fails to match.
     */
    private static boolean listed(ListView lv, String comment) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (comment.equals(((CommentsBean) lv.getAdapter().getItem(i)).getComment())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void allCommentsPagesAndListsAPostedComment() throws Exception {
        logIn(102);
        AllCommentsActivity a = open(AllCommentsActivity.class, "newsId", "1001");
        ListView list = view(a, "allcomment_lv");
        shown(a, "期待下周的德比");
        // five a page: the oldest comment comes with the second page
        assertFalse(listed(list, "拉什福德这状态太稳了"));
        // Scrolling to the end asks for the second page, which brings the oldest comment.
        scrollToEnd(list);
        assertTrue(listed(list, "拉什福德这状态太稳了"));
        // Tapping the comment entry opens the input, and the sent comment must show at once.
        tap(a, "column_detail_ll_comment1");
        send(a, "德比见");
        assertEquals("评论成功", toast());
        shown(a, "德比见");
    }

    @Test
    public void columnistGuestbookListsItsMessages() throws Exception {
        // An authorId extra in place of a newsId turns the same activity into the columnist's
        // guestbook.
        AllCommentsActivity a = open(AllCommentsActivity.class, "authorId", "41");
        shown(a, "全部留言", "老周分析得很透彻，期待更新");
    }

    @Test
    public void flashDetailLikesAndComments() throws Exception {
        logIn(102);
        NewsFlashDetaileAcitivity a = open(NewsFlashDetaileAcitivity.class, "newsflashid", "2002");
        shown(a, "突发：热刺门将伤退");
        assertEquals("40", text(view(a, "tv_zan_num")));
        // A like raises the shown count by one, from 40 to 41.
        tap(a, "rl_dianzan");
        assertEquals("41", text(view(a, "tv_zan_num")));
        tap(a, "rl_comment");
        send(a, "门将伤势严重吗");
        shown(a, "门将伤势严重吗");
        // After one posted comment the count reads 1.
        assertEquals("1", text(view(a, "tv_comment_num")));
    }

    @Test
    public void flashCommentCountIsOfItsStoredComments() throws Exception {
        // none is stored for 2003
        assertEquals("0", text(view(open(NewsFlashDetaileAcitivity.class, "newsflashid", "2003"), "tv_comment_num")));
    }

    @Test
    public void tagListShowsNewsAndFlashesAndItsNextPage() throws Exception {
        NewsActivity a = open(NewsActivity.class, "name", "欧冠");
        shown(a, "欧冠小组赛前瞻：巴萨坐镇诺坎普迎战曼联", "欧冠抽签结果揭晓");
        // Scrolling the RecyclerView to its end loads pageNo 2.
        scrollToEnd((RecyclerView) view(a, "lv_news_tag"));
        // three a page: the fourth comes with pageNo 2
        shown(a, "精品｜欧冠小组赛十大看点");
    }

    @Test
    public void teamListWhoseReplyHasNoNewsShowsNone() throws Exception {
        NewsActivity a = open(NewsActivity.class, "teamId", "101");
        // The activity's own first request is given time to finish, so the injected reply below is
        // the last one it handles.
        settle(1500);
        // Gson's fromJson accepts this lenient JSON with unquoted keys and single quotes. The
        // reply's data holds one empty object, and the list must still be empty.
        a.onGetResponseSuccess(68, new Gson().fromJson("{statusCode:'200',data:[{}]}", TeamResponse.class));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) view(a, "lv_news_tag")).getAdapter()).getData().size());
    }

    @Test
    public void specialTopicShowsItsNewsAndOpensTheQuiz() throws Exception {
        ThemeActivity a = open(ThemeActivity.class, "subjectId", "51", "authorName", "欧冠");
        shown(a, "小组赛六轮全程跟踪", "皇马巴萨国家德比战平，两队各入一球");
        // The quiz entry is found by its text anywhere in the window, and it must start
        // QueAndAnsActivity with the quiz address.
        tapText(a.getWindow().getDecorView(), "足球知识竞答：你了解欧冠吗？");
        assertEquals(QUIZ, started(QueAndAnsActivity.class).getStringExtra("loadUrl"));
    }

    @Test
    public void quizLoadsItsPageAndShareReportsNotInstalled() throws Exception {
        QueAndAnsActivity a = open(QueAndAnsActivity.class, "loadUrl", QUIZ, "newsTitle", "竞答", "shareUrl", QUIZ);
        WebView web = view(a, "queandans_wv");
        // pageLoaded returns the loaded HTML, which the regex below reads.
        String page = pageLoaded(web);
        assertTrue(page.contains("哪支球队夺得欧冠冠军的次数最多？"));
        // the quiz's own pages open beside its bridge, another site's in the browser
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Both URLs are taken over by the client. A page under API.URL is loaded in the same web
        // view, while the other host leaves the last loaded URL unchanged and starts an intent
        // with that address as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, API.URL + "/apphtml/wenda/rank.html"));
        assertEquals(API.URL + "/apphtml/wenda/rank.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertEquals(API.URL + "/apphtml/wenda/rank.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(Uri.parse("https://elsewhere.example/"), started().getData());
        // tapping 皇马: the bridge call its button makes
        Matcher tap = Pattern.compile("souda_wenda\\.testClick\\('([^']*)'\\)\">皇马<").matcher(page);
        assertTrue(tap.find());
        ((JsInterface) shadowOf(web).getJavascriptInterface("souda_wenda")).testClick(tap.group(1));
        assertEquals("回答正确", toast());
        // The top-right button opens the share dialog, and QQ is not installed, so sharing fails.
        tap(a, "ib_right_1");
        tap(view(dialog(a, "XDialog"), "share_qq"));
        assertEquals("QQ 分享失败", toast());
    }

    @Test
    public void columnistPageShowsArticlesAndFollows() throws Exception {
        logIn(101);
        ColumnAuthor1Activity a = open(ColumnAuthor1Activity.class, "authorName", "战术板老周", "id", "41");
        shown(a, "用数据看懂英超战术", "专栏｜曼联的边路进攻数据解读");
        CheckBox follow = view(a, "check_follow");
        // Following raises the follower count from 2 to 3, and unfollowing brings it back to 2.
        assertEquals("2", text(view(a, "tv_number_follow")));
        tap(follow);
        assertTrue(follow.isChecked());
        assertEquals("3", text(view(a, "tv_number_follow")));
        tap(follow);
        assertFalse(follow.isChecked());
        assertEquals("2", text(view(a, "tv_number_follow")));
    }
}
