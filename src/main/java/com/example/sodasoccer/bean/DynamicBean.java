/*
 * Holds one feed entry: the poster's identity and text, its counters and images, and a block of
 * match fields (ids, teams, date and time, stadium, score, state and attendance counts). Most
 * values are read through getters only. The three counters, the int isPrise, stateId and the three
 * attendance strings also have setters, so a caller can change them on an existing instance. Match
 * values, including the score and the attendance counts, are kept as strings, so any arithmetic on
 * them needs parsing first.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class DynamicBean {

    /**
     * Int ids and counters default to 0 when never assigned, so a real 0 can't be told apart from
     * a missing value here.
     */
    private int id;
    private int userId;
    private String userName;
    private String userHead;
    private String content;
    private String publishTime;
    private String lastTime;
    /**
     * Each counter is a plain int that the caller replaces through its setter; the class keeps no
     * link between the counters.
     */
    private int praiseNum;
    private int commentNum;
    private int shareNum;
    /**
     * Kept as an int with a getter and a setter, not as a boolean; the class itself gives no
     * meaning to particular values.
     */
    private int isPrise;
    /**
     * Element type is the nested ImagesBean declared below, not the top-level class of the same
     * name in this package, because the member class shadows it here.
     */
    private List<ImagesBean> images;
    private String stype;
    /**
     * The match fields from here down are all strings and stay null unless assigned.
     */
    private String matchId;
    private String compId;
    private String compSeason;
    private String compStage;
    private String homeId;
    private String homeName;
    private String awayId;
    private String awayName;
    private String date;
    private String time;
    private String stadium;
    /**
     * A single string rather than two numbers, so home and away goals can't be read separately
     * without parsing it.
     */
    private String score;
    private String periodId;
    private String stateId;
    /**
     * These counts are strings with setters, so changing one by a step means parsing it, adjusting
     * the number and setting the new text back; there is no int form.
     */
    private String attendanceNum;
    private String leaveNum;
    private String undeterminedNum;
    private String livevideo;
    /**
     * Boolean flags with getters only; Java initialises them to false, and this class offers no
     * way to change them.
     */
    private boolean isChoose;
    private boolean isEdit;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Overwrites the count rather than adding to it; for example, setPraiseNum(getPraiseNum() + 1)
     * moves 4 to 5, while isPrise stays as it was.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getIsPrise() {
        return isPrise;
    }

    public void setIsPrise(int isPrise) {
        this.isPrise = isPrise;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getStype() {
        return stype;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getCompId() {
        return compId;
    }

    public String getCompSeason() {
        return compSeason;
    }

    public String getCompStage() {
        return compStage;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getStadium() {
        return stadium;
    }

    public String getScore() {
        return score;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(String attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getUndeterminedNum() {
        return undeterminedNum;
    }

    public void setUndeterminedNum(String undeterminedNum) {
        this.undeterminedNum = undeterminedNum;
    }

    public String getLivevideo() {
        return livevideo;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Nested image item holding just a URL; inside this class it takes precedence over the
     * package-level ImagesBean.
     */
    public static class ImagesBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
