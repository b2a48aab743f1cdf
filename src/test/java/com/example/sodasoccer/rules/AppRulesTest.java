/*
 * Checks, under Robolectric, how the login state is read and saved, how AppUtils.isUserLogin turns
 * a guest away, and what AppUtils.task does for given task ids. In one test the instance registers
 * on the default EventBus, and its two onEvent handlers write each posted task event into events
 * as text, so the order of posts can be checked as one string. taskScreen and task prepare a
 * logged-in TaskActivity and clear the shared tap timestamp before every task call.
 */
package com.example.sodasoccer.rules;

import android.app.Activity;
import android.content.Intent;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.event.TaskMainEvent;
import com.ixmevia.news.event.TaskNewsEvent;
import com.ixmevia.news.ui.activity.AttentionListActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.MyLiveActivity;
import com.ixmevia.news.ui.activity.TaskActivity;
import com.ixmevia.news.ui.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login state the screens read, the login gate, and where a task's "去完成" leads. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    /**
     * The tests read toasts and started intents through TestHost's static helpers, and JUnit runs
     * this rule instance around each test.
     */
    @Rule
    public final TestHost host = new TestHost();
    /**
     * Filled in the order the handlers receive events; JUnit makes a new instance for each test
     * method, so no test sees another's entries.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * greenrobot EventBus 2.x finds subscriber methods by the name onEvent and the parameter type,
     * so these need no annotation; the prefix records which event class arrived.
     */
    public void onEvent(TaskNewsEvent e) {
        events.add("news " + e.id);
    }

    public void onEvent(TaskMainEvent e) {
        events.add("main " + e.id);
    }

    @Test
    public void loginGatedActionsSendAGuestToLogin() {
        // No id is set yet, so the check fails, shows the toast and starts LoginActivity with
        // isFinish true.
        Activity activity = TestHost.open(Activity.class);
        assertFalse(AppUtils.isUserLogin(activity));
        assertEquals("请先登录", TestHost.toast());
        Intent next = TestHost.started();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFinish", false));
        // Setting an id through App.setId is enough for the check to pass, and then nothing new is
        // started.
        App.setId(101);
        assertTrue(AppUtils.isUserLogin(activity));
        assertNull(TestHost.started());
    }

    @Test
    public void aStoredLoginReadsBackWithBindsAndTags() {
        // Nothing has been saved yet, so isLogin is false before setUserInfo.
        assertFalse(UserInfo.isLogin());
        UserInfo user = new UserInfo();
        user.id = 205;
        user.username = "左脚";
        user.userBinds = new ArrayList<>();
        // Only userStype values "4" and "0" are set here, yet the reads below expect qq and weChat
        // as "0" and weibo as "", so those fields come from the bind list when the user is read
        // back.
        for (String type : Arrays.asList("4", "0")) {
            UserInfo.UserBindsBean bind = new UserInfo.UserBindsBean();
            bind.userStype = type;
            user.userBinds.add(bind);
        }
        user.tags = new ArrayList<>();
        for (String name : Arrays.asList("中场", "左脚")) {
            UserInfo.Tags tag = new UserInfo.Tags();
            tag.tagname = name;
            user.tags.add(tag);
        }
        // Saving the user also makes App.getId return 205, so the login state and the id both
        // follow the stored user.
        PrefUtils.setUserInfo(user);
        UserInfo read = UserInfo.get();
        assertTrue(UserInfo.isLogin());
        assertEquals(205, App.getId());
        assertEquals("左脚", read.username);
        assertEquals("0", read.qq);
        assertEquals("0", read.weChat);
        assertEquals("", read.weibo);
        // Tag names are joined with a comma in list order: "中场" then "左脚" gives "中场,左脚".
        assertEquals("中场,左脚", read.tagStrs);
    }

    private TaskActivity taskScreen() {
        // The id is set before opening, and task 25 later carries "101" as its userId extra.
        App.setId(101);
        TaskActivity activity = TestHost.open(TaskActivity.class);
        // Drops whatever opening TaskActivity started, so started() afterwards returns only the
        // intent of the task under test.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static Intent task(TaskActivity activity, int id) {
        // Zeroing the tap timestamp stops back-to-back calls from being dropped as repeated taps.
        ClickMoreFillter.lastTime = 0;
        AppUtils.task(activity, id);
        return TestHost.started();
    }

    @Test
    public void tabTasksTellTheMainScreenWhichTab() throws Exception {
        TaskActivity activity = taskScreen();
        EventBus.getDefault().register(this);
        // None of these ids start an activity: 2 posts a TaskNewsEvent, 8, 9, 13 and 67 post a
        // TaskMainEvent, and 99 posts nothing, which is why the list holds five entries.
        for (int id : new int[]{2, 8, 9, 13, 67, 99}) {
            assertNull(task(activity, id));
        }
        assertEquals("[news 2, main 8, main 9, main 13, main 67]", events.toString());
    }

    @Test
    public void profileFollowAndLiveTasksOpenTheirScreens() throws Exception {
        TaskActivity activity = taskScreen();
        assertEquals(UserInfoActivity.class.getName(), task(activity, 16).getComponent().getClassName());
        assertEquals(MyLiveActivity.class.getName(), task(activity, 63).getComponent().getClassName());
        Intent follow = task(activity, 25);
        assertEquals(AttentionListActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("101", follow.getStringExtra("userId"));
        // The default of 0 would only come back if the extra were missing; the task sets 3.
        assertEquals(3, follow.getIntExtra("request_type", 0));
    }
}
