/*
 * Exercises the settings screens under Robolectric: NewSettingActivity's update check and
 * download, its push and no-image switches kept through PrefUtils, the about and update-log
 * entries, and cache clearing, plus cache clearing on the older SettingActivity. Tests tap rows by
 * view id and check toasts, preferences, started intents, drawables read through Robolectric
 * shadows, and files on disk. imageCache seeds a 2048-byte file in picasso-cache, so both clearing
 * tests start from a known size.
 */
package com.ixmevia.news.ui.activity.account;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AboutActivity;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.UpdateLogActivity;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.activity.NewSettingActivity;
import com.ixmevia.news.ui.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings (Account > 设置): update check, switches, about, update log, cache clearing; the old screen's cache clearing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void checkForUpdatesOffersTheNewerVersionAndDownloadsIt() throws Exception {
        final NewSettingActivity s = open(NewSettingActivity.class);
        tap(s, "aiv_check_update");
        // the server's 3.0.0 is newer than this 2.9.15, part by part
        assertTrue(until(new Condition() {
            public boolean holds() {
                return dialog(s, "VersionUpdateDialog") != null;
            }
        }));
        assertTrue(shows(dialog(s, "VersionUpdateDialog"), "更新内容\n1.新增世界杯频道\n2.修复已知问题"));
        tap(view(dialog(s, "VersionUpdateDialog"), "updatepop_tv_update"));
        // Passing toast() as the message makes a failed wait report the last toast shown, not just
        // false.
        assertTrue(toast(), until(new Condition() {
            public boolean holds() {
                return "下载完成".equals(toast());
            }
        }));
        // A non-zero length shows that bytes were written, not only that the file was created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "www.sodasoccer.apk").length() > 0);
    }

    @Test
    public void pushAndNoImageSwitchesAreSaved() throws Exception {
        NewSettingActivity s = open(NewSettingActivity.class);
        ImageView push = view(view(s, "aiv_push"), "iv_right");
        // getCreatedFromResId tells which drawable resource the switch icon was built from. Push
        // starts on, matching the true default read back below.
        assertEquals(R.drawable.switch_on, shadowOf(push.getDrawable()).getCreatedFromResId());
        tap(s, "aiv_push");
        // The read uses a true default, so false here can only come from the value the tap stored.
        assertFalse(PrefUtils.getBoolean("onAndOff", true));
        assertEquals(R.drawable.switch_off, shadowOf(push.getDrawable()).getCreatedFromResId());
        tap(s, "aiv_no_image");
        assertTrue(PrefUtils.getBoolean("is_not_img", false));
        assertEquals("已开启无图模式", toast());
        // 重新打开时按保存的状态显示
        ImageView reopened = view(view(open(NewSettingActivity.class), "aiv_push"), "iv_right");
        assertEquals(R.drawable.switch_off, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutShowsTheVersionAndUpdateLogOpensItsPage() throws Exception {
        NewSettingActivity s = open(NewSettingActivity.class);
        tap(s, "aiv_about");
        Intent about = started();
        assertTrue(shows(open(AboutActivity.class, about).getWindow().getDecorView(), "2.9.15"));
        tap(s, "aiv_update_log");
        Intent log = started();
        assertEquals(BaseWebActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("更新日志", log.getStringExtra("key_webview_title"));
        assertEquals(API.URL_H5 + "/update_log/index.html", log.getStringExtra("key_webview_url"));
        // the released versions, newest first
        String page = server("/apphtml/update_log/index.html", null);
        assertTrue(page, page.indexOf("<h2>3.0.0</h2>") < page.indexOf("<h2>2.9.14</h2>") && page.contains("1.新增签到任务"));

        WebView old = view(open(UpdateLogActivity.class), "updatelog_wv");
        // The older UpdateLogActivity loads a bundled asset rather than the server page.
        assertEquals("file:///android_asset/updatelog.html", shadowOf(old).getLastLoadedUrl());
    }

    private static File imageCache() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picasso-cache");
        // mkdirs does no harm when the directory already exists. The 2048 zero bytes give
        // SettingActivity exactly 2048 / 1024 = 2.00 KB to report.
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "img1"));
        out.write(new byte[2048]);
        out.close();
        return cache;
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        File cache = imageCache();
        tap(open(NewSettingActivity.class), "aiv_clear_cache");
        // list() returns the names in a directory that still exists, so an empty array means the
        // files were removed and the directory was kept.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void oldSettingsClearTheImageCache() throws Exception {
        File cache = imageCache();
        SettingActivity s = open(SettingActivity.class);
        TextView size = view(s, "tv_cache_size");
        assertEquals("2.00 KB", size.getText().toString());
        tap(s, "layout_clear");
        assertEquals(0, cache.list().length);
        // The label is recomputed after clearing, formatted with two decimals, and shown with a B
        // unit for zero bytes.
        assertEquals("0.00 B", size.getText().toString());
    }
}
