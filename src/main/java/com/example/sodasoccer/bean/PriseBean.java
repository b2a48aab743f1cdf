/*
 * Describes a news item (id, type, title, cover, publish date) together with one commenter's name,
 * head image, text and time, plus ls, a list of further comments with the same four fields. The
 * top-level comment fields and the LsBean entries share names but are separate, and nothing here
 * links them. All fields are read-only through this class, and isChoose and isEdit default to
 * false because they have no setters.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class PriseBean {

    /**
     * newsId and userId are ints that read 0 when unassigned, while the dates and times are
     * strings whose format this class does not fix.
     */
    private int newsId;
    private String newsType;
    private String newsTitle;
    private String coverUrl;
    private String publishdate;
    private int userId;
    private String commentUserName;
    private String commentHeadUrl;
    private String commentContent;
    private String commentTime;
    /**
     * Null rather than empty when unassigned, so code that counts replies must check for null
     * before calling size().
     */
    private List<LsBean> ls;
    private boolean isChoose;
    private boolean isEdit;

    public int getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public int getUserId() {
        return userId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getCommentHeadUrl() {
        return commentHeadUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public List<LsBean> getLs() {
        return ls;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public static class LsBean {

        private String commentUserName;
        private String commentHeadUrl;
        private String commentContent;
        private String commentTime;

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getCommentHeadUrl() {
            return commentHeadUrl;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}
