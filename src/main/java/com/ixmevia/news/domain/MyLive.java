/*
 * Response shape for the user's own lives. The items sit directly in datas rather than being
 * grouped by day.
 */
package com.ixmevia.news.domain;

import java.util.List;

/**
 * 我的直播：datas3 为已关注的直播 id
 */
public class MyLive {

    public List<DatasBean> datas;
    public List<Integer> datas3;
    public String retCode;

    public static class DatasBean {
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
        public String generalLiveImg;
        public String matchStad;
        public String isFirstTeamComplete;
        public String isDataInputComplete;
        /**
         * Starts false for each item; no code here sets it from datas3.
         */
        public boolean isGz;
    }
}
