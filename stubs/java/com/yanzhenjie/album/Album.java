// Stand-in for the old API of the album picker (com.yanzhenjie.album 1.x is not served; the served 2.x has
// another API): startAlbum opens the image grid of the image-picker stand-in, parseResult gives the chosen paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

public class Album {

    public static final String KEY_ALBUM = "album";

    public static void startAlbum(Activity activity, int requestCode, int limit, int toolbarColor, int statusBarColor) {
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setSelectLimit(limit);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class).putExtra(KEY_ALBUM, true), requestCode);
    }

    public static List<String> parseResult(Intent data) {
        List<String> paths = data.getStringArrayListExtra(KEY_ALBUM);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
