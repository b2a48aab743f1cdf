/*
 * Robolectric tests for the post editor, which is opened with a ReleaseDynamics payload built like
 * the one the team page sends, with stype "00" and a per-test tag. Album selection is simulated:
 * the test captures the start-for-result intent, writes a real JPEG to the cache directory and
 * feeds its path back as the result. Published posts are checked by querying dynamic_find with the
 * same tag.
 */
package com.example.sodasoccer.ui.activity.amateur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;
import com.ixmevia.news.common.API;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yanzhenjie.album.Album;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a dynamic: text and photos from the album, uploaded (OSS stand-in) and then published. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PhotoSelectionTest {

    /**
     * One TestHost rule per test.
     */
    @Rule
    public final TestHost host = new TestHost();

    /**
     * Logs in as 101 and fills the payload with that user's id, name and avatar; each test passes
     * its own tag, so its posts can be queried apart from the other test's.
     */
    static PhotoSelectionActivity editor(String tag) throws Exception {
        TestHost.logIn(101);
        ReleaseDynamics rd = new ReleaseDynamics();
        rd.setUserId(101);
        rd.setUserName("球迷小明");
        rd.setUserHead(API.URL + "/img/user101.png");
        rd.setImageType("0");
        rd.setStype("00");
        rd.setTag(tag);
        return TestHost.open(PhotoSelectionActivity.class, new Intent().putExtra("rd", rd));
    }

    static String posts(String tag) throws Exception {
        // Lists the posts with stype 00 under the given tag as raw JSON.
        return TestHost.server("/api/v7/dynamic_find?stype=00&tagName=" + tag, null);
    }

    @Test
    public void aPhotoFromTheAlbumIsUploadedAndPosted() throws Exception {
        // External storage is marked mounted before the editor opens; the text-only test doesn't
        // set it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoSelectionActivity a = editor("9901");
        // The editor opens with the photo picker dialog showing.
        assertEquals(View.VISIBLE, TestHost.view(a, "photoselection_dialog").getVisibility());
        TestHost.tap(a, "album");
        // Robolectric records startActivityForResult instead of launching, so the album grid
        // intent is read back here.
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());

        // A 64x48 JPEG at quality 90 gives the upload a real file it can read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pitch.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The result is delivered against the album intent, with the chosen paths under
        // Album.KEY_ALBUM.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Album.KEY_ALBUM, chosen));
        TestHost.settle(300);
        // Once a photo has been received, the picker dialog hides.
        assertEquals(View.GONE, TestHost.view(a, "photoselection_dialog").getVisibility());

        TestHost.<EditText>view(a, "act_photoselection_text").setText("周末训练照片");
        // 发送 is found by its text anywhere in the window.
        TestHost.tapText(a.getWindow().getDecorView(), "发送");
        assertEquals("发布动态成功", TestHost.toast());
        assertTrue(a.isFinishing());
        String posted = posts("9901");
        // The stored post must hold the typed text and a path under the uploaded dynamic images.
        assertTrue(posted, posted.contains("周末训练照片") && posted.contains("/img/app/dynamic/images/Android-"));
    }

    @Test
    public void anEmptyPostIsRefusedAndTextAloneNeedsNoUpload() throws Exception {
        PhotoSelectionActivity a = editor("9902");
        // Cancelling the picker leaves no photo, so sending without text is refused and the screen
        // stays open.
        TestHost.tap(a, "cancel");
        TestHost.tapText(a.getWindow().getDecorView(), "发送");
        assertEquals("请添加图片或者编辑文字", TestHost.toast());
        assertFalse(a.isFinishing());
        TestHost.<EditText>view(a, "act_photoselection_text").setText("只有文字");
        // With text alone the post is published and the editor closes.
        TestHost.tapText(a.getWindow().getDecorView(), "发送");
        assertTrue(a.isFinishing());
        assertTrue(posts("9902").contains("只有文字"));
    }
}
