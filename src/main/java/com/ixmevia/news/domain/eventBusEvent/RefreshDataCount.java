/*
 * Event holding a news id and a refresh type; the constructor stores the type without checking it
 * against SHARE, ZAN or MSG.
 */
package com.ixmevia.news.domain.eventBusEvent;

/**
 * 刷新分享，赞，新评论数据
 */
public class RefreshDataCount {
    /**
     * 分享
     */
    public static final int SHARE = 1;
    /**
     * 赞
     */
    public static final int ZAN = 2;
    /**
     * 新评论
     */
    public static final int MSG = 3;

    /**
     * 新闻id
     */
    public String newsId;

    /**
     * 刷新类型
     */
    public int type;

    public RefreshDataCount(String newsId, int type) {
        this.type = type;
        this.newsId = newsId;
    }
}
