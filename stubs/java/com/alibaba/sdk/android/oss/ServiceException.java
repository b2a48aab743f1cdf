// Stand-in for Aliyun OSS's ServiceException (not served): an error answered by the OSS server.
// There is no server here, so the stand-in never raises it.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private String errorCode;
    private String requestId;
    private String hostId;
    private String rawMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
