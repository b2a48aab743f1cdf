/*
 * Walks the personal centre: the account header and its entries, the redirect to login when logged
 * out, collected items, system messages, like and reply notifications with the reply box, and the
 * user's own posts. Most tests log in a fixture user, open a screen and read its views. Counters
 * such as the message and notice badges are checked before and after another screen marks items
 * read or the server records a new comment. These tests therefore depend on the server keeping
 * that state from one screen to the next.
 */
package com.ixmevia.news.ui.activity.social;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.live_library.ui.activity.AmateurMatchActivity;
import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.ui.activity.AccountActivity;
import com.ixmevia.news.ui.activity.AttentionListActivity;
import com.ixmevia.news.ui.activity.GlodsTopupActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.MyCollectedActivity;
import com.ixmevia.news.ui.activity.MyMessageActivity;
import com.ixmevia.news.ui.activity.MyNotificationActivity;
import com.ixmevia.news.ui.activity.MyPublishActivity;
import com.ixmevia.news.ui.activity.TaskActivity;
import com.ixmevia.news.ui.widget.emoji.BottomEditTextLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The personal centre: account header and entries, collections, messages, notifications and posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PersonalCentreTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void accountHeaderShowsTheUserFromTheServer() throws Exception {
        logIn(101);
        AccountActivity account = open(AccountActivity.class);
        assertEquals("球迷小明", text(account.findViewById(R.id.tv_name)));
        // 关注/粉丝 come from the stand-in's follow records, not from the saved login (2 and 5)
        assertEquals("关注 2", text(account.findViewById(R.id.tv_gz)));
        // Both counts are read from the server's follow records for 101, so following or
        // unfollowing in other tests' data changes them.
        assertEquals("粉丝 2", text(account.findViewById(R.id.tv_fans)));
    }

    @Test
    public void accountEntriesOpenTheirScreens() throws Exception {
        logIn(101);
        AccountActivity account = open(AccountActivity.class);
        // entries and screens are parallel arrays: tapping entry i must start screens[i], so both
        // arrays must keep the same length and order.
        int[] entries = {R.id.tv_gz, R.id.ll_glod, R.id.aiv_rw, R.id.aiv_collect};
        Class<?>[] screens = {AttentionListActivity.class, GlodsTopupActivity.class, TaskActivity.class, MyCollectedActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(account.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutAccountSendsToLogin() throws Exception {
        // There is no logIn call, so the account screen opens in its logged-out state.
        AccountActivity account = open(AccountActivity.class);
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_not_login).getVisibility());
        // An entry that needs an account sends the user to LoginActivity instead of opening the
        // collection.
        tap(account.findViewById(R.id.aiv_collect));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void collectedArticleIsOpenedAndDeleted() throws Exception {
        logIn(106);
        // collected as ColumnNewsActivity does
        server("/api/v1/user_collection", "id=1002&userId=106&type=news");
        MyCollectedActivity collected = open(MyCollectedActivity.class);
        RecyclerView list = collected.findViewById(R.id.rv);
        String title = "皇马巴萨国家德比战平，两队各入一球";
        int n = 0;
        // The loop has no bound; it stops only when a row containing the title is found.
        while (!texts(row(list, n)).contains(title)) {
            n++;
        }
        tap(row(list, n).findViewById(R.id.item_hot_news_rl));
        // Tapping the row opens the article with newsId 1002.
        assertEquals("1002", started().getStringExtra("newsId"));
        tap(row(list, n).findViewById(R.id.bt_delete));
        // Deleting must remove the row from the list on screen right away.
        assertFalse(texts(list).contains(title));
        // the stand-in no longer lists it
        assertFalse(texts(open(MyCollectedActivity.class).getWindow().getDecorView()).contains(title));
    }

    @Test
    public void collectedLiveOpensItsRoom() throws Exception {
        logIn(101);
        MyCollectedActivity collected = open(MyCollectedActivity.class);
        shown(collected, "直播｜北大vs清华 半决赛");
        RecyclerView list = collected.findViewById(R.id.rv);
        int n = 0;
        while (!texts(row(list, n)).contains("直播｜北大vs清华 半决赛")) {
            n++;
        }
        tap(row(list, n).findViewById(R.id.item_hot_news_rl));
        // A collected live is routed like a tapped live: 504 is an amateur match, so
        // AmateurMatchActivity receives live_id 504.
        assertEquals("504", started(AmateurMatchActivity.class).getStringExtra("live_id"));
    }

    @Test
    public void systemMessagesAreListedAndCountedUntilRead() throws Exception {
        logIn(101);
        // User 101 has two unread system messages before the message screen is opened.
        assertEquals("2", text(view(view(open(AccountActivity.class), "aiv_message"), "tv_right")));
        MyMessageActivity messages = open(MyMessageActivity.class);
        assertTrue(shows(messages.getWindow().getDecorView(), "欢迎来到搜达足球！完成新手任务可直升等级。"));
        // After the message list has been opened, the badge becomes INVISIBLE, which shows that
        // opening it marked the messages read.
        assertEquals(View.INVISIBLE, view(view(open(AccountActivity.class), "aiv_message"), "tv_right").getVisibility());
    }

    @Test
    public void notificationsListLikesAndRepliesAndAReplyCanBeWritten() throws Exception {
        logIn(102);
        MyNotificationActivity notices = open(MyNotificationActivity.class, new Intent().putExtra("replyNum", 1));
        View root = notices.getWindow().getDecorView();
        assertTrue(texts(root).contains("我:马夏尔那脚助攻漂亮"));
        ViewPager pager = notices.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        settle(1500);
        // Page 1 holds the replies to the user and loads only once it is shown, so settle runs
        // after switching to it.
        assertTrue(texts(root).contains("回复@绿茵老王:同意，下一场继续"));
        View reply = row((RecyclerView) pager.getChildAt(1).findViewById(R.id.rv), 0);
        // Tapping a reply's time opens the bottom input box addressed to that reply's author; the
        // expected hint is built from the name shown in the same row.
        tap(reply.findViewById(R.id.tv_comment_time));
        BottomEditTextLayout box = notices.findViewById(R.id.betl_view);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("回复" + text(reply.findViewById(R.id.tv_ls_name)) + "的评论", box.getEditText().getHint().toString());
    }

    @Test
    public void noticeBadgeCountsRepliesNotYetRead() throws Exception {
        logIn(102);
        // both lists read (赞我的 loads on opening, 回复我的 when shown): nothing left unread
        MyNotificationActivity notices = open(MyNotificationActivity.class);
        ((ViewPager) notices.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Opening the screen reads the likes and switching to page 1 reads the replies, so the
        // badge should now be hidden.
        settle(1500);
        assertEquals(View.INVISIBLE, view(view(open(AccountActivity.class), "aiv_notice"), "tv_right").getVisibility());
        // 足球小妹 replies to 绿茵老王's comment on a flash
        server("/api/v1/comment_insert", "rootId=711&sourceType=8&newid=2001&userid=103&comments=他状态正好");
        TextView badge = view(view(open(AccountActivity.class), "aiv_notice"), "tv_right");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", text(badge));
    }

    @Test
    public void publishListsMyArticlesAndComments() throws Exception {
        logIn(102);
        MyPublishActivity publish = open(MyPublishActivity.class);
        View root = publish.getWindow().getDecorView();
        assertTrue(shows(root, "皇马巴萨国家德比战平，两队各入一球"));
        ((ViewPager) publish.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle(1500);
        assertTrue(texts(root).contains("我: 马夏尔那脚助攻漂亮"));
    }
}
