// Stand-in for Aliyun OSS's OSSAsyncTask (not served): handle of a request. The stand-in client
// finishes its work before handing the task out.
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {

    public void waitUntilFinished() {
    }
}
