/*
 * Carries seven strings for an upload, each with a plain getter and setter and no checks, so an
 * unset field reads null. Being Serializable, the whole set, secret and token included, can be
 * written out by Java serialization as one object.
 */
package com.evdafen.common.data;

import java.io.Serializable;

/**
 * Temporary OSS credentials and the bucket, endpoint and folder uploads go to.
 */
public class OssToken implements Serializable {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the raw string it arrives as; nothing here parses or compares it, so deciding
     * whether these credentials are still usable is left to the code reading it.
     */
    private String expiration;
    private String bucketName;
    private String endpoint;
    /**
     * Stored as given; joining it with a file name, and any separator between them, is up to the
     * user of this value.
     */
    private String dir;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
