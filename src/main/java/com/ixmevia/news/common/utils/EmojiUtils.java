/*
 * Downloads an image with Glide, turns it into bytes and writes them to an emoji folder on
 * external storage under the given file name. The download runs asynchronously, so the call
 * returns before the file exists.
 */
package com.ixmevia.news.common.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drarevo.app.Tcore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EmojiUtils {

    public static void emoji(final Context context, String url, final String fileName) {
        Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                // Writes only when external storage is mounted; otherwise it shows a toast asking
                // the user to check that the SD card is usable.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
                    FileOutputStream fos = null;
                    try {
                        String imageSavePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/soda/emoji";
                        File file = new File(imageSavePath);
                        if (!file.exists()) {
                            // Creates the whole soda/emoji path on first use; a file that already
                            // has this name is overwritten.
                            file.mkdirs();
                        }
                        String imageFilePath = imageSavePath + "/" + fileName;

                        fos = new FileOutputStream(imageFilePath);
                        fos.write(resource); //写入

                    } catch (IOException e) {
                    } finally {
                        // The stream is closed in finally, so the file handle is released even
                        // when the write fails.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    Tcore.toast("请检查SD卡是否可用");
                }
            }
        });
    }
}
