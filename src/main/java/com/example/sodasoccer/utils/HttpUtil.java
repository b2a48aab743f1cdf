/*
 * Sends a form-encoded POST with HttpURLConnection and returns the response body as text. A call
 * on the main thread hands itself to ThreadUtils.runOnSubThread and returns null at once, so only
 * callers already off the main thread receive the response.
 */
package com.example.sodasoccer.utils;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的表单POST，结果只用于上报类接口
 */
public class HttpUtil {

    /**
     * 以 application/x-www-form-urlencoded 提交 params（a=1&b=2），返回响应文本，失败返回null。
     * 在主线程调用时改到子线程执行，返回null。
     */
    public static String post(final String url, final String params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // The result of the background call is discarded.
                    post(url, params);
                }
            });
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            // params are written exactly as given, so the caller must pass them already
            // URL-encoded.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // A null params sends an empty body.
            out.write((params == null ? "" : params).getBytes("UTF-8"));
            out.close();
            // Any non-200 status is logged with the URL and returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.e("HttpUtil", url + " -> " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // The whole body is collected before decoding, so UTF-8 characters split across 1KB
            // chunks still decode correctly.
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            in.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is released on success, on error status and on exception alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
