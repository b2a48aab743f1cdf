/*
 * Adds four read-only strings to RBResponse: an access key id, key secret, security token and
 * expiration. It has no setters, so only reflection can fill these private fields.
 */
package com.example.sodasoccer.bean;

public class STS_Response extends RBResponse {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
