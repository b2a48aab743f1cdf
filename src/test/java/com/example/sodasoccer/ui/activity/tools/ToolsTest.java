/*
 * Robolectric tests for the main screen's tools tab and the tools it opens. They cover the DK
 * video pager, with its load-more footer, expanded text and player. They also cover the wallpaper
 * gallery, with its paging, tag search, preview, download and share. The tests go through TestHost
 * to open activities, tap views, read texts and toasts, and wait with settle or until. Private
 * helpers reach the list inside a pager fragment, read a video title, read a wallpaper's download
 * count from the grid text, and drive a real touch swipe.
 */
package com.example.sodasoccer.ui.activity.tools;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.bean.ViedeoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.BigPictureActivity;
import com.example.sodasoccer.ui.activity.DKVideoActivity;
import com.example.sodasoccer.ui.activity.DownPictureActivity;
import com.example.sodasoccer.ui.activity.Main2Activity;
import com.example.sodasoccer.ui.activity.TestActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.sodasoccer.ui.activity.VideoPlayActivity;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools tab and its tools: DK videos (and playing one), the wallpaper gallery, preview, download, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ToolsTest {

    /**
     * A new TestHost for each test method, as JUnit builds a new test instance per method.
     */
    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void toolsTabOpensEachTool() throws Exception {
        Main2Activity main = open(Main2Activity.class);
        // The child at index 4 of the bottom bar is the tools tab.
        tap(((ViewGroup) view(main, "ll_container")).getChildAt(4));
        View grid = view(main, "lv_tools");
        // texts gathers the grid's texts, headings included, so both the tools shown and the tools
        // left out can be checked.
        String shown = texts(grid);
        assertTrue(shown, shown.contains("常用工具") && shown.contains("更多工具") && shown.contains("赛事日历"));
        assertFalse("a tool for data-entry users only", shown.contains("数据录入"));

        // Each tool is tapped in turn. The result is either a started activity, its URL and title
        // extras, or a toast.
        tapText(grid, "DK视频");
        assertNotNull(started(DKVideoActivity.class));
        tapText(grid, "壁纸");
        assertNotNull(started(DownPictureActivity.class));
        tapText(grid, "规则查询");
        Intent rules = started(ToolsShareActivity.class);
        // The rules page is the CDN server joined with the page path.
        assertEquals(Constants.CDN_SERVER + "apphtml/tools/rules.html", rules.getStringExtra("key_webview_url"));
        assertEquals("足球规则查询", rules.getStringExtra("key_webview_share_title"));
        tapText(grid, "赛事日历");
        Intent calendar = started(BaseWebActivity.class);
        assertEquals(Constants.CDN_SERVER + "apphtml/tools/calendar.html", calendar.getStringExtra("key_webview_url"));
        tapText(grid, "竞猜");
        assertEquals("请升级至最新版本", toast());
        tapText(grid, "测试工具");
        assertNotNull(started(TestActivity.class));
    }

    @Test
    public void dkVideoPagesThroughEachHundredAndPlaysAnEpisode() throws Exception {
        DKVideoActivity dk = open(DKVideoActivity.class);
        ListView first = list(dk, 0);
        // The adapter counts a load-more footer after the rows. At first there are five episodes
        // plus the footer, so six. After the two scrolls, episode 7 sits at index 6 and the footer
        // at index 7.
        assertEquals(6, first.getCount());
        assertEquals("DK第5集 扑救低球", title(first, 4));
        // The first scroll loads the remaining episodes. The second reaches the end again, and
        // after it the footer must say there is no more data.
        scrollToEnd(first);
        scrollToEnd(first);
        assertEquals("DK第7集 长传转移", title(first, 6));
        TextView footer = view(first.getAdapter().getView(7, null, first), "tv_load_more");
        assertEquals("没有更多数据了", text(footer));

        // The second range tab moves the pager to item 1 and moves the indicator under it.
        tap(dk, "tv_100_200");
        assertEquals(1, ((ViewPager) view(dk, "vp")).getCurrentItem());
        assertEquals(View.VISIBLE, view(dk, "iv_100_200").getVisibility());
        assertEquals(View.INVISIBLE, view(dk, "iv_1_100").getVisibility());
        assertEquals("DK第103集 滑铲防守", title(list(dk, 1), 2));

        View row = first.getChildAt(0);
        // Expanding the first row loads that episode's HTML into the row's own web view.
        tap(view(row, "iv_zhankai_text"));
        WebView text = view(row, "web_text");
        assertEquals(Constants.CDN_SERVER + "m/applehtml/DK/1.html", shadowOf(text).getLastLoadedUrl());
        // The play button starts VideoPlayActivity with the episode's title.
        tap(view(row, "iv_bofang"));
        Intent play = started(VideoPlayActivity.class);
        assertEquals("DK第1集 脚内侧传球", play.getStringExtra("title"));

        // The player is opened with the intent that was started, and once it is up its loading bar
        // is gone.
        VideoPlayActivity player = open(VideoPlayActivity.class, play);
        shown(player, "DK第1集 脚内侧传球");
        assertEquals(View.GONE, view(player, "pb_loading").getVisibility());
    }

    @Test
    public void wallpapersBrowsePageByPageAndSearchByTag() throws Exception {
        View grid = view(open(DownPictureActivity.class), "gv_picture");
        assertTrue(texts(grid), texts(grid).contains("萨拉赫") && texts(grid).contains("德赫亚"));
        assertFalse(texts(grid).contains("吉鲁"));
        // The gallery's first page lacks 吉鲁. Scrolling to the end of the grid loads the page that
        // has him.
        scrollToEnd(grid);
        assertTrue(texts(grid), texts(grid).contains("吉鲁") && texts(grid).contains("亨德森"));

        ((EditText) view(grid.getRootView(), "et_sousuo")).setText("曼联");
        // Typing a tag starts the search, and settle lets its result arrive.
        settle(1500);
        // The grid text alternates a name line with a count line ending in 次. Stripping the count
        // lines leaves only the names found for the tag.
        assertEquals("博格巴\n拉什福德\n德赫亚\n", texts(grid).replaceAll("\\d+次\n", ""));
    }

    @Test
    public void downloadingAWallpaperSavesItAndRaisesItsCount() throws Exception {
        logIn(101);
        View grid = view(open(DownPictureActivity.class), "gv_picture");
        // The count is read before the download so the rise can be checked against it.
        int count = Integer.parseInt(countOf(grid, "德赫亚"));
        tapText(grid, "德赫亚");
        Intent preview = started(BigPictureActivity.class);
        // Tapping the cell starts the preview with the wallpaper's image path as its url extra.
        assertEquals("wallpaper/degea", preview.getStringExtra("url"));
        final BigPictureActivity big = open(BigPictureActivity.class, preview);
        // the count goes up only once the picture shows (the preview's drawable is set), and Picasso loads it on
        // its own threads, which the host's steps do not wait for: the test waits for it, as a user would
        assertTrue(until(new Condition() {
            public boolean holds() throws Exception {
                // The sleep gives Picasso's threads time to work between polls.
                Thread.sleep(50);
                return ((ImageView) view(big, "iv_big_picture")).getDrawable() != null;
            }
        }));
        tap(big, "ll_down");

        assertEquals("已保存壁纸至您的相册！", toast());
        // The download writes exactly one non-empty file into the sodapic folder on external
        // storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "sodapic").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
        // The gallery still open behind the preview shows the raised count. A freshly opened
        // gallery shows it too, so the count is stored.
        assertEquals((count + 1) + "次", countOf(grid, "德赫亚") + "次");
        assertEquals("" + (count + 1), countOf(view(open(DownPictureActivity.class), "gv_picture"), "德赫亚"));
    }

    @Test
    public void previewSharesOnlyToInstalledAppsAndDownloadAsksToLogIn() throws Exception {
        // The intent carries the extras the gallery would pass. No user is logged in, so the
        // download asks for a login.
        Intent intent = new Intent().putExtra("url", "wallpaper/salah").putExtra("name", "萨拉赫")
                .putExtra("id", "1").putExtra("downNumber", "41");
        BigPictureActivity big = open(BigPictureActivity.class, intent);
        tap(big, "ll_share");
        tap(view(dialog(big, "XDialog"), "share_weixin"));
        assertEquals("WEIXIN 分享失败", toast());

        tap(big, "ll_down");
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void hundredsOfASinglePageSayNoMoreAtTheirEnd() throws Exception {
        DKVideoActivity dk = open(DKVideoActivity.class);
        String[] tabs = {"tv_100_200", "tv_200_300", "tv_300_400"};
        // Tab page-1 selects pager item page, so item 1 goes with tv_100_200.
        for (int page = 1; page <= 3; page++) {
            tap(dk, tabs[page - 1]);
            ListView list = list(dk, page);
            // A real touch swipe is used here, and each range must end with the footer's no-more
            // text. On a failure the message names the tab.
            swipeUp(list);
            assertEquals(tabs[page - 1], "没有更多数据了", text(view(list, "tv_load_more")));
        }
    }

    /** A finger drawn up the list and lifted, as a user scrolls on to its end. */
    private static void swipeUp(ListView list) {
        View row = list.getChildAt(0);
        // The swipe starts at the middle of the first row.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 pixels each, with 50 ms settled between them, carry the finger 300
        // pixels up. The up event ends at that same point.
        for (int i = 1; i <= 10; i++) {
            settle(50);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 300, 0));
        // Gives the list time to run its load and update the footer.
        settle(2000);
    }

    private static ListView list(DKVideoActivity dk, int page) {
        ViewPager vp = view(dk, "vp");
        // Reaches pager item page through the adapter and finds that fragment's lv_video.
        return view(((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView(), "lv_video");
    }

    private static String title(ListView list, int row) {
        return ((ViedeoResponse.DataBean.DkVideoBean) list.getItemAtPosition(row)).getTitle();
    }

    /** The download count shown in the cell of a wallpaper. */
    private static String countOf(View grid, String name) {
        // Relies on texts listing each wallpaper's name line just before its count line. For lines
        // "德赫亚" then "12次", it returns "12". The loop stops one short of the end, so the line
        // after a match always exists.
        String[] lines = texts(grid).split("\n");
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i].equals(name)) {
                return lines[i + 1].replace("次", "");
            }
        }
        // A missing name fails the test and shows the whole grid text.
        throw new AssertionError(name + " not in " + texts(grid));
    }
}
