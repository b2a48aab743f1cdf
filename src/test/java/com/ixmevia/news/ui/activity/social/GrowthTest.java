/*
 * Exercises the growth features of the account area: the task list and where its buttons lead,
 * rank-up after a posted task, daily and make-up sign-in, the level and ranking screens, and the
 * lottery web page. Every test logs in a fixture user first, because these screens and the
 * TaskCenterManager call act for the current user. Several checks read back from the server or
 * reopen a screen, so they prove a change was stored and not only drawn.
 */
package com.ixmevia.news.ui.activity.social;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.AccountActivity;
import com.ixmevia.news.ui.activity.AttentionListActivity;
import com.ixmevia.news.ui.activity.LevelActivity;
import com.ixmevia.news.ui.activity.LotteryActivity;
import com.ixmevia.news.ui.activity.RankingActivity;
import com.ixmevia.news.ui.activity.SignInActivity;
import com.ixmevia.news.ui.activity.TaskActivity;
import com.ixmevia.news.ui.activity.UpgradDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tasks, the task-centre rules, sign-in, levels, rankings and the lottery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GrowthTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void taskCentreListsTasksAndGoesToTheTask() throws Exception {
        logIn(101);
        TaskActivity tasks = open(TaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.rv_list);
        // Row 0 is the daily-task heading and row 6 is expected to be the follow-friends task, so
        // reordering tasks in the data moves these rows.
        assertTrue(texts(row(list, 0)).contains("日常任务"));
        View follow = row(list, 6);
        // Only the prefix up to the opening bracket is checked, so the progress count inside the
        // brackets can be anything.
        assertTrue(texts(follow).contains("关注好友 ("));
        tap(follow.findViewById(R.id.tv_submit));
        Intent next = started();
        assertEquals(AttentionListActivity.class.getName(), next.getComponent().getClassName());
        // The follow task's button leads to the recommended-friends list, which is request_type 3.
        assertEquals(3, next.getIntExtra("request_type", 0));
    }

    @Test
    public void aPostedTaskRaisingTheRankShowsTheUpgradeOnce() throws Exception {
        logIn(103);
        // Task 16 completes a newbie task for user 103, which must raise the rank to 2 and start
        // the upgrade dialog with rank "2".
        TaskCenterManager.postTask(16);
        settle(1500);
        Intent upgrade = started();
        assertEquals(UpgradDialogActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("2", upgrade.getStringExtra("rank"));
        // The in-memory UserInfo must show the new rank too, not only the dialog.
        assertEquals("2", UserInfo.get().rank);
        // the newbie task is done: posting it again raises nothing
        TaskCenterManager.postTask(16);
        settle(1500);
        // A second post of the finished task must start nothing, so the upgrade dialog appears
        // only once.
        assertNull(started());
        // The saved upgrade intent is reopened to check the text the dialog builds from rank 2.
        assertEquals("恭喜您升级至Lv2", text(open(UpgradDialogActivity.class, upgrade).findViewById(com.example.b_common.R.id.textView)));
    }

    @Test
    public void signInMarksTodayAndTheServerKeepsIt() throws Exception {
        logIn(101);
        SignInActivity signIn = open(SignInActivity.class);
        assertEquals("签到", text(signIn.findViewById(R.id.tv_signin)));
        tap(signIn.findViewById(R.id.tv_signin));
        assertEquals("签到成功，奖励5积分", toast());
        assertEquals("已签到", text(signIn.findViewById(R.id.tv_signin)));
        // Both a reopened sign-in screen and the account screen must show the signed state, which
        // holds only if the server kept today's sign-in.
        assertEquals("已签到", text(open(SignInActivity.class).findViewById(R.id.tv_signin)));
        assertEquals("今日已签到", text(open(AccountActivity.class).findViewById(R.id.tv_signin)));
    }

    @Test
    public void makeUpSignInOfAMissedDayCostsAGold() throws Exception {
        logIn(102);
        // Gold is read before the make-up sign-in so that a drop of exactly one coin can be
        // checked afterwards.
        String gold = user(102).golacoins;
        SignInActivity signIn = open(SignInActivity.class);
        tap(signIn.findViewById(R.id.tv_retroactive));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(texts(hint.getWindow().getDecorView()).contains("补签需要消耗1个金币"));
        tap(hint.findViewById(R.id.tv_btn));
        assertEquals("补签成功，奖励5积分", toast());
        // golacoins is a string, so both values are parsed; for example, 20 before means 19 is
        // expected after.
        assertEquals(Integer.parseInt(gold) - 1, Integer.parseInt(user(102).golacoins));
    }

    @Test
    public void levelCentreShowsTheLevelAndTheLeaders() throws Exception {
        logIn(101);
        LevelActivity level = open(LevelActivity.class, new Intent().putExtra(LevelActivity.LEVE_TYPE, LevelActivity.COMM_LEVE));
        // Under COMM_LEVE, user 101 sits between Lv.3 and Lv.4, and the distance text names the
        // next level.
        assertEquals("Lv.3", text(level.findViewById(R.id.tv_level_start)));
        assertEquals("Lv.4", text(level.findViewById(R.id.tv_level_end)));
        assertTrue(text(level.findViewById(R.id.tv_level_distance)).startsWith("距离Lv.4还差"));
        assertEquals("第1名", text(level.findViewById(R.id.tv_ranking_3)));
        tap(level.findViewById(R.id.tv_ranking_right));
        // The link on the leaders block opens the full ranking screen.
        assertEquals(RankingActivity.class.getName(), started().getComponent().getClassName());
        // the anchor level: this month's points and the anchor rewards
        LevelActivity anchor = open(LevelActivity.class, new Intent().putExtra(LevelActivity.LEVE_TYPE, LevelActivity.LIVE_LEVE));
        assertTrue(text(anchor.findViewById(R.id.tv_lead)).startsWith("本月积分领先"));
        assertTrue(texts(anchor.findViewById(R.id.ll_anchor_rewards)).contains("人气主播"));
    }

    @Test
    public void rankingPlacesTheUserAndAnEarlierMonthHasNoPlace() throws Exception {
        logIn(101);
        RecyclerView list = open(RankingActivity.class, new Intent().putExtra(RankingActivity.RANKING_TYPE, RankingActivity.RANKING_COMM)).findViewById(R.id.rv_list);
        // the header's place is the user's row in the list
        String place = texts(row(list, 0)).replaceAll("(?s).*No\\.(\\d+).*", "$1");
        assertTrue(texts(row(list, Integer.parseInt(place))).contains("球迷小明"));
        assertTrue(texts(row(list, 0)).contains("经验值：450"));
        list = open(RankingActivity.class, new Intent().putExtra(RankingActivity.RANKING_TYPE, RankingActivity.RANKING_INTEGRAL)).findViewById(R.id.rv_list);
        // Under RANKING_INTEGRAL user 101 is second; one step back on the year control leaves no
        // place at all.
        assertTrue(texts(row(list, 0)).contains("No.2"));
        tap(row(list, 0).findViewById(R.id.ib_left_year));
        assertTrue(texts(row(list, 0)).contains("暂无排名"));
    }

    @Test
    public void rankingAYearBackCanStillGoForward() throws Exception {
        logIn(101);
        RecyclerView list = open(RankingActivity.class, new Intent().putExtra(RankingActivity.RANKING_TYPE, RankingActivity.RANKING_INTEGRAL)).findViewById(R.id.rv_list);
        // Twelve taps of the back button move far from the current period.
        for (int i = 0; i < 12; i++) {
            tap(row(list, 0).findViewById(R.id.ib_left_year));
        }
        // The forward button must still be visible after twelve steps back, so the user can always
        // come back.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ib_right_year).getVisibility());
    }

    @Test
    public void lotteryShowsTheDrawPage() throws Exception {
        logIn(101);
        LotteryActivity lottery = open(LotteryActivity.class);
        WebView page = lottery.findViewById(R.id.webView);
        // The page loaded is the H5 base URL plus the lottery path.
        assertEquals(API.URL_H5 + "/Lottery/index.html", shadowOf(page).getLastLoadedUrl());
        // another site opens in the browser, not beside the page's bridge
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/"));
        assertEquals(Uri.parse("https://elsewhere.example/"), started().getData());
    }
}
