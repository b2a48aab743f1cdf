// Stand-in for Aliyun OSS's ClientException (not served): a failure on this side, e.g. the file
// to upload is missing.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
