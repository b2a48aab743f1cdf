/*
 * Robolectric tests that drive ColumnNewsActivity through TestHost's static helpers. Each test
 * opens an article by its newsId extra, acts on it with taps and sent text, and then checks shown
 * texts, toasts, started intents and icons. A test that needs a user calls logIn before it opens
 * the article, or logs in through the login screen. Some tests open the same article a second time
 * to show that a like, collect or follow outlived the first activity instance.
 */
package com.example.sodasoccer.ui.activity.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.live_library.ui.fragment.ViedeoViewFragment;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AllCommentsActivity;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.NewsActivity;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article (ColumnNewsActivity) and what the user does there, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ArticleTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * TestHost.
     */
    @Rule
    public final TestHost host = new TestHost();

    /**
     * Returns only after the detail web view's page holds a body, so callers can read the
     * article's content at once. Article 9999 would fail this check, so that test calls open
     * directly instead.
     */
    private ColumnNewsActivity article(String newsId) throws Exception {
        ColumnNewsActivity a = open(ColumnNewsActivity.class, "newsId", newsId);
        assertTrue(pageLoaded(view(a, "column_detail_wv")).contains("<body>"));
        return a;
    }

    /**
     * Compares icons by the drawable resource they were built from, read through Robolectric's
     * shadow, rather than by pixels.
     */
    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anArticleThatIsGoneShowsTheErrorView() throws Exception {
        // Opening an article that no longer exists shows the retry error view, not the article.
        shown(open(ColumnNewsActivity.class, "newsId", "9999"), "网络异常，点击重试");
    }

    @Test
    public void articleShowsItsContentAndALikeRaisesTheCount() throws Exception {
        // User 101 is logged in, because the like is tied to a user. The count goes from 1 to 2,
        // and the reopened article shows 2, so the like is stored and not only drawn.
        logIn(101);
        ColumnNewsActivity a = article("1004");
        shown(a, "专栏｜高位逼抢为何失灵？热刺的中场困局", "热刺的中场确实缺一个节拍器", "已有1人觉得很赞!");
        // the count is of the stored comments, as many as are listed
        ListView comments = view(a, "news_lv_commend");
        // With three listed comments, for example, the label must read "3评".
        assertEquals(comments.getAdapter().getCount() + "评", text(view(a, "tv_comment_num")));
        tap(a, "column_detail_iv_prise");
        shown(a, "已有2人觉得很赞!");
        shown(article("1004"), "已有2人觉得很赞!");
    }

    @Test
    public void videoArticleShowsItsPlayer() throws Exception {
        // The video fragment is attached after the page loads, so the test polls for it with until
        // instead of checking once.
        final ColumnNewsActivity a = article("1016");
        assertTrue(until(new Condition() {
            public boolean holds() {
                return a.getSupportFragmentManager().findFragmentById(R.id.rl_column_detail_video) instanceof ViedeoViewFragment;
            }
        }));
        assertEquals(View.VISIBLE, view(a, "rl_column_detail_video").getVisibility());
    }

    @Test
    public void collectIsStoredForTheUser() throws Exception {
        logIn(101);
        tap(article("1003"), "rl_news_collect");
        assertEquals("收藏成功", toast());
        tap(article("1003"), "rl_news_collect");
        assertEquals("已经收藏", toast());
    }

    @Test
    public void postedCommentIsListedInAllComments() throws Exception {
        // 评球老李 (users.json: rank 6, no live room) logs in on the login screen
        final LoginActivity login = open(LoginActivity.class);
        ((EditText) view(login, "cev_phone_view").findViewById(R.id.et_view)).setText("13500000007");
        ((EditText) view(login, "cev_psw_view").findViewById(R.id.et_view)).setText("777777");
        // The login activity finishes only after a successful login, so waiting for that orders
        // the login before the article is opened.
        tap(login, "tv_login");
        assertTrue(until(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        }));
        ColumnNewsActivity a = article("1001");
        // Tapping the comment field shows the input bar betl_view, and send posts through it.
        tap(a, "news_et_comment");
        assertEquals(View.VISIBLE, view(a, "betl_view").getVisibility());
        send(a, "拉什福德值得一个帽子戏法");
        assertEquals("评论成功", toast());
        shown(a, "拉什福德值得一个帽子戏法");
        // The all-comments screen is opened with the very intent the article started, so its
        // extras carry over.
        tap(a, "rl_news_comment");
        shown(open(AllCommentsActivity.class, started(AllCommentsActivity.class)), "拉什福德值得一个帽子戏法");
    }

    @Test
    public void replyNamesTheCommentItAnswers() throws Exception {
        logIn(102);
        ColumnNewsActivity a = article("1004");
        ListView list = view(a, "news_lv_commend");
        // The last row holds the stored comment, as the next assertion pins down before the click.
        int row = list.getAdapter().getCount() - 1;
        assertEquals("热刺的中场确实缺一个节拍器", ((CommentsBean) list.getAdapter().getItem(row)).getComment());
        // performItemClick needs a row view, so one is built from the adapter with no convertView.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Clicking a comment turns the input into a reply, and the hint names that comment's
        // author.
        assertEquals("回复足球小妹的评论", ((EditText) view(a, "et_text")).getHint().toString());
        send(a, "中场确实需要补强");
        shown(a, "回复足球小妹: : 中场确实需要补强");
    }

    @Test
    public void voteShowsTheResults() throws Exception {
        logIn(101);
        ColumnNewsActivity a = article("1005");
        shown(a, "谁能拿下小组头名？  (单选)");
        ListView options = view(a, "news_vote_lv");
        // Position 1 is the second option, and tapping news_vote_rl submits it.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        tap(a, "news_vote_rl");
        // 12 + 9 + 2 votes before, one more now
        assertEquals("24", ((TextView) view(a, "tv_vote_pn")).getText().toString());
        shown(a, "喊人来帮忙");
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        logIn(101);
        // The icon goes from gz1 to success2 when followed. The reopened article starts as
        // success2, and tapping it returns the icon to gz1.
        ImageView follow = view(article("1004"), "column_detail_add");
        assertEquals(R.drawable.gz1, icon(follow));
        tap(follow);
        assertEquals(R.drawable.success2, icon(follow));
        ImageView again = view(article("1004"), "column_detail_add");
        assertEquals(R.drawable.success2, icon(again));
        tap(again);
        assertEquals(R.drawable.gz1, icon(again));
    }

    @Test
    public void shareReportsTheAppIsNotInstalled() throws Exception {
        ColumnNewsActivity a = article("1001");
        // The QQ and WeChat apps are not installed in the test device, so both shares end in a
        // failure toast, and the article stays open.
        tap(a, "newsDetail_ll_share_qq");
        assertEquals("QQ 分享失败", toast());
        tap(a, "rl_news_share");
        // The share dialog is found by its class name and its WeChat button is tapped.
        tap(view(dialog(a, "XDialog"), "share_weixin"));
        assertEquals("WEIXIN 分享失败", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void tagAndSubjectOpenTheirLists() throws Exception {
        ColumnNewsActivity a = article("1001");
        // The tag at index 1 of the tag row starts NewsActivity, with that tag's name as the name
        // extra.
        tap(((ViewGroup) view(a, "column_detail_tag_ll")).getChildAt(1));
        assertEquals("英超", started(NewsActivity.class).getStringExtra("name"));
        tap(a, "rl_subject");
        assertEquals("52", started(ThemeActivity.class).getStringExtra("subjectId"));
    }

    @Test
    public void flaggedOrEmptyCommentsAreRefused() throws Exception {
        // User 102 may comment. An empty text is refused first, then a flagged text is refused and
        // never listed.
        logIn(102);
        ColumnNewsActivity a = article("1006");
        tap(a, "news_et_comment");
        send(a, "");
        assertEquals("内容不能为空", toast());
        tap(a, "news_et_comment");
        send(a, "球队招人加微信");
        assertEquals("评论涉嫌违规，请重新编辑", toast());
        assertFalse(shown(a).contains("球队招人加微信"));
    }

    @Test
    public void belowLevelFiveTheCommentBoxSendsToTasks() throws Exception {
        // User 101 is below level five, so the tap keeps the input bar hidden and shows a
        // HintDialog instead.
        logIn(101);
        ColumnNewsActivity a = article("1006");
        tap(a, "news_et_comment");
        assertEquals(View.GONE, view(a, "betl_view").getVisibility());
        assertTrue(shows(dialog(a, "HintDialog"), "等级达到5级，才可评论哦～"));
    }

    @Test
    public void likingWhileLoggedOutOpensLogin() throws Exception {
        // No user is logged in, so the like starts LoginActivity and leaves the like prompt
        // unchanged.
        ColumnNewsActivity a = article("1006");
        tap(a, "column_detail_iv_prise");
        assertNotNull(started(LoginActivity.class));
        shown(a, "点击心形为文章点赞");
    }
}
