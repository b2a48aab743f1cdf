/*
 * Holds a status, an expiration value, a key id, a key secret and a security token, all as
 * strings.
 */
package com.ixmevia.news.domain;

public class AliyunOSS {
    public String status;
    public String Expiration;
    public String AccessKeySecret;
    public String AccessKeyId;
    public String SecurityToken;
}
