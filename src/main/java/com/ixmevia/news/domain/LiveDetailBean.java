/*
 * Holds what is known about one live stream tied to a match. That covers ids, stream and pull
 * links, chat room owner details, team ids and names, score and status fields, a LiveMidBean list
 * and an AppInfoBean. Each private field has exactly one getter and one setter that pass the value
 * in or out with no checks or copying, so unset fields read as null. The class and its nested
 * AppInfoBean both implement Serializable, so an instance can go through Java object
 * serialization.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.LiveMidBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape; adding or
 * removing members changes it, and copies serialized earlier then fail to deserialize.
 */
public class LiveDetailBean implements Serializable {

    /**
     * Fields are scattered between accessors across the class; their position has no effect, since
     * a field's scope is the whole class.
     */
    private String awayId;//客队id
    /**
     * userList is a single String, not a list, so whatever it holds must be split or parsed by the
     * caller.
     */
    private String userList;
    private String liveName;
    private String id;
    /**
     * livePullUrl and liveUrl are separate fields, and neither setter touches the other, so they
     * can hold different values.
     */
    private String livePullUrl;
    private String managerId;
    private String liveStartTime;
    private String liveType;
    private String streamName;
    private String matchId;
    private String liveDesc;
    private String matchStatus;
    private String liveIdentify;
    private String auditSucc;
    private String compId;
    private String compSeason;

    /**
     * Reads homeId, which is declared further down, next to its setter.
     */
    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    private String homeId;

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    private String matchStartTime;

    public String getLiveIdentify() {
        return liveIdentify;
    }

    public void setLiveIdentify(String liveIdentify) {
        this.liveIdentify = liveIdentify;
    }

    /**
     * rollState, liveStatus, matchStatus and matchStage are independent strings; no setter updates
     * any of the others, so keeping them consistent is up to the caller.
     */
    public String getRollState() {
        return rollState;
    }

    public void setRollState(String rollState) {
        this.rollState = rollState;
    }

    private String rollState;

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    private String liveStatus;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRoomOwnerId() {
        return chatRoomOwnerId;
    }

    public void setChatRoomOwnerId(String chatRoomOwnerId) {
        this.chatRoomOwnerId = chatRoomOwnerId;
    }

    public String getChatRoomOwnerName() {
        return chatRoomOwnerName;
    }

    public void setChatRoomOwnerName(String chatRoomOwnerName) {
        this.chatRoomOwnerName = chatRoomOwnerName;
    }

    public String getChatRoomOwnerURL() {
        return chatRoomOwnerURL;
    }

    public void setChatRoomOwnerURL(String chatRoomOwnerURL) {
        this.chatRoomOwnerURL = chatRoomOwnerURL;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * The chat room id and owner fields are set one by one; setting the id does not fill in the
     * owner name or URL.
     */
    private String chatRoomId;
    private String chatRoomOwnerId;
    private String chatRoomOwnerName;
    private String chatRoomOwnerURL;
    private String liveUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public String getAuditSucc() {
        return auditSucc;
    }

    public void setAuditSucc(String auditSucc) {
        this.auditSucc = auditSucc;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompSeason() {
        return compSeason;
    }

    public void setCompSeason(String compSeason) {
        this.compSeason = compSeason;
    }



    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }


    public String getCompStage() {
        return compStage;
    }

    public void setCompStage(String compStage) {
        this.compStage = compStage;
    }

    public String getMatchStage() {
        return matchStage;
    }

    public void setMatchStage(String matchStage) {
        this.matchStage = matchStage;
    }

    public String getMatchSorce() {
        return matchSorce;
    }

    public void setMatchSorce(String matchSorce) {
        this.matchSorce = matchSorce;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * Accepts any string, including null, and stores it unchanged.
     */
    public void setMatchStatus( String matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this bean.
     */
    public List<LiveMidBean> getLiveMid() {
        return liveMid;
    }

    /**
     * Keeps the caller's list reference, so the caller and this bean share one list.
     */
    public void setLiveMid( List<LiveMidBean> liveMid) {
        this.liveMid = liveMid;
    }

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    /**
     * Stores the given AppInfoBean reference; passing null clears it.
     */
    public void setAppInfo(AppInfoBean appInfo) {
        this.appInfo= appInfo;
    }

    public String getLiveCamera() {
        return liveCamera;
    }

    public void setLiveCamera(String liveCamera) {
        this.liveCamera = liveCamera;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getMatchSorceDot() {
        return matchSorceDot;
    }

    public void setMatchSorceDot(String matchSorceDot) {
        this.matchSorceDot = matchSorceDot;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    /**
     * compStage through appInfo are grouped here, below their accessors; like the other fields,
     * they start as null.
     */
    private String compStage;
    private String matchStage;//详细比赛状态
    private String matchSorce;//比分
    /**
     * matchSorceDot is kept apart from matchSorce, and the class never combines them.
     */
    private String matchSorceDot;
    private String liveCamera;
    private String matchType;
    private List<LiveMidBean> liveMid;
    private AppInfoBean appInfo;

    /**
     * The accessor keeps the field's lowercase v, so it is getvVersion, not getVVersion; any
     * lookup of accessors by name must use this spelling.
     */
    public String getvVersion() {
        return vVersion;
    }

    public void setvVersion(String vVersion) {
        this.vVersion = vVersion;
    }

    private String vVersion;

    public String getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(String isTrans) {
        this.isTrans = isTrans;
    }

    /**
     * isTrans and isException are Strings, not booleans, so their getters are getIsTrans and
     * getIsException, and tests on them compare text.
     */
    private String isTrans;

    public String getCurrColor() {
        return currColor;
    }

    public void setCurrColor(String currColor) {
        this.currColor = currColor;
    }

    private String currColor;

    public String getIsException() {
        return isException;
    }

    public void setIsException(String isException) {
        this.isException = isException;
    }

    private String isException;

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    private String homeName;

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    private String awayName;

    /**
     * systemTime is a String kept alongside liveStartTime and matchStartTime; no time arithmetic
     * happens in this class.
     */
    private String systemTime;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLivePullUrl() {
        return livePullUrl;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    /**
     * AppInfoBean is stored in the appInfo field of a Serializable class, so it implements
     * Serializable too. Otherwise serializing an outer bean with a non-null appInfo would throw
     * NotSerializableException. Being static, it also carries no hidden reference to an enclosing
     * LiveDetailBean.
     */
    public static class AppInfoBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
