/*
 * Robolectric tests for the pro player page, the coach page and the older squad page. Before each
 * test the team-colour file is downloaded. Pages are opened the way the lists open them, with
 * playid and an int tabPosition of 1. tab() turns the ViewPager, waits, and returns the view of
 * the first attached fragment of the requested class, and the checks compare the newline-joined
 * text of views inside that page.
 */
package com.example.sodasoccer.ui.activity.data;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.TeamPlayerActivity;
import com.example.sodasoccer.ui.fragment.NewCoachFragments.NewCoachMessageFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerDataFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerMatchFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerMessageFragment;
import com.example.sodasoccer.utils.GetTeamColorUtils;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pro player page (header, 信息/数据/比赛 tabs), the coach page and the old squad page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PlayerPagesTest {

    /**
     * One TestHost rule per test.
     */
    @Rule
    public final TestHost host = new TestHost();

    /**
     * Runs before every test, so every page opens with the colour file already downloaded.
     */
    @Before
    public void setUp() throws Exception {
        // the team colours Main2 downloads at start, which the player page reads
        new GetTeamColorUtils().downloadFile("color/", "color.json", Constants.CDN_SERVER + "apphtml/json/teamcolor.json",
                RuntimeEnvironment.getApplication());
    }

    /** As the scorer list and the squad grid open it: playid and tabPosition 1. */
    private static <T extends AppCompatActivity> T open(Class<T> page, String playId) throws Exception {
        // tabPosition is an int here, unlike the string the match centre receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("playid", playId).putExtra("tabPosition", 1);
        return TestHost.open(page, intent);
    }

    /**
     * Paging and then settle(1500) give the fragment time to load; only the first attached
     * fragment of the class is returned.
     */
    private static View tab(AppCompatActivity a, int position, Class<? extends Fragment> page) throws Exception {
        ((ViewPager) view(a, "viewpager")).setCurrentItem(position);
        settle(1500);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        // The error names the fragment class that never attached.
        throw new AssertionError(page.getName());
    }

    /**
     * The id is looked up inside the tab's own view.
     */
    private static String text(View page, int id) {
        return texts(page.findViewById(id)).trim();
    }

    @Test
    public void playerHeaderAndProfileTab() throws Exception {
        NewPlayerActivity a = open(NewPlayerActivity.class, "51014");
        View header = view(a, "rl_header");
        assertTrue(shows(header, "卢卡库") && shows(header, "Romelu Lukaku") && shows(header, "曼联") && shows(header, "前锋"));
        assertEquals("9", text(header, R.id.tv_shirtNumber));
        View info = tab(a, 1, NewPlayerMessageFragment.class);
        assertTrue(shows(info, "比利时") && shows(info, "191cm") && shows(info, "左脚"));
        // Career rows come out as newline-joined cells, with 2018/19 at 曼联 before 2017/18 at 埃弗顿.
        assertTrue(texts(info.findViewById(R.id.lv_lvli)).startsWith("2018/19\n曼联\n9\n5\n5\n1\n2017/18\n埃弗顿\n"));
        assertTrue(shows(info, "卢卡库，比利时球员，1993年出生于安特卫普，现效力于曼联，司职前锋。"));
    }

    @Test
    public void dataTabShowsOutfieldOrGoalkeeperStats() throws Exception {
        // Outfield player 51014 shows shots with a bracketed second figure.
        View data = tab(open(NewPlayerActivity.class, "51014"), 2, NewPlayerDataFragment.class);
        assertEquals("2018/19英超", text(data, R.id.tv_comp_name));
        assertEquals("25", text(data, R.id.tv_shoot));
        assertEquals("(15)", text(data, R.id.tv_shoot_shezhneg));
        // Goalkeeper 51011 gets the same tab with the 扑救 label in place of the goals label.
        View keeper = tab(open(NewPlayerActivity.class, "51011"), 2, NewPlayerDataFragment.class);
        assertEquals("扑救", text(keeper, R.id.tv_goal_no));
        assertEquals("15", text(keeper, R.id.tv_goal));
    }

    @Test
    public void matchesTabListsTheTeamsMatchesAndOpensOne() throws Exception {
        NewPlayerActivity a = open(NewPlayerActivity.class, "51014");
        RecyclerView list = tab(a, 3, NewPlayerMatchFragment.class).findViewById(R.id.rv_match);
        // The first row is the 曼联 2:1 切尔西 match at 90'.
        assertTrue(texts(list.getChildAt(0)).contains("曼联\n2\n:\n1\n切尔西\n90'"));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent match = started(ProfessionMatchActivity.class);
        assertEquals("9001", match.getStringExtra("matchId"));
        // The match opens with tabPosition "8" as a string, the finished-match period the match
        // centre maps to its report page.
        assertEquals("8", match.getStringExtra("tabPosition"));
    }

    @Test
    public void coachPageShowsProfileAndCareer() throws Exception {
        // NewCoachActivity takes the same playid extra as a player page.
        NewCoachActivity a = open(NewCoachActivity.class, "51010");
        assertTrue(shows(view(a, "app_bar_layout"), "穆里尼奥") && shows(view(a, "app_bar_layout"), "Jose Mourinho"));
        View info = tab(a, 1, NewCoachMessageFragment.class);
        assertTrue(shows(info, "葡萄牙") && shows(info, "1963-01-26"));
        // Career periods come out as "start - end" text, with "至今 " for the current club.
        assertTrue(texts(info.findViewById(R.id.lv_lvli)).contains("曼联\n2016.05 - 至今 \n切尔西\n2013.06 - 2015.12"));
    }

    @Test
    public void oldSquadPageListsPositionsAndOpensTheCoach() throws Exception {
        // The older squad page takes teamid, compid and teamName as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPlayerActivity.class)
                .putExtra("teamid", "202").putExtra("compid", "45").putExtra("teamName", "巴萨");
        TeamPlayerActivity a = TestHost.open(TeamPlayerActivity.class, intent);
        View root = a.getWindow().getDecorView();
        assertTrue(shows(root, "特尔施特根") && shows(root, "库蒂尼奥") && shows(root, "梅西") && shows(root, "Ernesto Valverde"));
        // Tapping the coach row starts a page with the coach's playid, 52020.
        tap(a, "rl_coach");
        assertEquals("52020", started().getStringExtra("playid"));
    }
}
