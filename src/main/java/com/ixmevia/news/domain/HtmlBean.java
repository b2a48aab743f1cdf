/*
 * Holds private fields with getters only, so its values come from deserialization. isShare is a
 * String, so a check against "1" must compare text.
 */
package com.ixmevia.news.domain;

/**
 * 网页传来的打开新页面参数，isShare 为 "1" 时可分享
 */
public class HtmlBean {

    private String url;
    private String name;
    private String isShare;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }
}
