// Stand-in for Aliyun OSS's OSSClient (not served): no OSS server here. An upload copies the file
// to <files dir>/oss/<bucket>/<object key>, reporting progress and then success; a file that
// can't be read (e.g. missing) reports a ClientException. The copy is done on the caller's thread
// before asyncPutObject returns (callers wait for the task anyway).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient implements OSS {

    private final File root;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        root = new File(context.getFilesDir(), "oss");
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        File source = new File(request.getUploadFilePath());
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        try {
            copy(request, source, target);
        } catch (IOException e) {
            //文件不存在或读写失败
            completedCallback.onFailure(request, new ClientException(e.getMessage(), e), null);
            return new OSSAsyncTask<>();
        }
        completedCallback.onSuccess(request, new PutObjectResult());
        return new OSSAsyncTask<>();
    }

    private void copy(PutObjectRequest request, File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        long total = source.length();
        long done = 0;
        OutputStream out = null;
        try {
            target.getParentFile().mkdirs();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(request, done, total);
                }
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
