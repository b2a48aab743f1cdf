package com.example.sodasoccer.ui.activity.news;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.live_library.ui.fragment.ViedeoViewFragment;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.ui.activity.AllCommentsActivity;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.NewsActivity;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.live.Lives;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.example.sodasoccer.host.TestHost.texts;
import static com.example.sodasoccer.host.TestHost.view;
import static com.example.sodasoccer.ui.activity.news.NewsHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article (ColumnNewsActivity) and what the user does there, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ArticleTest {

    @After
    public void tearDown() {
        closeAll();
    }

    private ColumnNewsActivity article(String newsId) throws Exception {
        ColumnNewsActivity a = open(ColumnNewsActivity.class, "newsId", newsId);
        assertTrue(pageLoaded(view(a, "column_detail_wv")).contains("<body>"));
        return a;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void articleShowsItsContentAndALikeRaisesTheCount() throws Exception {
        login(101);
        ColumnNewsActivity a = article("1004");
        assertTrue(all(a).contains("专栏｜高位逼抢为何失灵？热刺的中场困局"));
        assertTrue(all(a).contains("热刺的中场确实缺一个节拍器"));
        // the count is of the stored comments, as many as are listed
        ListView comments = view(a, "news_lv_commend");
        assertEquals(comments.getAdapter().getCount() + "评", ((TextView) view(a, "tv_comment_num")).getText().toString());
        assertTrue(all(a).contains("已有1人觉得很赞!"));
        tap(a, "column_detail_iv_prise");
        assertTrue(all(a).contains("已有2人觉得很赞!"));
        assertTrue(all(article("1004")).contains("已有2人觉得很赞!"));
    }

    @Test
    public void videoArticleShowsItsPlayer() throws Exception {
        final ColumnNewsActivity a = article("1016");
        assertTrue(Lives.until(new Lives.Condition() {
            public boolean holds() {
                return a.getSupportFragmentManager().findFragmentById(R.id.rl_column_detail_video) instanceof ViedeoViewFragment;
            }
        }));
        assertEquals(View.VISIBLE, view(a, "rl_column_detail_video").getVisibility());
    }

    @Test
    public void collectIsStoredForTheUser() throws Exception {
        login(101);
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
        tap(login, "tv_login");
        assertTrue(Lives.until(new Lives.Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        }));
        ColumnNewsActivity a = article("1001");
        tap(a, "news_et_comment");
        assertEquals(View.VISIBLE, view(a, "betl_view").getVisibility());
        send(a, "拉什福德值得一个帽子戏法");
        assertEquals("评论成功", toast());
        assertTrue(all(a).contains("拉什福德值得一个帽子戏法"));
        tap(a, "rl_news_comment");
        assertTrue(all(next(a, AllCommentsActivity.class)).contains("拉什福德值得一个帽子戏法"));
    }

    @Test
    public void replyNamesTheCommentItAnswers() throws Exception {
        login(102);
        ColumnNewsActivity a = article("1004");
        ListView list = view(a, "news_lv_commend");
        int row = list.getAdapter().getCount() - 1;
        assertEquals("热刺的中场确实缺一个节拍器", ((CommentsBean) list.getAdapter().getItem(row)).getComment());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals("回复足球小妹的评论", ((EditText) view(a, "et_text")).getHint().toString());
        send(a, "中场确实需要补强");
        assertTrue(all(a).contains("回复足球小妹: : 中场确实需要补强"));
    }

    @Test
    public void voteShowsTheResults() throws Exception {
        login(101);
        ColumnNewsActivity a = article("1005");
        assertTrue(all(a).contains("谁能拿下小组头名？  (单选)"));
        ListView options = view(a, "news_vote_lv");
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        tap(a, "news_vote_rl");
        // 12 + 9 + 2 votes before, one more now
        assertEquals("24", ((TextView) view(a, "tv_vote_pn")).getText().toString());
        assertTrue(all(a).contains("喊人来帮忙"));
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        login(101);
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
        tap(a, "newsDetail_ll_share_qq");
        assertEquals("QQ 分享失败", toast());
        tap(a, "rl_news_share");
        DialogFragment panel = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("XDialog");
        tap(panel.getDialog().findViewById(R.id.share_weixin));
        assertEquals("WEIXIN 分享失败", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void tagAndSubjectOpenTheirLists() throws Exception {
        ColumnNewsActivity a = article("1001");
        tap(((ViewGroup) view(a, "column_detail_tag_ll")).getChildAt(1));
        assertEquals("英超", started(a, NewsActivity.class).getStringExtra("name"));
        tap(a, "rl_subject");
        assertEquals("52", started(a, ThemeActivity.class).getStringExtra("subjectId"));
    }

    @Test
    public void flaggedOrEmptyCommentsAreRefused() throws Exception {
        login(102);
        ColumnNewsActivity a = article("1006");
        tap(a, "news_et_comment");
        send(a, "");
        assertEquals("内容不能为空", toast());
        send(a, "球队招人加微信");
        assertEquals("评论涉嫌违规，请重新编辑", toast());
        assertFalse(all(a).contains("球队招人加微信"));
    }

    @Test
    public void belowLevelFiveTheCommentBoxSendsToTasks() throws Exception {
        login(101);
        ColumnNewsActivity a = article("1006");
        tap(a, "news_et_comment");
        assertEquals(View.GONE, view(a, "betl_view").getVisibility());
        DialogFragment hint = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("HintDialog");
        assertTrue(texts(hint.getDialog().getWindow().getDecorView()).contains("等级达到5级，才可评论哦～"));
    }

    @Test
    public void likingWhileLoggedOutOpensLogin() throws Exception {
        ColumnNewsActivity a = article("1006");
        tap(a, "column_detail_iv_prise");
        assertNotNull(started(a, LoginActivity.class));
        assertTrue(all(a).contains("点击心形为文章点赞"));
    }
}
