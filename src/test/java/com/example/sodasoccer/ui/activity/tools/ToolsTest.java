package com.example.sodasoccer.ui.activity.tools;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sodasoccer.bean.ViedeoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.BigPictureActivity;
import com.example.sodasoccer.ui.activity.DKVideoActivity;
import com.example.sodasoccer.ui.activity.DownPictureActivity;
import com.example.sodasoccer.ui.activity.Main2Activity;
import com.example.sodasoccer.ui.activity.TestActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.sodasoccer.ui.activity.VideoPlayActivity;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.example.sodasoccer.host.TestHost.settle;
import static com.example.sodasoccer.host.TestHost.texts;
import static com.example.sodasoccer.host.TestHost.view;
import static com.example.sodasoccer.ui.activity.tools.Tools.click;
import static com.example.sodasoccer.ui.activity.tools.Tools.next;
import static com.example.sodasoccer.ui.activity.tools.Tools.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools tab and its tools: DK videos (and playing one), the wallpaper gallery, preview, download, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ToolsTest {

    @Before
    @After
    public void signOut() throws Exception {
        Tools.session(false);
    }

    @Test
    public void toolsTabOpensEachTool() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle(1500);
        ((ViewGroup) view(main, "ll_container")).getChildAt(4).performClick();
        settle(1500);
        View grid = view(main, "lv_tools");
        String shown = texts(grid);
        assertTrue(shown, shown.contains("常用工具") && shown.contains("更多工具") && shown.contains("赛事日历"));
        assertFalse("a tool for data-entry users only", shown.contains("数据录入"));

        tap(grid, "DK视频");
        assertEquals(DKVideoActivity.class.getName(), next(main));
        tap(grid, "壁纸");
        assertEquals(DownPictureActivity.class.getName(), next(main));
        tap(grid, "规则查询");
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(ToolsShareActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(Constants.CDN_SERVER + "apphtml/tools/rules.html", rules.getStringExtra("key_webview_url"));
        assertEquals("足球规则查询", rules.getStringExtra("key_webview_share_title"));
        tap(grid, "赛事日历");
        Intent calendar = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(Constants.CDN_SERVER + "apphtml/tools/calendar.html", calendar.getStringExtra("key_webview_url"));
        tap(grid, "竞猜");
        settle(100);
        assertEquals("请升级至最新版本", ShadowToast.getTextOfLatestToast());
        tap(grid, "测试工具");
        assertEquals(TestActivity.class.getName(), next(main));
    }

    @Test
    public void dkVideoPagesThroughEachHundredAndPlaysAnEpisode() throws Exception {
        DKVideoActivity dk = Robolectric.buildActivity(DKVideoActivity.class).setup().get();
        settle(1500);
        ListView first = list(dk, 0);
        assertEquals(6, first.getCount());
        assertEquals("DK第5集 扑救低球", title(first, 4));
        scrollToEnd(first);
        settle(1000);
        scrollToEnd(first);
        assertEquals("DK第7集 长传转移", title(first, 6));
        TextView footer = (TextView) first.getAdapter().getView(7, null, first).findViewById(id(dk, "tv_load_more"));
        assertEquals("没有更多数据了", footer.getText().toString());

        click(view(dk, "tv_100_200"));
        settle(1000);
        assertEquals(1, ((ViewPager) view(dk, "vp")).getCurrentItem());
        assertEquals(View.VISIBLE, view(dk, "iv_100_200").getVisibility());
        assertEquals(View.INVISIBLE, view(dk, "iv_1_100").getVisibility());
        assertEquals("DK第103集 滑铲防守", title(list(dk, 1), 2));

        View row = first.getChildAt(0);
        click(row.findViewById(id(dk, "iv_zhankai_text")));
        WebView text = (WebView) row.findViewById(id(dk, "web_text"));
        assertEquals(Constants.CDN_SERVER + "m/applehtml/DK/1.html", shadowOf(text).getLastLoadedUrl());
        click(row.findViewById(id(dk, "iv_bofang")));
        Intent play = shadowOf(dk).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("DK第1集 脚内侧传球", play.getStringExtra("title"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        settle(500);
        assertTrue(texts(player.getWindow().getDecorView()).contains("DK第1集 脚内侧传球"));
        assertEquals(View.GONE, view(player, "pb_loading").getVisibility());
    }

    @Test
    public void wallpapersBrowsePageByPageAndSearchByTag() throws Exception {
        DownPictureActivity gallery = Robolectric.buildActivity(DownPictureActivity.class).setup().get();
        settle(1500);
        View grid = view(gallery, "gv_picture");
        assertTrue(texts(grid), texts(grid).contains("萨拉赫") && texts(grid).contains("德赫亚"));
        assertFalse(texts(grid).contains("吉鲁"));
        scrollToEnd((AbsListView) grid);
        settle(1000);
        assertTrue(texts(grid), texts(grid).contains("吉鲁") && texts(grid).contains("亨德森"));

        ((EditText) view(gallery, "et_sousuo")).setText("曼联");
        settle(1500);
        assertEquals("博格巴\n拉什福德\n德赫亚\n", texts(grid).replaceAll("\\d+次\n", ""));
    }

    @Test
    public void downloadingAWallpaperSavesItAndRaisesItsCount() throws Exception {
        Tools.session(true);
        DownPictureActivity gallery = Robolectric.buildActivity(DownPictureActivity.class).setup().get();
        settle(1500);
        View grid = view(gallery, "gv_picture");
        int count = Integer.parseInt(countOf(grid, "德赫亚"));
        tap(grid, "德赫亚");
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals("wallpaper/degea", preview.getStringExtra("url"));
        BigPictureActivity big = Robolectric.buildActivity(BigPictureActivity.class, preview).setup().get();
        settle(1500);
        click(view(big, "ll_down"));
        settle(2000);

        assertEquals("已保存壁纸至您的相册！", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "sodapic").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
        assertEquals((count + 1) + "次", countOf(grid, "德赫亚") + "次");
        DownPictureActivity again = Robolectric.buildActivity(DownPictureActivity.class).setup().get();
        settle(1500);
        assertEquals("" + (count + 1), countOf(view(again, "gv_picture"), "德赫亚"));
    }

    @Test
    public void previewSharesOnlyToInstalledAppsAndDownloadAsksToLogIn() throws Exception {
        Intent intent = new Intent().putExtra("url", "wallpaper/salah").putExtra("name", "萨拉赫")
                .putExtra("id", "1").putExtra("downNumber", "41");
        BigPictureActivity big = Robolectric.buildActivity(BigPictureActivity.class, intent).setup().get();
        click(view(big, "ll_share"));
        Tools.shareTo(big, "share_weixin");
        settle(500);
        assertEquals("WEIXIN 分享失败", ShadowToast.getTextOfLatestToast());

        click(view(big, "ll_down"));
        assertEquals(LoginActivity.class.getName(), next(big));
    }

    private static ListView list(DKVideoActivity dk, int page) {
        ViewPager vp = view(dk, "vp");
        return (ListView) ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView().findViewById(id(dk, "lv_video"));
    }

    private static String title(ListView list, int row) {
        return ((ViedeoResponse.DataBean.DkVideoBean) list.getItemAtPosition(row)).getTitle();
    }

    /** A fling to the last row that comes to rest there, as the list's own scroll listener hears it. */
    private static void scrollToEnd(AbsListView list) {
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        int n = list.getAdapter().getCount();
        l.onScroll(list, 0, n, n);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The download count shown in the cell of a wallpaper. */
    private static String countOf(View grid, String name) {
        String[] lines = texts(grid).split("\n");
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i].equals(name)) {
                return lines[i + 1].replace("次", "");
            }
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }

    private static int id(android.app.Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", "com.example.sodasoccer");
    }
}
