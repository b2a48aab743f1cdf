/*
 * Exercises StatisticsManager's persistence: recorded page events are serialized as StatisticsBean
 * JSON under StatisticsManager.KEY_NAME in Tcore, and each test reads that string back to inspect
 * it. Before each test the stored string and the manager's in-memory state are dropped and the
 * user id is reset; afterwards the string is removed again, so no test sees another test's events.
 * The timing cases rewrite stored optTime values or inject start times into the manager's private
 * map by reflection, so no test has to wait in real time.
 */
package com.example.sodasoccer.rules;

import com.drarevo.app.Tcore;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.common.constant.ConstantValues;
import com.ixmevia.news.common.manager.StatisticsManager;
import com.ixmevia.news.common.utils.GsonUtils;
import com.ixmevia.news.domain.StatisticsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The page statistics that Main2's tabs and the share panel record, and their upload to API.DATASTATISTIC. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsRulesTest {

    @Rule
    public final TestHost host = new TestHost();

    @Before
    public void clean() {
        // Removing the stored string alone is not enough: destroy() also drops in-memory state
        // such as the page start times, which the last step of tabTimeAddsUpInWholeSeconds relies
        // on.
        Tcore.remove(StatisticsManager.KEY_NAME);
        StatisticsManager.destroy();
        // With id 1 the events are recorded with an empty userId and status 5; id 101 later gives
        // "101" and status 6.
        App.setId(1);
    }

    @After
    public void restore() {
        Tcore.remove(StatisticsManager.KEY_NAME);
    }

    private static StatisticsBean stored() {
        // An absent key makes getString return its "" default.
        return GsonUtils.fromJson(Tcore.getString(StatisticsManager.KEY_NAME, ""), StatisticsBean.class);
    }

    @Test
    public void aPageIsCountedOncePerMinute() {
        StatisticsManager.onPageStart(null, "D_微信_比分");
        // A second start of the same title within the same minute adds no event.
        StatisticsManager.onPageStart(null, "D_微信_比分");
        StatisticsBean bean = stored();
        assertEquals(1, bean.events.size());
        assertEquals("", bean.events.get(0).userId);
        assertEquals(5, bean.events.get(0).status);

        // Back-dating the stored event by 61 s, just past one minute, makes the next start count
        // again; the bean is saved back so the manager sees the older time.
        bean.events.get(0).optTime -= 61 * 1000;
        Tcore.saveString(StatisticsManager.KEY_NAME, GsonUtils.toJson(bean));
        // userId and status are taken when each event is recorded, so only the new event carries
        // "101" and status 6.
        App.setId(101);
        StatisticsManager.onPageStart(null, "D_微信_比分");
        assertEquals(2, stored().events.size());
        assertEquals("101", stored().events.get(1).userId);
        assertEquals(6, stored().events.get(1).status);
    }

    @Test
    public void anUnreadableStoreIsStartedAfresh() {
        // A truncated JSON array cannot be parsed; the manager starts a new store holding only
        // this event instead of failing.
        Tcore.saveString(StatisticsManager.KEY_NAME, "{\"events\":[");
        StatisticsManager.onPageStart(null, "D_QQ_积分榜");
        assertEquals(1, stored().events.size());
        assertEquals("D_QQ_积分榜", stored().events.get(0).title);
    }

    @SuppressWarnings("unchecked")
    private static void startedAgo(String title, long ms) throws Exception {
        Field f = StatisticsManager.class.getDeclaredField("mStartTimeMaps");
        f.setAccessible(true);
        ((Map<String, Long>) f.get(null)).put(title, System.currentTimeMillis() - ms);
    }

    @Test
    public void tabTimeAddsUpInWholeSeconds() throws Exception {
        // 2500 ms is stored as 2 s, and 3500 ms then adds 3 s, giving 5 rather than the 6 s of the
        // summed spans: each span is truncated to whole seconds before it is added, and the same
        // title stays a single events2 entry.
        startedAgo("L1_资讯", 2500);
        StatisticsManager.onPageEndTime("L1_资讯");
        assertEquals(2, stored().events2.get(0).duration);
        startedAgo("L1_资讯", 3500);
        StatisticsManager.onPageEndTime("L1_资讯");
        assertEquals(1, stored().events2.size());
        assertEquals(5, stored().events2.get(0).duration);

        // After destroy() the title has no start time, so ending it again adds nothing and the
        // total stays 5.
        StatisticsManager.destroy();
        StatisticsManager.onPageEndTime("L1_资讯");
        assertEquals(5, stored().events2.get(0).duration);
    }

    @Test
    public void aFullStoreIsUploadedAndThenCleared() throws Exception {
        StatisticsBean full = new StatisticsBean();
        // Fills the store with exactly REFRESH_INTERVAL events; one more start brings it to
        // REFRESH_INTERVAL + 1, and the store is then emptied by the upload.
        for (int i = 0; i < ConstantValues.VALUE.REFRESH_INTERVAL; i++) {
            StatisticsBean.EventsBean e = new StatisticsBean.EventsBean();
            e.title = "T" + i;
            e.optTime = System.currentTimeMillis();
            full.events.add(e);
        }
        Tcore.saveString(StatisticsManager.KEY_NAME, GsonUtils.toJson(full));
        StatisticsManager.onPageStart(null, "D_空间_赛程");
        assertEquals(ConstantValues.VALUE.REFRESH_INTERVAL + 1, stored().events.size());
        // Right after the start the count is still REFRESH_INTERVAL + 1, so the upload happens
        // later; step() lets it finish before the stored string is checked for emptiness.
        TestHost.step();
        assertEquals(0, Tcore.getString(StatisticsManager.KEY_NAME, "").length());
    }
}
