/*
 * Saves an image to app storage on a background thread. doInBackground has Glide fetch a URL or
 * byte array into a cached file. onPostExecute then runs on the main thread: it copies that file
 * into the app's directory under a random UUID name, shows the path and broadcasts a media scan.
 * Every failure path yields null and ends in one failure toast.
 */
package com.ixmevia.news.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.FileUtils;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ToastUtil;

import java.io.File;
import java.util.UUID;

public class SaveImageTask extends AsyncTask<Object, Void, File> {
    private Activity context;

    public SaveImageTask(Activity context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(Object... params) {
        // Only the first parameter is read; any type other than String or byte[] returns null and
        // ends in the failure toast.
        if (params[0] instanceof String) {
            String url = (String) params[0];
            try {
                // Integer.MIN_VALUE is Glide's original-size value, so the image is not resized.
                // The blocking get() runs on this background thread.
                return Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                // Any load failure returns null, and onPostExecute then saves nothing and shows a
                // failure message.
                LogUtils.e("test", e.toString());
                return null;
            }
        } else if (params[0] instanceof byte[]) {
            byte[] data = (byte[]) params[0];
            try {
                return Glide.with(context).load(data).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                LogUtils.e("test", e.toString());
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File source) {
        if (source != null) {
            // Every saved file gets a ".gif" extension, whatever the downloaded format. The random
            // UUID keeps names from colliding.
            File file = new File(FileUtils.creatSodaFileDirs(), UUID.randomUUID().toString() + ".gif");
            FileUtils.copyFile(source, file, true);
            LogUtils.e("test", file.getPath());
            ToastUtil.showToast("图片保存至:" + file.getPath());

            //通知媒体库扫描新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The media scan broadcast lets gallery apps list the new file without a rescan of the
            // device.
            intent.setData(FileUtils.file2Uri(App.application, file));
            context.sendBroadcast(intent);

        } else {
            ToastUtil.showToast("图片保存失败");
        }
    }

}
