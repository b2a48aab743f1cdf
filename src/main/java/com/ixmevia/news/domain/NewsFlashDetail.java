/*
 * Read-mostly model of a news-flash detail reply: fields are private behind getters, and the only
 * setter is setIsPraise, so the praise flag is the one value code can change after parsing. Counts
 * are strings, publishTime is a long, and images arrive as a list of ImageBean wrappers.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.CommentsBean;

import java.util.List;

/**
 * 快讯详情：obj 为快讯本身，rows 为评论
 */
public class NewsFlashDetail {

    private ObjBean obj;
    private List<CommentsBean> rows;

    public ObjBean getObj() {
        return obj;
    }

    public List<CommentsBean> getRows() {
        return rows;
    }

    public static class ObjBean {
        private int id;
        private String title;
        private String content;
        private String color;//"0" 标题用黑色
        private String tagInfo;
        /**
         * publishTime is a long here, while NewsTopFlash keeps its publishTime as a string, so the
         * two need different handling.
         */
        private long publishTime;
        private String praiseNum;
        private String commentNum;
        private String shareNum;
        private String isPraise;//"1" 已赞
        private String imageType;//"0" 无图
        private List<ImageBean> imageUrls;
        /**
         * catImage is public, unlike the other ObjBean fields, so it is read directly rather than
         * through a getter.
         */
        public String catImage;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }

        public String getTagInfo() {
            return tagInfo;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public String getIsPraise() {
            return isPraise;
        }

        /**
         * Changes only the local praise state; praiseNum has no setter and stays as parsed, so a
         * shown count has to be adjusted separately.
         */
        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getImageType() {
            return imageType;
        }

        public List<ImageBean> getImageUrls() {
            return imageUrls;
        }
    }

    public static class ImageBean {
        public String imageUrl;
    }
}
