/*
 * Checks, without any fragment, the rules articles and flashes rely on: the calls a web page makes
 * through JsInterface, and the tag and logo strings parsed by BallLogo and TagTurnHelper. The
 * bridge is driven directly, and for praise from a second thread, as a WebView calls it; results
 * are read from the intents the calls start and from the strings they return. Logging in with
 * logIn changes what getUserId answers.
 */
package com.ixmevia.news.ui.fragment.news;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.ixmevia.news.common.manager.TagTurnHelper;
import com.ixmevia.news.common.utils.ConstantUtils.BallLogo;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** The rules articles and flashes rest on: the page bridge (JsInterface), the tag/logo parsing and jumps. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void pageBridgeOpensNewsAndImagesAndAsksLoggedOutUsersToLogIn() throws Exception {
        FragmentActivity a = open(FragmentActivity.class);
        JsInterface js = new JsInterface(a);
        // lastTime is set back to 0 before each bridge call whose screen the test expects, so
        // every such call starts from the same filter state.
        ClickMoreFillter.lastTime = 0;
        js.jumpNewsDetailToJS1("{\"newsId\":\"1002\"}");
        assertEquals("1002", started(ColumnNewsActivity.class).getStringExtra("newsId"));
        ClickMoreFillter.lastTime = 0;
        js.imageDidClickedToJS("{\"currenIndex\":\"1\",\"imgs\":[{\"imgSrc\":\"a.png\"},{\"imgSrc\":\"b.png\"}]}");
        Intent images = started(ImagePagerActivity.class);
        // The index arrives as the string "1" and is passed on as the int extra 1; -1 would mean
        // no extra.
        assertEquals(1, images.getIntExtra("image_index", -1));
        assertEquals(Arrays.asList("a.png", "b.png"), images.getStringArrayListExtra("image_urls"));
        ClickMoreFillter.lastTime = 0;
        // When logged out, getUserId both answers null and starts LoginActivity.
        assertNull(js.getUserId());
        assertNotNull(started(LoginActivity.class));
        logIn(101);
        assertEquals("101", js.getUserId());
    }

    @Test
    public void pagePraiseAnswersWithItsOwnResult() throws Exception {
        logIn(101);
        JsInterface js = new JsInterface(open(FragmentActivity.class));
        // a dynamic that does not exist fails, and the next praise, of one that does, succeeds
        assertEquals("201", praiseFromPage(js, "88"));
        assertEquals("200", praiseFromPage(js, "7001"));
    }

    /** The page's praise call, made on its bridge thread as a WebView makes it, and its answer. */
    private static String praiseFromPage(final JsInterface js, final String newsId) throws Exception {
        // An anonymous Runnable may only capture final locals, so a one-element array carries the
        // answer back from the thread.
        final String[] answer = new String[1];
        final Thread bridge = new Thread(new Runnable() {
            public void run() {
                answer[0] = js.praiseClickToJS("{\"newsId\":\"" + newsId + "\"}");
            }
        });
        // The bridge call runs off the test thread and the test only waits for that thread to end.
        bridge.start();
        assertTrue(until(new Condition() {
            public boolean holds() {
                return !bridge.isAlive();
            }
        }));
        // Once isAlive is seen false, the Java memory model guarantees the thread's write to
        // answer[0] is visible here.
        return answer[0];
    }

    @Test
    public void logoTagsGiveNamesAndTapsOpenTeamPlayerOrTagNews() {
        // In "2#103#8$利物浦%url" the name is the text between '$' and '%'.
        assertEquals("利物浦", BallLogo.ballName("2#103#8$利物浦%http://127.0.0.1/team103.png"));
        assertEquals("快讯", TagTurnHelper.getInstance().getTagTitle("曼联"));
        BallLogo.ballClick("2#101#8");
        // With no class given, started gives the intent to check by its component name.
        Intent team = started();
        assertEquals(NewTeamActivity.class.getName(), team.getComponent().getClassName());
        // The compid extra is the third '#' field, "8".
        assertEquals("8", team.getStringExtra("compid"));
        // A tag with only a '$' name and no ids opens a screen whose name extra is that name.
        BallLogo.ballClick("$欧冠");
        assertEquals("欧冠", started().getStringExtra("name"));
        // Through ballClick a string starting with 3 opens nothing, while setOnLogoClick below
        // opens NewPlayerActivity for the same first field.
        BallLogo.ballClick("3#55#8");
        assertNull(started());
        TagTurnHelper.setOnLogoClick("3#9#1$球员");
        assertEquals(NewPlayerActivity.class.getName(), started().getComponent().getClassName());
        TagTurnHelper.setOnLogoClick("1#5#1$文章");
        assertNull(started());
    }
}
