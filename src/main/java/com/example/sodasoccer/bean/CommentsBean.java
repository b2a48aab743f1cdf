/*
 * Carries one comment as a Serializable bean of strings, ints and a list of RelateUserBean,
 * exposed only through getters and setters. The int fields default to 0 and sourceType starts as
 * "1", so a fresh instance is not all-null. Nothing else is computed or validated.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so each non-transient field, including the RelateUserBean list
 * elements, must also be serializable, or writing an instance fails.
 */
public class CommentsBean implements Serializable {
    private String commentTime;
    private String rootId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Declared after its accessors, as weiboId is; field position has no effect in Java.
     */
    private int userId;
    /**
     * Stored and returned as the same list reference, so a caller's later edits show up through
     * getRelate_user.
     */
    private List<RelateUserBean> relate_user;
    private String ctype;
    private String userName;
    private String comment;
    /**
     * commentId, praistCount and stepCount are ints, so unset values read as 0 rather than null.
     */
    private int commentId;
    private int praistCount;
    private String isAuthor;
    private String headImgUrl;
    private int stepCount;
    /**
     * The only field with an initial value; it stays "1" unless setSourceType overwrites it, and
     * setting null clears it.
     */
    private String sourceType = "1";

    public String getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPraistCount() {
        return praistCount;
    }

    public void setPraistCount(int praistCount) {
        this.praistCount = praistCount;
    }

    public List<RelateUserBean> getRelate_user() {
        return relate_user;
    }

    public void setRelate_user(List<RelateUserBean> relate_user) {
        this.relate_user = relate_user;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    private String weiboId;
}
