/*
 * Drives another user's profile page and the follow, fan and recommended lists against the test
 * server, checking that following or unfollowing updates both the fan count and the list contents.
 * The list helper builds the intent that AttentionListActivity is opened with. In these tests
 * request_type 1 is used for follows, 2 for fans and 3 for recommended friends.
 */
package com.ixmevia.news.ui.activity.social;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.ui.activity.AttentionListActivity;
import com.ixmevia.news.ui.activity.OtherAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's page, following and unfollowing, and the follow, fan and recommended-friend lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FollowTest {

    @Rule
    public final TestHost host = new TestHost();

    /**
     * The int user id is put as a String extra through concatenation, so 103 becomes "103".
     */
    static Intent list(int type, int userId) {
        return new Intent().putExtra("request_type", type).putExtra("userId", "" + userId);
    }

    @Test
    public void otherUsersPageShowsProfileArticlesAndInfo() throws Exception {
        logIn(101);
        OtherAccountActivity page = open(OtherAccountActivity.class, new Intent().putExtra("open_user_id", "102"));
        View root = page.getWindow().getDecorView();
        assertEquals("绿茵老王", text(page.findViewById(R.id.tv_name)));
        assertTrue(shows(root, "皇马巴萨国家德比战平，两队各入一球"));
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(2);
        settle(500);
        assertTrue(shows(root, "城市：上海"));
        assertTrue(shows(root, "皇马"));
    }

    @Test
    public void followOnAPageIsListedAndUnfollowedFromTheList() throws Exception {
        logIn(103);
        OtherAccountActivity page = open(OtherAccountActivity.class, new Intent().putExtra("open_user_id", "102"));
        // User 102 starts with one fan, so the follow by 103 must raise the count to 2, and the
        // later unfollow must bring it back to 1.
        assertEquals("粉丝 1", text(page.findViewById(R.id.tv_fans)));
        tap(page.findViewById(R.id.tv_concern));
        assertEquals("关注成功", toast());
        assertEquals("粉丝 2", text(page.findViewById(R.id.tv_fans)));

        AttentionListActivity follows = open(AttentionListActivity.class, list(1, 103));
        RecyclerView rows = follows.findViewById(R.id.rv);
        assertTrue(texts(row(rows, 1)).contains("绿茵老王"));
        // Tapping the follow icon on the row for 绿茵老王 unfollows from the list itself, without
        // going back to the profile page.
        tap(row(rows, 1).findViewById(R.id.iv_attention));
        assertEquals("取消关注", toast());
        // the open page follows the change
        assertEquals("粉丝 1", text(page.findViewById(R.id.tv_fans)));
        // A freshly opened list reloads from the server, which proves the unfollow was stored and
        // not only removed from the list on screen.
        assertFalse(texts(open(AttentionListActivity.class, list(1, 103)).findViewById(R.id.rv)).contains("绿茵老王"));
    }

    @Test
    public void fansAndRecommendedFriendsAreListed() throws Exception {
        logIn(103);
        View fans = open(AttentionListActivity.class, list(2, 101)).findViewById(R.id.rv);
        assertTrue(texts(fans).contains("绿茵老王"));
        assertTrue(texts(fans).contains("足球小妹"));
        // Recommended friends for 103 include 绿茵老王 but leave out 球迷小明, the name shown for user
        // 101.
        View recommended = open(AttentionListActivity.class, list(3, 103)).findViewById(R.id.rv);
        assertTrue(texts(recommended).contains("绿茵老王"));
        assertFalse(texts(recommended).contains("球迷小明"));
    }
}
