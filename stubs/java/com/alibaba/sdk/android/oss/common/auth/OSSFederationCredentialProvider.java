// Stand-in for Aliyun OSS's OSSFederationCredentialProvider (not served): an STS token provider
// that the app subclasses.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {

    @Override
    public abstract OSSFederationToken getFederationToken();
}
