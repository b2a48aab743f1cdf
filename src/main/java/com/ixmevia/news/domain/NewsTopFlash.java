/*
 * Serializable flash-list model, so the list and its items can be passed whole between components.
 * Fields are public, every server value except id is a string, and isExpand holds client-side
 * state.
 */
package com.ixmevia.news.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 足球快讯列表，publishTime 形如 "yyyy-MM-dd HH:mm"，minTime 为翻页用的时间
 */
public class NewsTopFlash implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        public String content;
        public String color;//非 "0" 时标题标红
        public String publishTime;
        public String minTime;
        public String tagInfo;
        public String catImage;
        public String imageType;//"0" 无图 "1" 图片 "2" GIF
        /**
         * Each image address is wrapped in an ImageUrl object rather than stored as a plain
         * string.
         */
        public List<ImageUrl> imageUrls;
        public String readNum;
        public String commentNum;
        public String shareNum;
        public String praiseNum;
        public String isPraise;//"1" 已赞
        public boolean isExpand;//本地展开状态
    }

    public static class ImageUrl implements Serializable {
        public String imageUrl;
    }
}
