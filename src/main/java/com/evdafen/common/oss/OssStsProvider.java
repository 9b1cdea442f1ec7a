/*
 * Supplies STS credentials to the OSS SDK by copying the key id, secret, security token and
 * expiration out of an OssToken once, at construction.
 */
package com.evdafen.common.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.evdafen.common.data.OssToken;

public class OssStsProvider extends OSSFederationCredentialProvider {
    String ak,sk,token,expiration;

    public OssStsProvider(OssToken bean){
        this.ak = bean.getAccessKeyId();
        this.sk = bean.getAccessKeySecret();
        this.token = bean.getSecurityToken();
        this.expiration = bean.getExpiration();
    }
    @Override
    public OSSFederationToken getFederationToken() {
        // Each call builds a new federation token from the same stored values, so newer
        // credentials need a new provider.
        return new OSSFederationToken(this.ak, this.sk, this.token, this.expiration);
    }

}
