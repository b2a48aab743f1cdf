/*
 * Uploads a local image to Aliyun OSS with short-lived credentials and reports the result through
 * a listener. The credentials come from the app's own oss_identify endpoint, fetched through OkGo
 * on every call. On success a new OSSClient is built with a credential provider that wraps those
 * values, and the file is put under a timestamped key. The listener gets either the object key or
 * an error message, whether the credential request or the upload fails.
 */
package com.ixmevia.news.common.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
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
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.AliyunOSS;

public class AliyunOSSUtils {
    /**
     * Regional OSS endpoint that every client built in this class connects to.
     */
    static final String ENDPOINT = "http://oss-cn-beijing.aliyuncs.com/";
    /**
     * Prefix only; the final object key adds a timestamped file name to it.
     */
    static final String objectKey = "app/amateurmatch/statistics/";

    /**
     * success receives the object key relative to the bucket, not a full URL; error receives a
     * plain message.
     */
    public interface CallbackListener {
        void success(String path);

        void error(String msg);
    }

    /**
     * If filePath is null or empty, the credentials are still fetched but no upload starts and the
     * listener is never called, so callers waiting on the listener must pass a real path.
     */
    public void requestAliyunOSS(final Context context, final String filePath, final CallbackListener listener) {
        OkGo.<AliyunOSS>get(API.URL + "/api/v7/oss_identify").execute(new JsonCallback<AliyunOSS>() {
            @Override
            public void onSuccess(final AliyunOSS data) {
                // The provider hands back the values captured from this response each time the SDK
                // asks, so it never refreshes them once they expire.
                OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return new OSSFederationToken(data.AccessKeyId,
                                data.AccessKeySecret,
                                data.SecurityToken,
                                data.Expiration);
                    }
                };
                // A new client is built for each request and lives only as long as this upload
                // needs it.
                OSSClient client = new OSSClient(context, ENDPOINT, credentialProvider);
                if (!TextUtils.isEmpty(filePath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    // With a timestamp of 1234 ms, the key becomes
                    // app/amateurmatch/statistics/Android-1234-1.jpg.
                    final String oss_path = objectKey + "Android-" + System.currentTimeMillis() + "-1.jpg";
                    // Puts the file into the bucket named kickball under the key built above,
                    // reading it from the given local path.
                    PutObjectRequest put = new PutObjectRequest("kickball", oss_path, filePath);

                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });

                    // The upload runs asynchronously, so requestAliyunOSS returns before either
                    // callback fires.
                    OSSAsyncTask task = client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (listener != null) {
                                listener.success(oss_path);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // Failures reach the listener with the service exception's raw message,
                            // or else the client exception's message.
                            if (serviceException != null && listener != null) {
                                listener.error(serviceException.getRawMessage());
                            } else if (clientExcepion != null && listener != null) {
                                listener.error(clientExcepion.getMessage());
                            }
                        }
                    });

                }
            }

            // Failure of the credential request comes here, before any OSS client exists, and the
            // server's message is passed through unchanged.
            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.error(message);
                }
            }
        });
    }
}
