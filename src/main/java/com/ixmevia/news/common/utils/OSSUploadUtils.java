/*
 * Uploads one local image to Alibaba Cloud OSS. uploadFiles first fetches temporary STS
 * credentials over HTTP, builds an OSSClient from them, then calls uploadPhotosToOss. The listener
 * and client are instance fields shared by both steps, so a second call on the same instance
 * replaces them. The upload is started asynchronously, then awaited, so the thread running the
 * credentials callback is blocked until the upload ends. Results go to the listener as an object
 * key or an error message.
 */
package com.ixmevia.news.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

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
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.STS_Response;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;

import java.io.File;

public class OSSUploadUtils {


    /**
     * Region endpoint given to every OSSClient that this instance builds.
     */
    String endpoint = "http://oss-cn-beijing.aliyuncs.com/";
    /**
     * Key prefix; each upload gets its own timestamped file name under it.
     */
    String objectKey = "app/userHead/image/";


    /**
     * Stays null until credentials arrive, so uploadPhotosToOss does nothing when called earlier.
     */
    private OSS ossClient;
    private UploadListener uploadListener;


    public void uploadFiles(final String filePath, final UploadListener uploadListener) {
        this.uploadListener = uploadListener;
        OkGo.<STS_Response>get(API.URL + "/api/v7/oss_identify").execute(new JsonCallback<STS_Response>() {

            @Override
            public void onSuccess(final STS_Response stsResponse) {
                OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        // Every token request rebuilds the token from the one captured response,
                        // so the provider never supplies credentials beyond that response's
                        // expiration.
                        return new OSSFederationToken(stsResponse.getAccessKeyId(), stsResponse.getAccessKeySecret(), stsResponse.getSecurityToken(), stsResponse.getExpiration());
                    }
                };
                ossClient = new OSSClient(App.application, endpoint, credentialProvider);
                uploadPhotosToOss(filePath);
            }

            @Override
            public void onError(int err_code, String msg) {
                // A failed credentials request is reported here and no upload is tried.
                if (uploadListener != null) {
                    uploadListener.uploadFail(msg);
                }
            }
        });
    }


    void uploadPhotosToOss(final String imagePath) {
        // These early returns call no listener method, so the caller gets neither success nor
        // failure.
        if (TextUtils.isEmpty(imagePath) || ossClient == null) {
            return;
        }
        File file = new File(imagePath);
        // A missing file is only logged; the upload is still attempted, and its failure comes back
        // through onFailure.
        if (!file.exists()) {
            LogUtils.e("文件不存在========>" + imagePath);
        }
        LogUtils.e("imagePath========>" + imagePath);
        // 只解析图片尺寸，不加载像素
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, option);

        // For example, a time of 1700000000000 ms gives
        // "app/userHead/image/Android-1700000000000-1.jpg". The name always ends in ".jpg",
        // whatever the source file type.
        final String oss_path = objectKey + "Android-" + System.currentTimeMillis() + "-1.jpg";
        // The bucket name comes from a string resource; the object key comes from the prefix
        // above.
        PutObjectRequest put = new PutObjectRequest(Tcore.getString(R.string.sodasoccer), oss_path, imagePath);

        OSSProgressCallback callback = new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        };
        put.setProgressCallback(callback);

        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (uploadListener != null) {
                    // The listener receives the object key only, without the endpoint or bucket.
                    uploadListener.uploadSuccess(oss_path);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    // When both exceptions are set, only the service message is reported, so the
                    // listener gets at most one failure call.
                    if (serviceException == null && uploadListener != null) {
                        uploadListener.uploadFail(clientExcepion.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("TAG", serviceException.getErrorCode());
                    Log.e("TAG", serviceException.getRequestId());
                    Log.e("TAG", serviceException.getHostId());
                    Log.e("TAG", serviceException.getRawMessage());
                    if (uploadListener != null) {
                        uploadListener.uploadFail(serviceException.getRawMessage());
                    }

                }
            }
        });

        // Blocks the calling thread until the put completes or fails; the callbacks above run
        // before this returns.
        task.waitUntilFinished();
    }


    public interface UploadListener {
        void uploadProgress(int progress);

        void uploadSuccess(String url);

        void uploadFail(String msg);
    }
}
