/*
 * Edits and publishes a new post made of text and images taken with the camera or picked from the
 * album. Each chosen image is compressed into a copy on external storage, and its path is kept in
 * OSS_Paths in the same order as the picker view's thumbnails. On send, a post with no images goes
 * straight to the publish request. Otherwise the STS reply builds an OSS client, and a background
 * thread uploads the images one by one. When every upload succeeds, notice sends the post with the
 * uploaded object keys. The compressed copies are deleted after a successful publish or when the
 * user confirms leaving.
 */
package com.example.sodasoccer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.bean.PhotoResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.STS_Response;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.FileUtils;
import com.example.sodasoccer.bean.ImageBean;
import com.example.sodasoccer.utils.Loader;
import com.example.sodasoccer.utils.MikyouCommonDialog;
import com.example.sodasoccer.utils.ToastUtil;
import com.example.sodasoccer.utils.YS_PhotoUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.drarevo.utils.SystemUtils;
import com.yanzhenjie.album.Album;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新动态编辑页
 */
@Route(path = "/app/photoSelection")
public class PhotoSelectionActivity extends BaseActivity implements HttpLoader.ResponseListener {
    @Bind(R.id.act_photoselection_text_picker_view)
    ImageShowPickerView it_picker_view;//点击添加图片
    @Bind(R.id.act_photoselection_text)
    EditText act_photoselection_text;
    @Bind(R.id.photoselection_dialog)
    RelativeLayout photoselection_dialog;
    @Bind(R.id.jindutiaoo)
    ProgressBar jindutiaoo;

    /**
     * Request codes for onActivityResult: CHOOSE_PICTURE is passed to the album picker and
     * TAKE_PICTURE to the camera intent.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Set just before the camera starts and read back when its result arrives, since the camera
     * writes to this location instead of returning data.
     */
    protected Uri tempUri;

    String endpoint = "http://oss-cn-beijing.aliyuncs.com/";
    /**
     * Prefix of every uploaded object key; UploadPhotos appends a per-image file name to it.
     */
    String objectKey = "app/dynamic/images/";

