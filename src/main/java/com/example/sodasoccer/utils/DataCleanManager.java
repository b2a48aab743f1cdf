/*
 * Measures and deletes cache folders. Sizes are summed recursively over files and formatted with a
 * binary unit. Deletion walks the tree depth first and then posts a ClearEvent on the default
 * EventBus so listeners can refresh.
 */
package com.example.sodasoccer.utils;

import com.example.sodasoccer.bean.ClearEvent;

import java.io.File;
import java.math.BigDecimal;

import de.greenrobot.event.EventBus;

/**
 * 缓存大小统计与清除
 */
public class DataCleanManager {

    /**
     * 目录（或文件）大小，格式如 "0.00 B"、"1.25 MB"
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 删除目录下的所有文件，deleteThisPath 为true时连目录本身一起删；完成后发出 ClearEvent
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        delete(new File(filePath), deleteThisPath);
        EventBus.getDefault().post(new ClearEvent());
    }

    /**
     * Children are always removed; the starting path itself is removed only when deleteThis is
     * true or it is a plain file. Failed deletes are ignored.
     */
    private static void delete(File file, boolean deleteThis) {
        if (!file.exists()) {
            return;
        }
        // listFiles returns null for plain files and unreadable folders, so those are skipped.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (deleteThis || file.isFile()) {
            file.delete();
        }
    }

    /**
     * Missing paths count as 0, so getCacheSize returns "0.00 B" for them.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB, e.g. 1310720 bytes
        // gives 1280 KB, then 1.25 MB, printed as "1.25 MB" with two decimals rounded half up.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " " + units[i];
    }
}
