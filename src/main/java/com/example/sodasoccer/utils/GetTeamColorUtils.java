/*
 * Downloads a URL over HTTP into a named file in a folder on external storage and reports 0 or -1.
 * The body is streamed into a .tmp sibling, which is renamed to the final name once the read
 * completes. Every exception maps to -1, and the finally block releases the streams and the
 * connection.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载球队主色配置（color.json）到外部存储，球员页从那里读取
 */
public class GetTeamColorUtils {

    /**
     * 把 url 下载到 外部存储/dir/fileName，成功返回0，失败返回-1。需在子线程调用
     */
    public int downloadFile(String dir, String fileName, String url, Context context) {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 10-second limits for connecting and for each read, so a stalled server ends in an
            // exception and -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 returns -1 before anything is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            in = conn.getInputStream();
            // 先写临时文件，完整下载后再替换，避免留下半个文件
            File temp = new File(folder, fileName + ".tmp");
            out = new FileOutputStream(temp);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Closed here so all bytes are flushed before the rename; setting it to null stops the
            // finally block from closing it again.
            out.close();
            out = null;
            File target = new File(folder, fileName);
            // The old file is removed before the rename; if renameTo returns false the result is
            // -1.
            target.delete();
            return temp.renameTo(target) ? 0 : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on every path, after the streams are closed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
