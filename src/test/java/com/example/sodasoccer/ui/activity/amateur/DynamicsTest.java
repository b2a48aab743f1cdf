/*
 * Robolectric tests for the dynamics feed and a dynamic's detail screen. Feed rows are located by
 * scrolling the RecyclerView until some row shows a given text, and taps go to views found by
 * resource id inside that row. Server state is checked by sending requests through TestHost.server
 * and pattern-matching the raw JSON reply. Several tests log in with
 * AmateurTeamTest.logInAsPlayer, so user 101 with the stored membership is the acting user.
 */
package com.example.sodasoccer.ui.activity.amateur;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.MyDynamic2Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dynamics feed (动态) with attendance cards, and a dynamic's detail: like, comment, collect, delete my own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DynamicsTest {

    /**
     * One TestHost rule per test; the static helpers below call TestHost directly.
     */
    @Rule
    public final TestHost host = new TestHost();

    /** The feed row showing this text, scrolled to. */
    static View row(MyDynamic2Activity a, String text) {
        // Returns to the top first so the search always starts from row 0, whatever an earlier tap
        // scrolled to.
        RecyclerView rv = TestHost.view(a, "rv_ale_state");
        rv.scrollToPosition(0);
        // At most 10 passes, each moving half the list height, so neighbouring passes overlap and
        // a row cut off at an edge is seen whole in the next pass; after about five screen heights
        // it fails.
        for (int page = 0; page < 10; page++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (TestHost.texts(rv.getChildAt(i)).contains(text)) {
                    // The returned view is the one attached now; RecyclerView can rebind it after
                    // later changes, which is why the tests call row again after each tap.
                    return rv.getChildAt(i);
                }
            }
            rv.scrollBy(0, rv.getHeight() / 2);
        }
        // The error names the missing text, so a failed lookup shows which row was expected.
        throw new AssertionError("no row shows " + text);
    }

    static String count(View row, int id) {
        // The id is looked up inside the given row, so counts from other rows can't match.
        return TestHost.texts(row.findViewById(id)).trim();
    }

    /** The server's view of 球迷小明's state (66 出勤, 67 请假, 68 待定) for the match card 8107. */
    static String myState() throws Exception {
        // [^}]* keeps the match inside the one JSON object that has "id":8107 before its stateId;
        // the group can be empty if stateId is "".
        Matcher m = Pattern.compile("\"id\":8107,[^}]*\"stateId\":\"(\\d*)\"")
                .matcher(TestHost.server("/api/v7/activity_find?userId=101", null));
        // Returns null when the card isn't in the reply, which equals none of the state codes the
        // test compares against.
        return m.find() ? m.group(1) : null;
    }

    static StateDetailActicity detail(int id) throws Exception {
        // The detail screen needs only the int dynamicId extra.
        return TestHost.open(StateDetailActicity.class, new Intent().putExtra("dynamicId", id));
    }

    @Test
    public void feedShowsPostsAndMyMatchesAndOpensAPost() throws Exception {
        AmateurTeamTest.logInAsPlayer();
        MyDynamic2Activity a = TestHost.open(MyDynamic2Activity.class);
        View post = row(a, "朝阳FC周六上午训练，欢迎新队员加入！");
        // The post's comment count reads "1" in the feed.
        assertEquals("1", count(post, R.id.tv_comment_num));
        // The attendance card is the row showing 出勤; it has to start with 东城竞技 and name 朝阳FC.
        String card = TestHost.texts(row(a, "出勤"));
        assertTrue(card, card.startsWith("东城竞技") && card.contains("朝阳FC"));
        TestHost.tap(post);
        Intent open = TestHost.started();
        assertEquals(StateDetailActicity.class.getName(), open.getComponent().getClassName());
        // The tapped post is dynamic 7001, passed as an int extra.
        assertEquals(7001, open.getIntExtra("dynamicId", 0));
    }

    @Test
    public void likingAPostCountsOnceAndReachesTheServer() throws Exception {
        AmateurTeamTest.logInAsPlayer();
        MyDynamic2Activity a = TestHost.open(MyDynamic2Activity.class);
        View post = row(a, "城市联赛第一轮观赛记录：东城竞技客场2比0");
        // The like count is read before the tap, so the test holds whatever count the server
        // starts with.
        int before = Integer.parseInt(count(post, R.id.tv_zan_num));
        TestHost.tap(post.findViewById(R.id.iv_dianzan));
        assertEquals("" + (before + 1), count(row(a, "城市联赛第一轮观赛记录：东城竞技客场2比0"), R.id.tv_zan_num));
        // The server has to report isPrise 1 for post 7003 and user 101, so the like reached it
        // and wasn't only drawn on screen.
        assertTrue(TestHost.server("/api/v7/dynamic_detail?dynamicId=7003&userId=101", null).contains("\"isPrise\":1"));
    }

    @Test
    public void attendanceAndLeaveWithAReason() throws Exception {
        AmateurTeamTest.logInAsPlayer();
        MyDynamic2Activity a = TestHost.open(MyDynamic2Activity.class);
        View card = row(a, "出勤");
        // If the server already has 66 from an earlier run of this flow, tapping 待定 first resets
        // it, so the tap on 出勤 below raises the count by one.
        if ("66".equals(myState())) {
            TestHost.tap(card.findViewById(R.id.ll_daiding));
        }
        int present = Integer.parseInt(count(row(a, "出勤"), R.id.tv_chuqin));
        TestHost.tap(row(a, "出勤").findViewById(R.id.ll_chuqin));
        assertEquals("" + (present + 1), count(row(a, "出勤"), R.id.tv_chuqin));
        assertEquals("66", myState());

        // Leave opens a reason dialog; the second reason is picked and confirmed.
        TestHost.tap(row(a, "出勤").findViewById(R.id.ll_qingjia));
        Dialog reasons = ShadowDialog.getLatestDialog();
        TestHost.tap(reasons.findViewById(R.id.tv_centerdialog_2));
        TestHost.tap(reasons.findViewById(R.id.btn_centerdialog_ok));
        assertFalse(reasons.isShowing());
        // Leave takes back the attendance, so the count returns to its value before 出勤 was tapped,
        // e.g. 3 → 4 → 3.
        assertEquals("" + present, count(row(a, "出勤"), R.id.tv_chuqin));
        assertEquals("67", myState());
    }

    @Test
    public void detailShowsThePostAndItsCommentsAndTakesAComment() throws Exception {
        // User 102 writes the comment; the comment list must still start with 绿茵老王's entry and
        // contain the new text.
        TestHost.logIn(102);
        StateDetailActicity d = detail(7002);
        String shown = TestHost.shown(d);
        assertTrue(shown, shown.contains("球迷小明") && shown.contains("3比2拿下海淀联，兄弟们辛苦了"));
        TestHost.tap(d, "news_et_comment");
        TestHost.<EditText>view(d, "et_text").setText("下周继续！");
        TestHost.tap(d, "tv_send");
        assertEquals("评论成功", TestHost.toast());
        String comments = TestHost.texts(TestHost.<View>view(d, "news_lv_commend"));
        assertTrue(comments, comments.startsWith("绿茵老王") && comments.contains("下周继续！"));
    }

    @Test
    public void collectingAPostIsRememberedByTheServer() throws Exception {
        AmateurTeamTest.logInAsPlayer();
        StateDetailActicity d = detail(7004);
        TestHost.tap(d, "news_iv_collect");
        assertEquals("收藏成功", TestHost.toast());
        // isCollecter comes back as the string "1", not a number.
        assertTrue(TestHost.server("/api/v7/dynamic_detail?dynamicId=7004&userId=101", null).contains("\"isCollecter\":\"1\""));
    }

    @Test
    public void collectingAPostThatIsGoneDoesNothing() throws Exception {
        AmateurTeamTest.logInAsPlayer();
        // the server answers 404 for a post that no longer exists
        StateDetailActicity d = detail(999);
        TestHost.tap(d, "news_iv_collect");
        // A failed collect must not close the screen.
        assertFalse(d.isFinishing());
    }

    @Test
    public void onlyTheAuthorMayDeleteAndThePostIsGone() throws Exception {
        AmateurTeamTest.logInAsPlayer();
        // On post 7001 the delete button stays hidden for user 101.
        assertEquals(View.GONE, TestHost.view(detail(7001), "tv_delete").getVisibility());
        // Deletes a post created here by 101 through the insert API, so no fixture post that other
        // tests read is removed; the greedy .* keeps the last "id" in the single-line reply.
        String id = TestHost.server("/api/v7/dynamic_insert", "userId=101&content=%E5%BE%85%E5%88%A0&tag=0&stype=03")
                .replaceAll(".*\"id\":(\\d+).*", "$1");
        StateDetailActicity d = detail(Integer.parseInt(id));
        TestHost.tap(d, "tv_delete");
        TestHost.tapText(TestHost.dialog(), "确定");
        assertEquals("删除成功", TestHost.toast());
        assertTrue(d.isFinishing());
        // After deletion, the detail request for that id answers "404".
        assertTrue(TestHost.server("/api/v7/dynamic_detail?dynamicId=" + id + "&userId=101", null).contains("\"404\""));
    }

    @Test
    public void commentingNeedsALoginAndRankFive() throws Exception {
        // Without a login, tapping the comment field shows a toast and starts LoginActivity.
        StateDetailActicity d = detail(7001);
        TestHost.tap(d, "news_et_comment");
        assertEquals("请先登录", TestHost.toast());
        assertEquals(LoginActivity.class.getName(), TestHost.started().getComponent().getClassName());
        AmateurTeamTest.logInAsPlayer();
        TestHost.tap(d, "news_et_comment");
        // After logging in as 101, the input bar stays hidden and the HintDialog with the level-5
        // message is shown instead.
        assertEquals(View.GONE, TestHost.view(d, "betl_view").getVisibility());
        assertTrue(TestHost.shows(TestHost.dialog(d, "HintDialog"), "等级达到5级，才可评论哦～"));
    }
}
