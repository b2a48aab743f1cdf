/*
 * Downloads the file at the URL given as the first execute argument into a fixed-name APK at the
 * external storage root, reporting whole-percent progress in a notification. doInBackground runs
 * on a worker thread and returns status 1 for success or 2 for failure, which onPostExecute turns
 * into a toast. The file field is set in doInBackground and read again in onProgressUpdate to
 * build the install URI. When progress reaches 100 the notification becomes a tap-to-install one
 * and the package installer is opened at once. The constructor reads App.application, so that must
 * already be set.
 */
package com.example.sodasoccer.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**********************************
 * 项目名称：SodaSoccer
 * 类描述：MyDownloadAnsy类描述:自定义的异步下载创建并下载文件到SD卡
 ***********************************/
public class MyDownloadAnsy extends AsyncTask<String, Integer, Integer> {
    
    /**
     * One notification id (0) is reused by every notify call, so each progress update replaces the
     * previous notification instead of stacking.
     */
    private NotificationManager nm;
    private NotificationCompat.Builder builder;
    private Notification nf;
    private File file;

    
    
    public MyDownloadAnsy() {
        super();
         nm = (NotificationManager) App.application.getSystemService(Context.NOTIFICATION_SERVICE);
         builder = new NotificationCompat.Builder(App.application)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentInfo("下载中...")
                .setContentTitle("正在下载");
        nf=builder.build();
    }

    @Override
   protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        File sdDir = null;
        // 获得SD卡根目录
        sdDir = Environment.getExternalStorageDirectory();
        // Always writes to the same name in the storage root, so a new download overwrites the
        // previous one.
        file = new File(sdDir, "www.sodasoccer.apk");
        // 如果文件存在，则删除重新创建
        if (file.exists()) {
            file.delete();
            file = new File(sdDir, "www.sodasoccer.apk");
        }

        HttpURLConnection httpUrlConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Status codes read by onPostExecute: 1 means the whole body was copied, 2 means any
        // failure path below.
        int status = 1;//成功
        try {
            URL url = new URL(params[0]);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setConnectTimeout(5000);
            // Any response other than 200 is treated as a failure without reading the body.
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 文件大小
                int filesize = httpUrlConnection.getContentLength();
                // 获取输入流
                inputStream = httpUrlConnection.getInputStream();
                outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024*1024*10];
                int offset = 0;
                // 当前进度百分比
                int net_progress = 0, last_progress = 0;
                // 当前下载长度
                long curLenght = 0;
                // 开始循环下载
                while ((offset = inputStream.read(buffer)) != -1) {
                    // 获取当前下载长度
                    curLenght += offset;
                    // 已知文件总大小时计算进度
                    if (filesize > 0) {
                        // The 100L forces long arithmetic so large files do not overflow int, e.g.
                        // 30,000,000 bytes read × 100 is beyond int range. Example: 5,242,880 of
                        // 20,971,520 bytes gives 25. If the length is unknown (-1), progress stays
                        // 0, nothing is published and the install step never runs.
                        net_progress = (int) ((100L * curLenght) / filesize);
                    }
                    outputStream.write(buffer, 0, offset);
                    // 只有在进度百分比变化时才更新
                    if (net_progress != last_progress) {
                        last_progress = net_progress;
                        publishProgress(net_progress);
                    }
                }
            } else {
                status = 2;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            status = 2;
        } catch (IOException e) {
            e.printStackTrace();
            status = 2;
        } finally {
            // 关闭连接和流
            try {
                // Close errors are only printed and do not change the status already chosen.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return status;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result==1){
            Toast.makeText(App.application,"下载完成",Toast.LENGTH_SHORT).show();
        }else if (result==2){
            // Every failure shows the same storage-permission hint, whatever the actual cause.
            Toast.makeText(App.application,"下载失败,请点击应用管理打开存储权限",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.d("===",""+values[0]);
        super.onProgressUpdate(values);
        //创建通知
         builder.setProgress(100,values[0],false);
         nf=builder.build();
        nm.notify(0,nf);
        // Only reached when the bytes read equal the reported length, since published values never
        // exceed the computed percent.
        if (values[0]==100){
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileUtils.file2Uri(App.application, file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the URI handed to another app needs an explicit read grant
                // for that app to open it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //创建安装页面的Intent
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of any earlier pending
            // intent with the same request code.
            PendingIntent pendingIntent = PendingIntent.getActivity(App.application,0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT );
            // Clears the "下载中..." info text set in the constructor and makes tapping the
            // notification open the installer.
            builder.setContentTitle("下载完成").setContentText("点击安装").setContentInfo("").setContentIntent(pendingIntent);
            nf=builder.build();
            nm.notify(0,nf);

            // Started from the application context rather than an activity, which is why the
            // intent carries FLAG_ACTIVITY_NEW_TASK.
            App.application.startActivity(installIntent);

        }

    }


}
