/*
 * Response shape for the live home list: obj holds the latest live and a list of day groups, and
 * each group has its own list of live items.
 */
package com.ixmevia.news.domain;

import java.util.List;

/**
 * 直播首页列表：obj.liveList 按日期分组，datas3 为已关注的直播 id
 */
public class MainLiveList {

    public ObjBean obj;
    /**
     * These ids are Integer objects while ListBean.id is a primitive int, so comparing the two
     * unboxes.
     */
    public List<Integer> datas3;
    public String retCode;
    public String retMsg;

    public static class ObjBean {
        public QryMobLiveListNew.ObjBean latestLive;
        public List<LiveListBean> liveList;
    }

    public static class LiveListBean {
        public String currentDay;
        public List<ListBean> list;
    }

    public static class ListBean {
        public int id;
        public String matchId;
        public String awayId;
        public String homeId;
        public String homeName;
        public String awayName;
        public String matchSorce;
        public String liveName;
        public int liveType;
        public int liveStatus;
        public long liveStartTime;
        public String isHeader;
        public int currVisitNum;
        public String chatRoomOwnerId;
        public String generalLiveImg;
        public String matchStad;
        public String auditSucc;
        /**
         * Defaults to false; nothing in this class sets it from datas3.
         */
        public boolean isGz;
        public String currentDay;//所属日期，由列表展开时填入
    }
}
