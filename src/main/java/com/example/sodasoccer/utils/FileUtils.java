/*
 * File helpers for saving images: a fixed folder on external storage, a byte-for-byte copy that
 * can refuse or replace an existing target, and conversion of a File to a file Uri.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 外部存储下的 sodasoccer 目录（保存图片用），不存在时创建
     */
    public static File creatSodaFileDirs() {
        File dir = new File(Environment.getExternalStorageDirectory(), "sodasoccer");
        if (!dir.exists()) {
            // The File is returned whether or not mkdirs succeeds.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 复制文件。目标已存在且 rewrite 为false时不复制；成功返回true
     */
    public static boolean copyFile(File source, File target, boolean rewrite) {
        // A missing or non-file source, or a null target, returns false before anything is
        // touched.
        if (source == null || !source.isFile() || target == null) {
            return false;
        }
        if (target.exists()) {
            if (!rewrite) {
                return false;
            }
            // With rewrite set, the old target is deleted before copying starts.
            target.delete();
        }
        // Missing parent folders of the target are created so the FileOutputStream can open.
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Returns true only after the whole source has been written; any IO error returns
            // false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here on success and on failure.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件的 file:// Uri
     */
    public static Uri file2Uri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
