/*
 * CommonResponse subclass carrying one UserInfo in obj, which UserInfo.get() does not read from.
 */
package com.ixmevia.news.domain;

public class UserLogin extends CommonResponse {
    public UserInfo obj;
}
