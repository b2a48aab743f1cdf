/*
 * Shows one wallpaper full screen and lets the user download or share it. initView reads url,
 * name, id and downNumber from the launching Intent, loads the image with Picasso and gives the
 * share row its own listener. A download tap by a logged-in user starts a worker thread that
 * reports the download to the server, fetches and saves the image, and posts GETPIC_OK to handler,
 * which shows the bitmap on the main thread. Meanwhile the main thread toasts and broadcasts the
 * raised download count under action. onDestroy clears handler so a late worker posts nothing.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.FileUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.NetworkState;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.UserInfo;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class BigPictureActivity extends BaseActivity {

    /**
     * Action of the broadcast sent after a download; receivers read the "number" and "tagId"
     * extras as strings.
     */
    public static  final String action = "jason.broadcast.action";
    @Bind(R.id.iv_big_picture)
    ImageView ivBigPicture;
    @Bind(R.id.ll_down)
    LinearLayout llDown;
    @Bind(R.id.ll_share)
    LinearLayout llShare;


    /**
     * Written by the download thread and read by handler on the main thread.
     */
    private Bitmap bitmap;
    private boolean isChoose = true;
    private int GETPIC_OK = 0x123;
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/mypic_data/";
    private String PICNAEM = "mypic.png";
    private SelectPicPopupWindow menuWindow;
    /**
     * Relative image path; Constants.IMAGE_HEAD is prefixed for loading, and the raw value goes
     * into the share link.
     */
    private String url;
    private UMImage image;
    private String name;
    private String id;
    private String downNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitle("壁纸下载");
        PushAgent.getInstance(this).onAppStart();
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        downNumber = getIntent().getStringExtra("downNumber");
        Log.e("Tag", "downNumber ----=" + downNumber);
        Log.e("Tag", "id ----=" + id);
        image = new UMImage(this, Constants.IMAGE_HEAD + url);
        // Picasso loads asynchronously, so ivBigPicture has no drawable until the load finishes,
        // which onClick checks.
        Picasso.with(this).load(Constants.IMAGE_HEAD + url).into(ivBigPicture);

        // Set after ButterKnife.bind, so this listener replaces the one bind attached to the share
        // row.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareUtil.Builder()
                        .setActivity(BigPictureActivity.this)
                        .setTitle("搜达足球客户端")
                        .setMessage("我在搜达足球下载到了" + name + "的手机壁纸，你也来找找看？")
                        .setUrl(Constants.CDN_SERVER + "apphtml/app/wall_paper_share.html?wallname=" + url + "&source=picture&device=android")
                        .setImage(image)
                        .builde()
                        .shareToAll();
            }
        });

    }

    @Override
    @OnClick({R.id.ll_down, R.id.btn_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_down:
                if (UserInfo.isLoginSkinUI(this)) {
                    // An App id of 1 is treated as not logged in, and the download stops here.
                    if (App.getId() == 1) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // For an id of "17" the body is "wpId=17"; the server is told of the
                            // download before the image is fetched.
                            String params = "wpId=" + id ;
                            LogUtils.e("TAG", "--------ID--------" + id);
                            HttpUtil.post(API.URL + "/api/v3/parper_plus", params);
                            try {
                                URL imageUrl = new URL(Constants.IMAGE_HEAD + url);
                                InputStream is = imageUrl.openStream();
                                try {
                                    // decodeStream returns null on undecodable data, in which case
                                    // nothing is saved or posted.
                                    bitmap = BitmapFactory.decodeStream(is);
                                    if (bitmap != null) {
                                        saveImage(BigPictureActivity.this, bitmap);
                                        // the activity may have been destroyed while downloading
                                        Handler currentHandler = handler;
                                        if (currentHandler != null) {
                                            currentHandler.sendEmptyMessage(GETPIC_OK);
                                        }
                                    }
                                } finally {
                                    is.close();
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();


                    // These checks run right after the thread starts, without waiting for the
                    // download to finish.
                    if (!NetworkState.checkNet(getApplicationContext())) {
                        ToastUtil.showToast("请检查您的网络！");
                    } else {
                        // With no drawable yet only a toast is shown; the count broadcast is sent
                        // only once the image has appeared.
                        if (ivBigPicture.getDrawable() == null && NetworkState.checkNet(getApplicationContext()) == true) {
                            ToastUtil.showToast("已保存壁纸至您的相册！");
                        } else {
                            Toast.makeText(getBaseContext(), "已保存壁纸至您的相册！", Toast.LENGTH_SHORT).show();
                            // downNumber and id must be decimal integer strings; for downNumber
                            // "41" the broadcast carries "42".
                            int number = Integer.parseInt(downNumber);
                            number++;
                            int tagId = Integer.parseInt(id);
                            Intent intent = new Intent(action);
                            intent.putExtra("number", number + "");
                            intent.putExtra("tagId", tagId + "");

                            sendBroadcast(intent);
                        }
                    }
                }
                break;
            case R.id.btn_menu:
                finish();
                break;
        }
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Matches the value the download thread sends after saving.
            if (msg.what == GETPIC_OK) {
                ivBigPicture.setImageBitmap(bitmap);
            }
        }
    };

    /**
     * Writes bmp as a full-quality JPEG named by the current millisecond time, e.g. a time of 1234
     * gives 1234.jpg, under a "sodapic" folder on external storage. It then inserts the file into
     * the image gallery and asks the media scanner to index it. Failures are printed and the next
     * step still runs.
     */
    public static void saveImage(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "sodapic");
        if (!appDir.exists()) {
            // mkdir creates only this last folder level, relying on the external storage root
            // existing.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Uses the file name as the gallery title; a FileNotFoundException here means the
            // write above failed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted.
        MobclickAgent.onPageStart("bigPictureActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bigPictureActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (handler != null) {
            // Passing null removes every pending message, so a queued GETPIC_OK never touches the
            // destroyed views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
