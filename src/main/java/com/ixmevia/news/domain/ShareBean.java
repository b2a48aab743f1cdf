/*
 * Bundle of share content for one Umeng social platform: the constructor takes all five values and
 * only getters follow, so changing any part means building a new ShareBean.
 */
package com.ixmevia.news.domain;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 某个分享平台的分享内容
 */
public class ShareBean {

    private SHARE_MEDIA type;
    private String title;
    private String message;
    private UMImage image;
    private String url;

    /**
     * No argument is checked, so nulls pass straight through to whoever reads the getters.
     */
    public ShareBean(SHARE_MEDIA type, String title, String message, UMImage image, String url) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.image = image;
        this.url = url;
    }

    public SHARE_MEDIA getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public UMImage getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
