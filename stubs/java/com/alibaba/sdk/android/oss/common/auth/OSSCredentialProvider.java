// Stand-in for Aliyun OSS's OSSCredentialProvider (not served): gives the client its token.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {

    OSSFederationToken getFederationToken();
}
