/*
 * Tests the data tab's competition pages and the score lists, hosting fragments in a bare
 * AppCompatActivity that is created before each test. open(name) adds a MainDataFragment, turns
 * its pager to the page titled name and returns the DataBottom1Fragment whose competition argument
 * carries that name. host(page, compId, show) instead builds the argument itself, so a page can be
 * tested for a competition the tab does not offer. The tests then press round buttons and tabs and
 * tap rows, reading the resulting text and the started intent. Each loading step is followed by
 * settle or until.
 */
package com.ixmevia.news.ui.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.MatchAdapter;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.fragment.shujufragments.BifenFragment;
import com.google.gson.Gson;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.fragment.main.MainDataFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data tab's competition pages: schedule by round, standings, scorers, assists, and tapping through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CompetitionPageTest {

    @Rule
    public final TestHost host = new TestHost();
    /**
     * Bare activity whose android.R.id.content receives every fragment under test.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = TestHost.open(AppCompatActivity.class);
    }

    /** The data tab as Main2 shows it, turned to the competition's page; returns that page's fragment. */
    private Fragment open(String name) throws Exception {
        MainDataFragment main = new MainDataFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        settle(1500);
        ViewPager pager = main.getView().findViewById(R.id.viewPager);
        // Each title is compared with name, and the last matching page is the one selected. If no
        // title matches, the pager does not move and the search below ends in the AssertionError.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (name.equals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        settle(1500);
        // The page is found among the child fragments by its argument's compName, not by its
        // position in the pager.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof DataBottom1Fragment && name.equals(((MatchListResponse.CompetitionlistBean)
                    f.getArguments().getSerializable("competitionlistBean")).getCompName())) {
                return f;
            }
        }
        // Fails with the missing name instead of returning null to the test.
        throw new AssertionError("no page " + name);
    }

    private static void click(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    private static void tab(Fragment page, String label) {
        // Tabs are chosen by their label text inside the linearLayout tab strip.
        tapText(page.getView().findViewById(R.id.linearLayout), label);
    }

    private static Intent tapRow(Fragment page, int row) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be tapped.
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        return started();
    }

    @Test
    public void scheduleOpensAtTheCurrentRoundAndStepsThroughRounds() throws Exception {
        Fragment page = open("英超");
        View root = page.getView();
        // The schedule opens at round 6, the current round, which has a match in progress at 35'.
        assertTrue(shows(root, "第6轮"));
        assertTrue(shows(root, "利物浦") && shows(root, "热刺") && shows(root, "35'"));
        // One round back shows round 5 with a finished 2 : 1; two steps forward then go 5, 6, 7,
        // and round 7 no longer shows the live 35'.
        click(page, R.id.tv_above_round);
        assertTrue(shows(root, "第5轮") && shows(root, "2 : 1"));
        click(page, R.id.tv_next_round);
        click(page, R.id.tv_next_round);
        assertTrue(shows(root, "第7轮"));
        assertFalse(shows(root, "35'"));
    }

    @Test
    public void aMatchIsListedOnceAtItsOwnRound() throws Exception {
        // 切尔西–皇马 is round 3 (as 比分 lists it): round 2 has 巴萨–曼联 only, not a second 切尔西–皇马
        Fragment page = open("欧冠");
        final View root = page.getView();
        // The rounds are checked inside until, so the condition can hold once the round's data has
        // loaded rather than right after the first settle.
        assertTrue(until(new Condition() {
            public boolean holds() {
                return shows(root, "巴萨") && shows(root, "曼联") && !shows(root, "切尔西");
            }
        }));
        // The next round is 3, which must hold 切尔西–皇马 and no longer show the round-2 match.
        click(page, R.id.tv_next_round);
        assertTrue(until(new Condition() {
            public boolean holds() {
                return shows(root, "切尔西") && shows(root, "皇马") && !shows(root, "巴萨");
            }
        }));
    }

    @Test
    public void roundPickerLoadsTheChosenRoundAndRoundOneHasNoEarlierRound() throws Exception {
        Fragment page = open("英超");
        click(page, R.id.saicheng_rl_chooseround);
        // Index 0 in the round picker is round 1.
        pick(activity, 0);
        assertTrue(shows(page.getView(), "第1轮"));
        // Going back from round 1 shows a toast and leaves round 1 on screen.
        click(page, R.id.tv_above_round);
        assertEquals("已经是第一轮", toast());
        assertTrue(shows(page.getView(), "第1轮"));
    }

    @Test
    public void standingsScorersAndAssistsOpenTeamAndPlayerPages() throws Exception {
        Fragment page = open("英超");
        tab(page, "积分");
        View root = page.getView();
        assertTrue(shows(root, "欧冠资格") && shows(root, "降级"));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // texts joins the row's fields with newlines, so the whole first standings row is matched
        // field by field in order.
        assertTrue(texts(list.getChildAt(0)).contains("曼联\n5\n3\n0\n2\n10\n7\n9"));
        Intent team = tapRow(page, 0);
        assertEquals(NewTeamActivity.class.getName(), team.getComponent().getClassName());
        // A standings row opens the team page with the team's id 101 and the competition's id 133.
        assertEquals("101", team.getStringExtra("teamid"));
        assertEquals("133", team.getStringExtra("compid"));

        tab(page, "射手");
        assertTrue(texts(list.getChildAt(0)).contains("凯恩\n热刺\n9"));
        Intent player = tapRow(page, 0);
        assertEquals(NewPlayerActivity.class.getName(), player.getComponent().getClassName());
        // A scorer row opens the player page by playid.
        assertEquals("51043", player.getStringExtra("playid"));
        tab(page, "助攻");
        assertTrue(texts(list.getChildAt(0)).contains("埃里克森\n热刺\n6"));
    }

    @Test
    public void scheduleRowOpensTheMatchCentreAndLogoOpensTheTeam() throws Exception {
        Fragment page = open("英超");
        Intent match = tapRow(page, 0);
        assertEquals(ProfessionMatchActivity.class.getName(), match.getComponent().getClassName());
        // A schedule row opens the match centre with matchId 9003 and tabPosition "2", both passed
        // as strings.
        assertEquals("9003", match.getStringExtra("matchId"));
        assertEquals("2", match.getStringExtra("tabPosition"));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The away team's logo inside the row opens that team, 104, instead of the match.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_team_away_treasury));
        assertEquals("104", started().getStringExtra("teamid"));
    }

    @Test
    public void cupPageNamesItsRoundsAndHasNoAssistTab() throws Exception {
        Fragment page = open("欧冠");
        View root = page.getView();
        // A cup names its rounds by stage, such as group-stage round 2, shows the half-time
        // status, and has no assists tab.
        assertTrue(shows(root, "小组赛第2轮") && shows(root, "中场"));
        assertFalse(shows(root, "助攻"));
        tab(page, "射手");
        // startsWith checks the first row's rank, player, club and goals in order.
        assertTrue(texts(root.findViewById(R.id.recyclerView)).startsWith("1\n梅西\n巴萨\n3"));
    }

    /** A page as MainDataFragment builds it, from a competition record like getAllCompetitions' */
    private Fragment host(Fragment page, String compId, String show) throws Exception {
        Bundle args = new Bundle();
        // Gson's lenient parsing accepts the unquoted names and single quotes. The show value
        // lists the page's tab labels, separated by commas, so "赛程,积分" gives two tabs.
        args.putSerializable("competitionlistBean", new Gson().fromJson("{compId:'" + compId + "',compName:'x',compSeason1:'2018',"
                + "competitionType:'1',round:'38',roundlist:'',show:'" + show + "'}", MatchListResponse.CompetitionlistBean.class));
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle(1500);
        return page;
    }

    @Test
    public void unknownCompetitionShowsTheEmptyState() throws Exception {
        // Competition 999 has no data, so both the schedule and the standings show the empty
        // state.
        Fragment page = host(new DataBottom1Fragment(), "999", "赛程,积分");
        assertTrue(shows(page.getView(), "暂无数据"));
        tab(page, "积分");
        assertTrue(shows(page.getView(), "暂无数据"));
    }

    @Test
    public void oldCompetitionPageSwitchesItsChildTabs() throws Exception {
        // DataBottomFragment is the older page class; it is hosted the same way, with competition
        // 45 and all four tabs.
        Fragment page = host(new DataBottomFragment(), "45", "赛程,积分,射手,助攻");
        assertTrue(shows(page.getView(), "第6轮") && shows(page.getView(), "马竞"));
        tab(page, "积分");
        assertTrue(shows(page.getView(), "欧冠资格") && shows(page.getView(), "塞维利亚"));
        tab(page, "射手");
        assertTrue(shows(page.getView(), "梅西") && shows(page.getView(), "格列兹曼"));
        tab(page, "助攻");
        assertTrue(shows(page.getView(), "巴内加"));
    }

    @Test
    public void scoreListShowsChinaTimeAndTheDaysInOrder() throws Exception {
        ImportantFragment list = new ImportantFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commitNow();
        // A longer 2500 ms wait is used for the score list's load.
        settle(2500);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        // 马竞–塞维利亚 at its Beijing kick-off, as the schedule and the match centre show it
        assertTrue(texts(rows).contains("22:15"));
        List<MatchResponse.DataBean.HotGameBean> matches = ((MatchAdapter) rows.getAdapter()).getData();
        // Each adjacent pair is compared, so any match dated before its predecessor fails the
        // test.
        for (int i = 1; i < matches.size(); i++) {
            assertTrue(matches.get(i - 1).getDate().compareTo(matches.get(i).getDate()) <= 0);
        }
    }

    @Test
    public void scoreListsOpenTheMatchCentre() throws Exception {
        // Both score lists run the same checks, and each one replaces the previous fragment in the
        // content view.
        for (Fragment list : new Fragment[]{new ImportantFragment(), new BifenFragment()}) {
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commitNow();
            settle(2500);
            // The two fragments keep their match list under different view ids.
            RecyclerView matches = list.getView().findViewById(list instanceof BifenFragment ? R.id.rcv_match : R.id.rv);
            assertTrue(texts(matches).contains("利物浦"));
            tap(matches.findViewHolderForAdapterPosition(0).itemView);
            Intent match = started();
            assertEquals(ProfessionMatchActivity.class.getName(), match.getComponent().getClassName());
            // Only a non-empty matchId is required, since the first row differs between the two
            // lists.
            assertTrue(match.getStringExtra("matchId").length() > 0);
        }
    }
}
