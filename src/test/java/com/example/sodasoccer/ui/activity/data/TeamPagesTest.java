/*
 * Robolectric tests for the pro team page and its five tabs, the roster fragment with its grid and
 * carousel views, the squad grid and the older team schedule page. Team pages are opened from one
 * shared intent; tab() turns the ViewPager, waits, and returns the first attached fragment of the
 * requested class. List rows are tapped through their view holders or performItemClick, and the
 * most recently started intent is checked for the ids handed on. One test swaps in
 * StartHost.ShownPopupWindow so popups can be found over the window.
 */
package com.example.sodasoccer.ui.activity.data;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.StartHost;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.activity.NewTeamPlayerActivity;
import com.example.sodasoccer.ui.activity.TeamMatchActivity;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamDataFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamMatchFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamMessageFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamPlayerFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamTrendsFragment;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.fragment.news.TopRosterFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The pro team page and its five tabs, the roster (宝典) and a team's squad grid, tapping through to players. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TeamPagesTest {

    /**
     * One TestHost rule per test.
     */
    @Rule
    public final TestHost host = new TestHost();

    /** As the standings and the match centre open it: teamid, compid and tabPostion 1. */
    private static NewTeamActivity team(String teamId) throws Exception {
        // Opens the team page from teamIntent, which the popup test also uses to build its own
        // controller.
        return TestHost.open(NewTeamActivity.class, teamIntent(teamId));
    }

    /**
     * Competition 133 is fixed for every team page opened here.
     */
    private static Intent teamIntent(String teamId) {
        return new Intent(RuntimeEnvironment.getApplication(), NewTeamActivity.class)
                .putExtra("teamid", teamId).putExtra("compid", "133").putExtra("tabPostion", 1);
    }

    /** The popup (PopupWindow) shown over the screen, as the start host sees it. */
    private static View popup(NewTeamActivity a) {
        // Returns the first popup StartHost finds over the window, or null, so the caller's
        // assertNotNull can report a missing popup.
        List<View> popups = StartHost.popups(a.getWindow().getDecorView());
        return popups.isEmpty() ? null : popups.get(0);
    }

    /** The tab's page, after turning to it. */
    private static View tab(NewTeamActivity a, int position, Class<? extends Fragment> page) throws Exception {
        ((ViewPager) view(a, "viewpager")).setCurrentItem(position);
        // settle(1500) lets the turned-to tab load before the fragment is looked up.
        settle(1500);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        // The error names the fragment class that never attached.
        throw new AssertionError(page.getName());
    }

    private static Intent tapRow(View list, int row) {
        // findViewHolderForAdapterPosition gives null for rows that aren't laid out, so only
        // visible rows can be tapped this way.
        tap(((RecyclerView) list).findViewHolderForAdapterPosition(row).itemView);
        return started();
    }

    @Test
    public void teamHeaderAndProfileTabShowInfoHonoursRankAndTransfers() throws Exception {
        NewTeamActivity a = team("102");
        assertTrue(shows(view(a, "rl_header"), "切尔西") && shows(view(a, "rl_header"), "英超  伦敦"));
        // The tab order fixes the positions used below: 0 动态, 1 资料, 2 数据, 3 赛程, 4 阵容.
        assertEquals("动态\n资料\n数据\n赛程\n阵容\n", texts(view(a, "sliding_tabs")));
        View info = tab(a, 1, TeamMessageFragment.class);
        assertTrue(shows(info, "切尔西  Chelsea") && shows(info, "斯坦福桥") && shows(info, "41631"));
        // The honours row reads as competition, winning years, then a count.
        assertTrue(texts(view(a, "lv_honor")).contains("英超\n2015  2017\n5\n"));
        assertTrue(texts(view(a, "lv_lvpaiming")).contains("2018/19\n英超\n4\n"));
        assertTrue(shows(info, "凯帕") && shows(info, "若日尼奥") && shows(info, "库尔图瓦") && shows(info, "迭戈·科斯塔"));
    }

    @Test
    @Config(shadows = StartHost.ShownPopupWindow.class)
    public void transfersPopupShowsAgainOnTheNextTeamPage() throws Exception {
        // The first page is built through a controller, so it can be torn down fully before the
        // second page opens.
        ActivityController<NewTeamActivity> first = build(NewTeamActivity.class, teamIntent("102")).setup();
        settle(2000);
        tap(first.get(), "rl_zhuanru");
        // Confirming the transfers popup on the first page must not keep it from showing on the
        // next page.
        tap(popup(first.get()).findViewById(R.id.ll_sure));
        // The first page is paused, stopped and destroyed before the second one opens.
        first.pause().stop().destroy();
        NewTeamActivity second = team("102");
        tap(second, "rl_zhuanru");
        View popup = popup(second);
        assertNotNull("no popup over the second team page", popup);
        // The popup over the second page shows 转入球员 again.
        assertTrue(shows(popup, "转入球员"));
        tap(popup.findViewById(R.id.ll_sure));
    }

    @Test
    public void dataTabShowsTheSeasonStats() throws Exception {
        View data = tab(team("101"), 2, TeamDataFragment.class);
        assertEquals("2018/19英超", texts(data.findViewById(R.id.tv_comp_name)).trim());
        // Team 101's season stats: 85 goals and 56% possession.
        assertEquals("85", texts(data.findViewById(R.id.tv_goal_number)).trim());
        assertEquals("56%", texts(data.findViewById(R.id.tv_kongqiu)).trim());
    }

    @Test
    public void scheduleTabListsMatchesAndOpensTheMatchCentre() throws Exception {
        NewTeamActivity a = team("101");
        View schedule = tab(a, 3, TeamMatchFragment.class);
        AdapterView<?> upcoming = schedule.findViewById(R.id.lv_match_no);
        // The first upcoming row has a two-digit date after the round name, then home team, time
        // and away team.
        assertTrue(texts(upcoming.getChildAt(0)).matches("欧冠小组赛第2轮-\\d\\d-\\d\\d\n巴萨\n21:00\n曼联\n"));
        // Played matches stay empty until ll_match is tapped, which then lists them from 英超第1轮.
        assertEquals("", texts(schedule.findViewById(R.id.lv_match_have)));
        tap(schedule.findViewById(R.id.ll_match));
        assertTrue(texts(schedule.findViewById(R.id.lv_match_have)).startsWith("英超第1轮-"));
        // performItemClick on row 0 opens the match centre for match 9004.
        upcoming.performItemClick(upcoming.getChildAt(0), 0, 0);
        Intent match = started(ProfessionMatchActivity.class);
        assertEquals("9004", match.getStringExtra("matchId"));
    }

    @Test
    public void squadTabOpensCoachAndPlayerPages() throws Exception {
        NewTeamActivity a = team("101");
        // final so the anonymous Condition objects below can read it.
        final View squad = tab(a, 4, TeamPlayerFragment.class);
        assertTrue(shows(squad, "英超阵容") && shows(squad, "欧冠阵容"));
        // each competition's squad: 林德洛夫 is entered for the league only
        assertTrue(shows(squad, "林德洛夫"));
        // Switching to the second competition reloads the squad asynchronously, so until polls the
        // condition until 德赫亚 shows and 林德洛夫 is gone.
        tap(squad.findViewById(R.id.bt_formation2));
        assertTrue(until(new Condition() {
            public boolean holds() {
                return shows(squad, "德赫亚") && !shows(squad, "林德洛夫");
            }
        }));
        // Switching back must bring 林德洛夫 back.
        tap(squad.findViewById(R.id.bt_formation1));
        assertTrue(until(new Condition() {
            public boolean holds() {
                return shows(squad, "林德洛夫");
            }
        }));
        // Row 0 of the squad list is the coach and opens NewCoachActivity; row 1 is the keeper and
        // opens NewPlayerActivity with his name.
        Intent coach = tapRow(squad.findViewById(R.id.rv), 0);
        assertEquals(NewCoachActivity.class.getName(), coach.getComponent().getClassName());
        assertEquals("51010", coach.getStringExtra("playid"));
        Intent keeper = tapRow(squad.findViewById(R.id.rv), 1);
        assertEquals(NewPlayerActivity.class.getName(), keeper.getComponent().getClassName());
        assertEquals("德赫亚", keeper.getStringExtra("playname"));
    }

    @Test
    public void newsTabListsTheTeamsTaggedNews() throws Exception {
        // Tab 0 shows news tagged with team 101.
        View news = tab(team("101"), 0, TeamTrendsFragment.class);
        assertTrue(shows(news, "曼联主场2比1逆转切尔西，拉什福德梅开二度"));
    }

    @Test
    public void unknownTeamStillOpensItsTabsWithoutData() throws Exception {
        // For unknown team 999 the page still opens, with an empty name and an empty profile tab.
        NewTeamActivity a = team("999");
        assertEquals("", texts(view(a, "tv_team_name")));
        View info = tab(a, 1, TeamMessageFragment.class);
        assertEquals("", texts(info.findViewById(R.id.tv_qiuchang)));
    }

    @Test
    public void rosterListsLeagueTeamsAndOpensTheSquadGrid() throws Exception {
        TopRosterFragment roster = new TopRosterFragment();
        // The fragment is attached through host, without an activity of its own.
        host(roster);
        GridView grid = roster.getView().findViewById(R.id.pager_list_container).findViewById(R.id.pager_list_gv);
        assertTrue(shows(grid, "切尔西") && shows(grid, "热刺"));
        // Grid item 1 is 切尔西, and tapping it starts the squad screen for team 102.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent squad = started();
        assertEquals("102", squad.getStringExtra("teamid"));

        // The squad screen is opened from the intent the grid started; row 1 hands on player 51021
        // and competition 133.
        NewTeamPlayerActivity squadScreen = open(NewTeamPlayerActivity.class, squad);
        assertTrue(shows(view(squadScreen, "rv"), "萨里") && shows(view(squadScreen, "rv"), "凯帕"));
        Intent player = tapRow(view(squadScreen, "rv"), 1);
        assertEquals("51021", player.getStringExtra("playid"));
        assertEquals("133", player.getStringExtra("compid"));
    }

    /** The team in the middle of the roster's carousel. */
    private static View centre(TopRosterFragment roster) {
        // Starts from child 0, and a later child replaces it only when strictly closer, so on a
        // tie the earlier child is kept.
        RecyclerView circle = roster.getView().findViewById(R.id.pager_cool_circle_rv);
        View centre = circle.getChildAt(0);
        for (int i = 0; i < circle.getChildCount(); i++) {
            View child = circle.getChildAt(i);
            // left + right − width is twice the distance between a child's midpoint and the list's
            // midpoint, so halving isn't needed: with a width of 720, a child from 240 to 480
            // scores 0 and is the centre.
            if (Math.abs(child.getLeft() + child.getRight() - circle.getWidth()) < Math.abs(centre.getLeft() + centre.getRight() - circle.getWidth())) {
                centre = child;
            }
        }
        return centre;
    }

    @Test
    public void rosterCoolViewOpensTheCentreTeamsSquadWithItsName() throws Exception {
        TopRosterFragment roster = new TopRosterFragment();
        host(roster);
        // pager_list_iv_change switches the roster from the grid to the carousel.
        tap(roster.getView().findViewById(R.id.pager_list_iv_change));
        tap(centre(roster));
        Intent squad = started();
        assertEquals(NewTeamPlayerActivity.class.getName(), squad.getComponent().getClassName());
        NewTeamPlayerActivity screen = open(NewTeamPlayerActivity.class, squad);
        // The squad screen opened from the centre team shows 曼联 as its title.
        assertTrue(shows(view(screen, "tv_middle_text"), "曼联"));
    }

    @Test
    public void rosterCarouselShowsTheCompetitionPickedInTheGrid() throws Exception {
        TopRosterFragment roster = new TopRosterFragment();
        host(roster);
        // Picking 西甲 in the grid's tabs before switching must carry that competition to the
        // carousel, so the centre team opens with compid 45.
        tapText(roster.getView().findViewById(R.id.tl_1), "西甲");
        tap(roster.getView().findViewById(R.id.pager_list_iv_change));
        tap(centre(roster));
        assertEquals("45", started().getStringExtra("compid"));
    }

    @Test
    public void oldTeamSchedulePageSplitsPlayedAndUpcoming() throws Exception {
        // The older schedule page takes teamid, compid and teamName; the title shows the name
        // followed by 赛程.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamMatchActivity.class)
                .putExtra("teamid", "201").putExtra("compid", "45").putExtra("teamName", "皇马");
        TeamMatchActivity a = open(TeamMatchActivity.class, intent);
        assertTrue(shows(view(a, "tv_title"), "皇马赛程"));
        AdapterView<?> played = view(a, "lv_no"), upcoming = view(a, "lv_have");
        String done = texts(played), next = texts(upcoming);
        // lv_no must hold the round 1 result and end with the round 5 draw against 巴萨.
        assertTrue(done.contains("1 : 2\n西甲第1轮\n") && done.endsWith("1 : 1\n西甲第5轮\n巴萨\n"));
        // In lv_have, round 7 must be listed before round 38.
        assertTrue(next.indexOf("西甲第7轮") >= 0 && next.indexOf("西甲第7轮") < next.indexOf("西甲第38轮"));
    }
}
