/*
 * Renders fixture JSON through MatchScheduleAdapter in a RecyclerView placed in a Robolectric
 * activity, and compares each row's visible texts, flattened to one pipe-joined line per row, with
 * expected strings. The cases cover how periodId picks what a row shows between the two team
 * names, that kick-off time follows the device's default time zone, and the highlights label on a
 * finished match. Every test goes through rows, so the expected strings follow the order in which
 * a row's texts are read.
 */
package com.ixmevia.news.ui.fragment.data;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.host.TestHost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmevia.news.ui.adapter.MatchScheduleAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TimeZone;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;

/** The rules the schedule rows rest on: the state shown by period. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ScheduleRulesTest {

    @Rule
    public final TestHost host = new TestHost();

    /** The schedule rows' texts (home, date/time, score or state, minute, aggregate, away), one row a line. */
    private static String rows(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic List<FixtureListBean> type, which a
        // class literal would lose to erasure; Gson's fromJson reads leniently, which lets these
        // strings use single quotes and unquoted keys.
        List<FixtureListBean> fixtures = new Gson().fromJson(json, new TypeToken<List<FixtureListBean>>() {
        }.getType());
        AppCompatActivity activity = open(AppCompatActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MatchScheduleAdapter(fixtures));
        activity.setContentView(list);
        settle(100);
        StringBuilder out = new StringBuilder();
        // getChildCount counts only the rows laid out, not every adapter item, so all fixtures
        // must fit on the fixed 720dp-high screen; seven rows here do.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's texts are trimmed and their newlines become '|', so each row gives exactly
            // one line of the result.
            out.append(texts(list.getChildAt(i)).trim().replace('\n', '|')).append('\n');
        }
        return out.toString();
    }

    @Test
    public void rowStateFollowsThePeriod() throws Exception {
        // Each fixture starts with this shared prefix and is closed by its own fields.
        String rowStart = "{HomeName:'A',AwayName:'B',date:'2018-09-15',";
        // Expected rows follow the fixtures in order: periodId 8 shows the score, the two-leg
        // aggregate and the penalties; 10 and 9 show the interrupted and postponed texts with date
        // and time in one text (hence the double space); 1 with an empty time shows 待定; 1 with
        // first-leg scores shows time and the first-leg result; 3 shows half-time; 4 shows
        // matchTime with an apostrophe.
        assertEquals("A|09-15 20:00|2 : 1|两回合[3:2] 点球[4:3]|B\n"
                        + "A|09-15  20:00|比赛中断|B\n"
                        + "A|09-15  20:00|比赛延期|B\n"
                        + "A|09-15|待定|B\n"
                        + "A|09-15|20:00|首回合[1:0]|B\n"
                        + "A|09-15|1 : 1|中场|B\n"
                        + "A|09-15|1 : 0|67'|B\n",
                rows("[" + rowStart + "time:'20:00',periodId:'8',HomeScore:'2',AwayScore:'1',HomeScoreTotal:'3',AwayScoreTotal:'2',HomePenalty:'4',AwayPenalty:'3',shipin:'0'},"
                        + rowStart + "time:'20:00',periodId:'10'}," + rowStart + "time:'20:00',periodId:'9'},"
                        + rowStart + "time:'',periodId:'1'}," + rowStart + "time:'20:00',periodId:'1',HomeScoreFirst:'1',AwayScoreFirst:'0'},"
                        + rowStart + "time:'20:00',periodId:'3',HomeScore:'1',AwayScore:'1',matchTime:'45'},"
                        + rowStart + "time:'20:00',periodId:'4',HomeScore:'1',AwayScore:'0',matchTime:'67'}]"));
    }

    @Test
    public void kickOffShowsInTheDevicesZoneWithItsMinutes() throws Exception {
        // 20:00 in Beijing is 17:30 in India (+0530)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // With no first-leg scores, a periodId 1 row holds only the date and the converted
        // kick-off time.
        assertEquals("A|09-15|17:30|B\n", rows("[{HomeName:'A',AwayName:'B',date:'2018-09-15',time:'20:00',periodId:'1'}]"));
    }

    @Test
    public void finishedMatchWithHighlightsSaysSo() throws Exception {
        // Here shipin is '2' and time is empty: the row shows no date and puts 比赛集锦 where the
        // first test's finished row, with shipin '0', shows the aggregate and penalties.
        assertEquals("A|1 : 0|比赛集锦|B\n", rows("[{HomeName:'A',AwayName:'B',date:'2018-09-15',time:'',"
                + "periodId:'8',HomeScore:'1',AwayScore:'0',shipin:'2'}]"));
    }
}
