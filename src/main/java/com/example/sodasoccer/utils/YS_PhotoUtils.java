/*
 * Shrinks an image file in four steps: it reads only the bounds, picks a power-of-two sample size,
 * decodes at that size and writes a JPEG to the output path, creating parent folders as needed.
 */
package com.example.sodasoccer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class YS_PhotoUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * 把 srcPath 的图片缩到长边不超过1280，按 quality 存成JPEG到 outPath，
     * 返回 outPath，失败返回""
     */
    public static String compressImage(String srcPath, String outPath, int quality) {
        FileOutputStream out = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            int side = Math.max(options.outWidth, options.outHeight);
            // Zero or negative bounds mean the file could not be read as an image, so nothing is
            // written.
            if (side <= 0) {
                return "";
            }
            int sample = 1;
            // Doubles until the long side fits within 1280 times the sample. For example, 4000 px
            // exceeds 1280 and 2560 and stops at 4, decoding to about 1000 px; 1280 px stays at a
            // sample of 1.
            while (side > MAX_SIDE * sample) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                return "";
            }
            File outFile = new File(outPath);
            if (outFile.getParentFile() != null && !outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bitmap.recycle();
            return outFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
