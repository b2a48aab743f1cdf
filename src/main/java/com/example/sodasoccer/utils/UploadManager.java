/*
 * Sends a multipart POST of caller-supplied parts on an AsyncTask and reports the outcome through
 * UploadListener. onPreUpload fires first. The background step builds a browser-compatible
 * multipart entity from each PostParam's key and content body and executes it with a new
 * DefaultHttpClient. onPostExecute reports failure when there is no response or the status is not
 * 200. Otherwise it reads the body as UTF-8 on a separate thread and passes the text to
 * onUploadSuccessed. PostParam holds one of four kinds of value and turns it into a ContentBody,
 * using compressBitmapToBytes for bitmaps.
 */
package com.example.sodasoccer.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 上传管理类
 */
public class UploadManager {

    /**
     * AsyncTask requires execute to be called from the main thread. postParams must be non-null. A
     * null listener still sends the request but reports nothing.
     */
    public static void upload(final UploadListener listener, final String requestUrl, final List<PostParam> postParams) {

        new AsyncTask<Void, Void, HttpResponse>() {

            @Override
            protected HttpResponse doInBackground(Void... params) {


                // Stays null when execute throws an IOException, which onPostExecute turns into
                // onUploadFailed. Other exception types are not caught here.
                HttpResponse response = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    HttpContext localContext = new BasicHttpContext();

                    HttpPost httpPost = new HttpPost(requestUrl);

                    MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    for (PostParam postParam : postParams) {
                        // Parts are added in list order under each param's key, so repeated keys
                        // produce repeated parts.
                        entity.addPart(postParam.getKey(), postParam.getContentBody());
                    }
                    httpPost.setEntity(entity);
                    //执行POST请求
                    response = httpClient.execute(httpPost, localContext);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    listener.onPreUpload();
                }
            }

            @Override
            protected void onPostExecute(HttpResponse httpResponse) {
                if (listener != null) {
                    // Only exactly 200 counts as success. A 201 or 204 reports onUploadFailed.
                    if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200){
                        final HttpEntity httpEntity = httpResponse.getEntity();
                        // A 200 response with no entity calls neither success nor failure.
                        if (httpEntity != null){
                            // 读取响应数据
                            new Thread(new Runnable() {
                                // Reading the stream blocks, so it runs off the main thread. As a
                                // result, onUploadSuccessed and the read-error onUploadFailed run
                                // on this worker thread, not the UI thread.
                                public void run() {
                                    BufferedReader br = null;
                                    try {
                                        br =
                                                new BufferedReader(new InputStreamReader(httpEntity.getContent(), "UTF-8"), 8 * 1024);
                                        StringBuilder entityStringBuilder = new StringBuilder();
                                        // Lines are joined without separators, so line breaks in
                                        // the body are dropped: "a\nb" arrives as "ab".
                                        for (String line = null; (line = br.readLine()) != null; ) {
                                            entityStringBuilder.append(line);
                                        }
                                        listener.onUploadSuccessed(entityStringBuilder.toString());

                                    } catch (Exception e) {
                                        // A read error prints the trace and reports failure.
                                        e.printStackTrace();
                                        listener.onUploadFailed();
                                    } finally {
                                        if (br != null) {
                                            try {
                                                // Closing in finally releases the response stream
                                                // whether reading succeeded or failed.
                                                br.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }).start();
                        }
                    } else {
                        listener.onUploadFailed();
                    }

                }
            }

        }.execute();
    }

    /**
     * Each constructor sets the key, the type and exactly one value field, and the type later
     * decides which field getContentBody reads.
     */
    public static class PostParam {
        public static final int TYPE＿STRING = 0;
        public static final int TYPE_BITMAP = 1;
        public static final int TYPE_BYTE = 2;
        public static final int TYPE_FILE = 4;
        private int type = TYPE＿STRING;
        private String key;
        private String string;
        private Bitmap bitmap;
        private byte[] bytes;
        private File file;

        public PostParam(String key, String data) {
            this.key = key;
            this.type = TYPE＿STRING;
            this.string = data;
        }

        public PostParam(String key, Bitmap data) {
            this.key = key;
            this.type = TYPE_BITMAP;
            this.bitmap = data;
        }

        public PostParam(String key, byte[] data) {
            this.key = key;
            this.type = TYPE_BYTE;
            this.bytes = data;
        }

        public PostParam(String key, File data) {
            this.key = key;
            this.type = TYPE_FILE;
            this.file = data;
        }

        public String getKey() {
            return key;
        }

        /**
         * String values are encoded as UTF-8. Bitmaps are JPEG-compressed at call time, and both
         * bitmaps and raw bytes are sent under the file name "temp.jpg". A file is sent through
         * its absolute path. Any exception is printed and null is returned, as it is for an
         * unrecognised type.
         */
        public ContentBody getContentBody() {
            try {
                switch (type) {
                    case TYPE＿STRING:
                        return new StringBody(string, Charset.forName("UTF-8"));
                    case TYPE_BITMAP:
                        return new ByteArrayBody(compressBitmapToBytes(bitmap), "temp.jpg");
                    case TYPE_BYTE:
                        return new ByteArrayBody(bytes, "temp.jpg");
                    case TYPE_FILE:
                        return new FileBody(file.getAbsoluteFile());
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Encodes at JPEG quality 100 into memory, so the whole encoded image is held as one byte
     * array.
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * onPreUpload runs on the main thread before the request. onUploadFailed can arrive on the
     * main thread (no response or a non-200 status) or on the reading thread (a read error).
     */
    public static interface UploadListener {
        void onPreUpload();

        void onUploadSuccessed(String response);

        void onUploadFailed();
    }

}
