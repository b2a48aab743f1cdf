// Stand-in for Aliyun OSS's PutObjectResult (not served): result of an upload; callers read
// nothing from it.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
