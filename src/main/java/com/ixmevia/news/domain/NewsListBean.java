/*
 * Serializable holder of one title, readable only through getTitle.
 */
package com.ixmevia.news.domain;

import java.io.Serializable;

/**
 * 直播间热门新闻提示
 */
public class NewsListBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }
}