    /**
     * Paths of the compressed local copies. Index i matches the picker's i-th thumbnail, which
     * delOnClickListener relies on when it removes by position.
     */
    private ArrayList<String> OSS_Paths = new ArrayList<>();//本地图片路劲
    /**
     * Object keys of the current upload batch, filled by UploadPhotos in OSS_Paths order and
     * joined by notice into imageUrl.
     */
    private ArrayList<String> Post_Paths = new ArrayList<>();//oss路劲
    /**
     * Passed in through the "rd" extra. It supplies the user and tag fields of the publish
     * request, so notice needs it to be present.
     */
    ReleaseDynamics releaseDynamics = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoselection;
    }

    @Override
    protected void initView(Bundle bundle) {
        ButterKnife.bind(this);
        initTitle("新动态").setRightText("发送").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditing();
            }
        }).setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images the post goes straight out. Otherwise STS credentials are fetched
                // first, and the STS response starts the uploads.
                jindutiaoo.setVisibility(View.VISIBLE);
                if (OSS_Paths.size() == 0) {
                    notice();
                } else {
                    HttpLoader.get(API.URL + "/api/v7/oss_identify", null, STS_Response.class, Constants.STS, PhotoSelectionActivity.this);//获取oss上传凭证
                }
            }
        });

        initView();
    }

    @Override
    protected boolean isTranStateBar() {
        return false;
    }

    private void initView() {
        // Reads the post's user and tag data before any image is picked, so notice can fill the
        // request later.
        releaseDynamics = (ReleaseDynamics) getIntent().getSerializableExtra("rd");
        // The picker sheet opens as soon as the screen appears, offering camera, album or cancel.
        photoselection_dialog.setVisibility(View.VISIBLE);
        it_picker_view.setImageLoaderInterface(new Loader());//设置图片加载类
        it_picker_view.setShowAnim(true);//开启动画效果
        setPickerListener();

    }

    private void setPickerListener() {
        photoselection_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the dimmed sheet area closes it, the same as cancel.
                photoselection_dialog.setVisibility(View.GONE);
            }
        });
        //拍照
        TextView photograph = (TextView) photoselection_dialog.findViewById(R.id.photograph);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera output file goes on external storage, so without mounted storage the
                // camera is not started and only a toast is shown.
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    Intent getImageByCamera = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The timestamp makes each capture a new file name, and the URI is kept in
                    // tempUri for the result handler.
                    tempUri = FileUtils.file2Uri(App.application, new File(Environment.getExternalStorageDirectory(),
                            "IMG_" + (new Date()).getTime() + "image.jpg"));
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    startActivityForResult(getImageByCamera, TAKE_PICTURE);
                } else {
                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                }

            }
        });
        //相册
        TextView album = (TextView) photoselection_dialog.findViewById(R.id.album);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit handed to the album is what remains of nine. For example, with 3
                // images already chosen the user may pick 6 more.
                Album.startAlbum(PhotoSelectionActivity.this, CHOOSE_PICTURE, 9 - OSS_Paths.size(), ContextCompat.getColor(PhotoSelectionActivity.this, R.color.colorPrimary), ContextCompat.getColor(PhotoSelectionActivity.this, R.color.colorPrimaryDark));
            }
        });
        //取消
        TextView cancel = (TextView) photoselection_dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoselection_dialog.setVisibility(View.GONE);
            }
        });
        //设置接口回调监听
        it_picker_view.setPickerListener(new ImageShowPickerListener() {


            /**
             * 图像显示控件添加按钮的点击事件
             */
            @Override
            public void addOnClickListener(int remainNum) {
                // Reopens the picker sheet. The keyboard is hidden only when a view has focus,
                // because getCurrentFocus returns null otherwise.
                photoselection_dialog.setVisibility(View.VISIBLE);
                //隐藏软键盘
                if (PhotoSelectionActivity.this.getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) PhotoSelectionActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(PhotoSelectionActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imgList, int position, int remainNum) {
                //显示大图
                Log.d("picOnClickListener", "position:" + position + "remainNum：" + remainNum);
                Intent intentPhotos = new Intent(PhotoSelectionActivity.this, ImagePagerActivity.class);
                intentPhotos.putExtra("image_index", position);
                // The viewer receives the compressed local paths, so it shows the copies that will
                // be uploaded.
                intentPhotos.putExtra("image_urls", OSS_Paths);
                startActivity(intentPhotos);
            }

            @Override
            public void delOnClickListener(int position, int remainNum) {
                //删除了一张图片，从本地路径中移除
                Log.d("delOnClickListener", "OSS_Paths:" + OSS_Paths.size() + "Post_Paths" + Post_Paths.size());
                // Removing by the picker's position keeps OSS_Paths aligned with the remaining
                // thumbnails.
                OSS_Paths.remove(position);
            }
        });
        it_picker_view.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the image lists change only when an image
        // actually arrived.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE://图片压缩
                    photoselection_dialog.setVisibility(View.GONE);
                    if (data != null) {
                        // One entry per selected album image. Each is compressed into a new
                        // timestamped file under the watermark folder of external storage.
                        List<String> list = Album.parseResult(data);
                        for (int i = 0; i < list.size(); i++) {
                            String YS_path = "";
                            String status = Environment.getExternalStorageState();
                            if (status.equals(Environment.MEDIA_MOUNTED)) {
                                YS_path = YS_PhotoUtils.compressImage(list.get(i), new File(Environment.getExternalStorageDirectory(), "watermark/" + (new Date()).getTime() + ".jpg").getPath(), 30);
                            } else {
                                Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                            }
                            // When storage is not mounted YS_path stays empty, and the image is
                            // added neither to the picker nor to OSS_Paths, keeping both lists the
                            // same length.
                            if (!"".equals(YS_path)) {
                                it_picker_view.addData(new ImageBean("file://" + YS_path));
                                OSS_Paths.add(YS_path);
                            }
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(YS_path, options);
                        }
                    }
                    break;
                case TAKE_PICTURE:
                    photoselection_dialog.setVisibility(View.GONE);
                    // tempUri was set when the camera started; a null or empty value means no
                    // capture location exists to read.
                    if (tempUri != null && !"".equals(tempUri.toString())) {

                        String YS_path = "";
                        String photoPath = tempUri.toString().substring(7);
                        String status = Environment.getExternalStorageState();
                        if (status.equals(Environment.MEDIA_MOUNTED)) {
                            YS_path = YS_PhotoUtils.compressImage(photoPath, new File(Environment.getExternalStorageDirectory(), "watermark/" + (new Date()).getTime() + ".jpg").getPath(), 50);
                        }
                        if (!"".equals(YS_path)) {
                            // The thumbnail shows the original capture URI, while OSS_Paths holds
                            // the compressed copy that will be uploaded.
                            it_picker_view.addData(new ImageBean(tempUri.toString()));
                            OSS_Paths.add(YS_path);
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoPath, options);
                    }
                    break;


                default:
                    break;
            }
        }
    }

    //上传的图片数量判断
    int uploadedCount = 0;

    /**
     * 上传到OSS
     */
    void UploadPhotos(OSS oss) {
        // Clearing both the keys and the counter means a send after a failed batch starts over
        // with fresh keys rather than adding to the old ones.
        Post_Paths.clear();
        uploadedCount = 0;
        if (OSS_Paths.size() != 0) {
            for (int i = 0; i < OSS_Paths.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(OSS_Paths.get(i), options);
                // Builds the key from the prefix, the current milliseconds and the 1-based index.
                // The second image, for example, becomes
                // app/dynamic/images/Android-<millis>-2.jpg, and the index keeps keys distinct
                // within a batch even when the milliseconds match.
                String android_pooto_path = objectKey + "Android-" + System.currentTimeMillis() + "-" + (i + 1) + ".jpg";
                Post_Paths.add(android_pooto_path);
                // The bucket name comes from a string resource, and the body is the compressed
                // local file.
                PutObjectRequest put = new PutObjectRequest(getResources().getString(R.string.sodasoccer), android_pooto_path, OSS_Paths.get(i));
                // 异步 设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });
                OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Publishing waits until the success count equals the number of local
                        // images. With three images, the third success triggers notice.
                        uploadedCount++;
                        //判断请求图片数量
                        if (uploadedCount == OSS_Paths.size()) {
                            notice();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("TAG", serviceException.getErrorCode());
                            Log.e("TAG", serviceException.getRequestId());
                            Log.e("TAG", serviceException.getHostId());
                            Log.e("TAG", serviceException.getRawMessage());
                        }
                        // Resetting to zero means later successes in the same batch count up from
                        // zero and cannot reach the image total, so the post is not sent after any
                        // failure.
                        uploadedCount = 0;
                        ToastUtil.showToast("上传图片失败");
                    }
                });
                // Blocks this worker thread until the current upload and its callback finish
                // before the next image starts.
                task.waitUntilFinished(); // 阻塞等待上传完成
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitEditing();
    }

    void exitEditing() {
        // Closes the picker sheet first so only the confirmation dialog is on screen.
        if (photoselection_dialog.getVisibility() == View.VISIBLE) {
            photoselection_dialog.setVisibility(View.GONE);
        }
        new MikyouCommonDialog(this, "退出此次编辑，内容将丢失！", "头部", "取消", "退出")
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    // Empty handler: choosing this button leaves the user on the editing screen.
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                        // Leaving discards the post, so every compressed copy is removed before
                        // the activity closes.
                        if (OSS_Paths.size() != 0) {
                            for (int i = 0; i < OSS_Paths.size(); i++) {
                                deletePhotoFile(OSS_Paths.get(i));
                            }
                        }
                        PhotoSelectionActivity.this.finish();
                    }
                }).showDialog();
    }

    /**
     * 删除文件
     */
    public boolean deletePhotoFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a path that no longer exists or is a directory, so deleting the same
        // copy twice is harmless.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 提交发布
     * mobileId 设备IMEI
     * userId 身份ID
     * userHead 身份头像
     * userName 身份名
     * content 文字内容
     * imageUrl oss文件路径，多张之间用逗号分隔
     */
    void notice() {
        Map<String, String> params = new HashMap<>();
        // Colons are stripped from the device id, so a value like "AB:CD" is sent as "ABCD".
        params.put("mobileId", SystemUtils.getIMEI().replaceAll(":", ""));
        params.put("userId", "" + releaseDynamics.getUserId());
        params.put("userHead", releaseDynamics.getUserHead());
        params.put("userName", releaseDynamics.getUserName());
        params.put("content", act_photoselection_text.getText().toString().trim());
        params.put("imageType", releaseDynamics.getImageType());
        params.put("tag", releaseDynamics.getTag());
        params.put("stype", releaseDynamics.getStype());
        // imageUrl is sent only when images were chosen. A text-only post has no such parameter.
        if (OSS_Paths.size() != 0) {
            // Joins keys with commas and none after the last; keys a, b, c give "a,b,c".
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < Post_Paths.size(); j++) {
                if (j != Post_Paths.size() - 1) {
                    stringBuffer.append(Post_Paths.get(j) + ",");
                } else {
                    stringBuffer.append(Post_Paths.get(j));
                }
            }
            params.put("imageUrl", stringBuffer.toString());//多张图片的OSS地址，多张之间用逗号分隔
        }
        // The check runs after the parameters are built. Text alone or images alone are enough,
        // and only both empty stops the request and hides the progress bar.
        if ("".equals(act_photoselection_text.getText().toString().trim()) && OSS_Paths.size() == 0) {
            ToastUtil.showToast("请添加图片或者编辑文字");
            jindutiaoo.setVisibility(View.GONE);
        } else {
            // The request code routes the reply to the publish branch of the response handlers.
            HttpLoader.post(API.URL + "/api/v7/dynamic_insert", params, PhotoResponse.class, Constants.RELEASE_DYNAMICS, this, false);
        }
    }

    @Override
    public void onGetResponseSuccess(int requestId, RBResponse data) {
        // This is the STS reply. Its key id, secret, token and expiration build the federation
        // token that OSSClient uses.
        if (requestId == Constants.STS) {
            final STS_Response sts = (STS_Response) data;
            OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    return new OSSFederationToken(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken(), sts.getExpiration());
                }
            };
            // The client uses the fixed endpoint, and its credential provider returns the token
            // built from this STS reply.
            final OSS oss = new OSSClient(PhotoSelectionActivity.this.getApplicationContext(), endpoint, credentialProvider);
            // UploadPhotos waits for each upload in turn, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UploadPhotos(oss);
                }
            }).start();
        } else if (requestId == Constants.RELEASE_DYNAMICS) {
            PhotoResponse photoResponse = (PhotoResponse) data;
            // The server's status is compared as a string. Each handled code hides the progress
            // bar and shows its own toast.
            if ("200".equals(photoResponse.getStatusCode())) {
                jindutiaoo.setVisibility(View.GONE);
                ToastUtil.showToast("发布动态成功");
                // Lets other screens that subscribe to DynamicNotification know a post was
                // published.
                EventBus.getDefault().post(new DynamicNotification());
                // The uploads are done and the post is stored, so the local compressed copies are
                // no longer needed.
                if (OSS_Paths.size() != 0) {
                    for (int i = 0; i < OSS_Paths.size(); i++) {
                        deletePhotoFile(OSS_Paths.get(i));
                    }
                }
                finish();
            } else if ("202".equals(photoResponse.getStatusCode())) {
                jindutiaoo.setVisibility(View.GONE);
                ToastUtil.showToast("您的账号已被冻结");
            } else if ("203".equals(photoResponse.getStatusCode())) {
                jindutiaoo.setVisibility(View.GONE);
                ToastUtil.showToast("评论涉嫌违规，请重新编辑");
            }
        }
    }

    @Override
    public void onGetResponseError(int requestId, VolleyError error) {
        // Either failure hides the progress bar. The toast tells a failed publish apart from a
        // failed credential request, which stops the image upload before it starts.
        if (requestId == Constants.RELEASE_DYNAMICS) {
            jindutiaoo.setVisibility(View.GONE);
            ToastUtil.showToast("发布动态失败");
        } else if (requestId == Constants.STS) {
            jindutiaoo.setVisibility(View.GONE);
            ToastUtil.showToast("上传图片失败");
        }
    }
}
